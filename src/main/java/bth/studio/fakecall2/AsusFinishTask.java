/*
 * Delayed task that closes the Asus call activity once the call duration has passed.
 */
package bth.studio.fakecall2;

class AsusFinishTask implements Runnable {
    final AsusAnswerClickListener listener;

    AsusFinishTask(AsusAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
