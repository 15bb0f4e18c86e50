/*
 * Runnable that finishes the given DisplaySonyActivity when it runs, for example from a handler
 * post.
 */
package bth.studio.fakecall2;

class SonyFinishTask implements Runnable {

    final DisplaySonyActivity activity;

    SonyFinishTask(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
