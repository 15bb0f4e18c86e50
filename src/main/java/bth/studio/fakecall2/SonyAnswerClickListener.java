/*
 * Turns the Sony-style ringing screen into an answered call on click. It shows the end-call button
 * and call controls, removes the answer and decline views, silences and stops the ringing,
 * acquires the wake lock, starts the call voice, and schedules SonyCallTimerTask and
 * SonyFinishDelayTask.
 */
package bth.studio.fakecall2;

import android.media.AudioManager;
import android.view.View;

class SonyAnswerClickListener implements View.OnClickListener {

    final DisplaySonyActivity activity;


    SonyAnswerClickListener(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endCallButton.setVisibility(View.VISIBLE);
        activity.callControls.setVisibility(View.VISIBLE);

        activity.windowManager.removeView(activity.answerView);
        activity.ongoingView.setVisibility(View.VISIBLE);
        activity.windowManager.removeView(activity.declineView);

        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity.handler.removeCallbacks(activity.ringTimeout);
        activity.statusText.setText(activity.getResources().getString(R.string.on_going_call));

        activity.stopRinging();

        activity.wakeLock.acquire();
        activity.startCallVoice();

        activity.handler.postDelayed(new SonyCallTimerTask(this), 10L);
        // callDuration is read as seconds, e.g. 45 gives a 45000 ms finish delay.
        activity.handler.postDelayed(new SonyFinishDelayTask(this), activity.callDuration * 1000);
    }
}
