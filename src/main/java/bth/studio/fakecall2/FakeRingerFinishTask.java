/*
 * Runnable that finishes the given FakeRingerActivity when it runs, for example from a handler
 * post.
 */
package bth.studio.fakecall2;

class FakeRingerFinishTask implements Runnable {

    final FakeRingerActivity activity;

    FakeRingerFinishTask(FakeRingerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
