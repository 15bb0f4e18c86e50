/*
 * Switches the Asus-style incoming call screen into an answered call when the answer button is
 * clicked. It hides the ringing buttons, removes the answer and decline views from the window
 * manager, silences the ringer, stops the ringing and starts the call voice. It then schedules
 * AsusCallTimerTask to tick the call clock and AsusFinishTask to close the activity after
 * callDuration seconds.
 */
package bth.studio.fakecall2;

import android.media.AudioManager;
import android.view.View;

class AsusAnswerClickListener implements View.OnClickListener {

    final DisplayAsusActivity activity;

    AsusAnswerClickListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.endCallButton.setVisibility(View.VISIBLE);
        activity.answerButton.setVisibility(View.GONE);
        activity.declineButton.setVisibility(View.GONE);
        activity.replyButton.setVisibility(View.GONE);
        activity.remindButton.setVisibility(View.GONE);

        activity.windowManager.removeView(activity.answerView);
        activity.ongoingView.setVisibility(View.VISIBLE);
        activity.windowManager.removeView(activity.declineView);
        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        // Removing ringTimeout keeps that pending runnable from running after the call has been
        // answered.
        activity.handler.removeCallbacks(activity.ringTimeout);
        activity.statusText.setText(activity.getResources().getString(R.string.on_going_call));

        activity.stopRinging();

        activity.wakeLock.acquire();
        activity.startCallVoice();

        activity.handler.postDelayed(new AsusCallTimerTask(this), 10L);
        // callDuration is read as seconds, e.g. 30 gives a 30000 ms delay before the activity
        // finishes.
        activity.handler.postDelayed(new AsusFinishTask(this), activity.callDuration * 1000);
    }
}
