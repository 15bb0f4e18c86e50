/*
 * Ticks the answered-call clock: each run shows elapsedSeconds as mm:ss and posts itself again one
 * second later.
 */
package bth.studio.fakecall2;

import java.util.Locale;

class AsusCallTimerTask implements Runnable {

    final AsusAnswerClickListener listener;

    AsusCallTimerTask(AsusAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Minutes wrap within the hour, e.g. 3725 s shows 02:05; the text shows the count before
        // it is incremented.
        long minutes = (listener.activity.elapsedSeconds % 3600L) / 60L;
        long seconds = (listener.activity.elapsedSeconds % 60L);
        String timeString = String.format(Locale.US, "%02d:%02d", minutes, seconds);

        listener.activity.elapsedSeconds++;

        listener.activity.timerText.setText(timeString);
        listener.activity.handler.postDelayed(this, 1000L);
    }
}
