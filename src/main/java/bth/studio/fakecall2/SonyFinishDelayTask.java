/*
 * Scheduled when the Sony call is answered, to finish the activity once the call duration has
 * passed.
 */
package bth.studio.fakecall2;

class SonyFinishDelayTask implements Runnable {

    final SonyAnswerClickListener listener;

    SonyFinishDelayTask(SonyAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
