/*
 * Runnable that finishes the given DisplaySamsungActivity when it runs, for example from a handler
 * post.
 */
package bth.studio.fakecall2;

class SamsungFinishTask implements Runnable {

    final DisplaySamsungActivity activity;

    SamsungFinishTask(DisplaySamsungActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
