/*
 * Scheduled after a swipe answer to finish the Samsung call activity once the call duration has
 * passed.
 */
package bth.studio.fakecall2;

class SamsungFinishDelayTask implements Runnable {

    final SamsungSwipeTouchListener listener;

    SamsungFinishDelayTask(SamsungSwipeTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
