/*
 * Handles the swipe on the Samsung-style answer control. Pressing records the start point and
 * hides the decline view. Moving right by more than 60 px answers, while moving 200 px left, up or
 * down finishes the activity, and release or cancel shows the answer and decline views again.
 * Answering hides the ringing layout, hints and message view and removes the answer and decline
 * views from the window manager. It then silences and stops the ring, acquires the wake lock,
 * starts the call voice, and schedules SamsungCallTimerTask and SamsungFinishDelayTask.
 */
package bth.studio.fakecall2;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

class SamsungSwipeTouchListener implements View.OnTouchListener {
    float startX;
    float moveX;
    float startY;
    float moveY;
    final DisplaySamsungActivity activity;


    SamsungSwipeTouchListener(DisplaySamsungActivity activity) {
        this.activity = activity;
        startX = 0;
        moveX = 0;
        startY = 0;
        moveY = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                activity.declineView.setVisibility(View.INVISIBLE);

                break;
            case MotionEvent.ACTION_MOVE:
                moveX = motionEvent.getX();
                moveY = motionEvent.getY();

                // The answer threshold is 60 px, smaller than the 200 px used for the other
                // directions; e.g. startX 100 and moveX 161 answers.
                if ((moveX - 60) > startX) {
                    activity.ringingLayout.setVisibility(View.INVISIBLE);
                    activity.answerHint.setVisibility(View.GONE);
                    activity.declineHint.setVisibility(View.GONE);
                    activity.messageView.setVisibility(View.GONE);
                    activity.endCallButton.setVisibility(View.VISIBLE);

                    activity.windowManager.removeView(activity.answerView);

                    activity.ongoingView.setVisibility(View.VISIBLE);
                    activity.windowManager.removeView(activity.declineView);

                    activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    // Removing ringTimeout keeps that pending runnable from running after the call
                    // has been answered.
                    activity.handler.removeCallbacks(activity.ringTimeout);
                    activity.statusText.setText(activity.getResources().getString(R.string.on_going_call));

                    activity.stopRinging();

                    activity.wakeLock.acquire();
                    activity.startCallVoice();

                    activity.handler.postDelayed(new SamsungCallTimerTask(this), 10L);
                    // callDuration is read as seconds, e.g. 30 gives a 30000 ms delay before the
                    // activity finishes.
                    activity.handler.postDelayed(new SamsungFinishDelayTask(this), activity.callDuration * 1000);
                } else if (moveX + 200 < startX) {
                    activity.finish();
                } else if (moveY + 200 < startY) {
                    activity.finish();
                } else if (moveY - 200 > startY) {
                    activity.finish();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.answerView.setVisibility(View.VISIBLE);
                activity.declineView.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }
}
