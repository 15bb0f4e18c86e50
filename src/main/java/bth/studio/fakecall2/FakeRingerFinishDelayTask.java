/*
 * Scheduled after a swipe answer to finish the fake ringer activity once the call duration has
 * passed.
 */
package bth.studio.fakecall2;

class FakeRingerFinishDelayTask implements Runnable {

    final FakeRingerSwipeTouchListener listener;

    FakeRingerFinishDelayTask(FakeRingerSwipeTouchListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.finish();
    }
}
