/*
 * Drives the fake ringer's swipe gesture. On press it records the start point, fades the call
 * button in and shows the answer, decline and dismiss hints. On move it compares the finger with
 * the start point, and on release or cancel it hides the hints and fades the button out. A swipe
 * right of more than 200 px answers the call: it removes the ringing views, silences the ring and
 * stops vibration, then schedules FakeRingerCallTimerTask and FakeRingerFinishDelayTask. A 200 px
 * swipe left, up or down finishes the activity.
 */
package bth.studio.fakecall2;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class FakeRingerSwipeTouchListener implements View.OnTouchListener {

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;
    /**
     * Touch coordinates in the view's own pixels from getX and getY; the start values are set on
     * ACTION_DOWN and the move values on each ACTION_MOVE.
     */
    float startX;
    float startY;
    float moveX;
    float moveY;
    final FakeRingerActivity activity;


    FakeRingerSwipeTouchListener(FakeRingerActivity activity, Animation fadeInAnimation, Animation fadeOutAnimation) {
        this.activity = activity;
        this.fadeInAnimation = fadeInAnimation;
        this.fadeOutAnimation = fadeOutAnimation;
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
                activity.callButton.startAnimation(fadeInAnimation);
                activity.answerHint.setVisibility(View.VISIBLE);
                activity.declineHint.setVisibility(View.VISIBLE);
                activity.dismissHint.setVisibility(View.VISIBLE);
                activity.swipeLabel.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = motionEvent.getX();
                moveY = motionEvent.getY();

                // Directions are tested in the order right, left, up, down, so a diagonal that
                // passes two thresholds counts as the first match. For example, startX 100 and
                // moveX 301 answers, because 301 - 200 = 101 > 100.
                if ((moveX - 200) > startX) {
                    activity.windowManager.removeView(activity.swipeLabel);

                    activity.windowManager.removeView(activity.callButton);

                    activity.windowManager.removeView(activity.answerHint);
                    activity.windowManager.removeView(activity.declineHint);
                    activity.windowManager.removeView(activity.dismissHint);

                    activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    activity.handler.removeCallbacks(activity.ringTimeout);
                    activity.statusText.setText("On going Call");

                    activity.setRinging(false);

                    activity.stopVibration();

                    activity.backgroundView.setBackgroundResource(R.drawable.answered_bg);
                    activity.ongoingView.setVisibility(View.VISIBLE);

                    activity.wakeLock.acquire();
                    activity.startCallVoice();
                    activity.handler.postDelayed(new FakeRingerCallTimerTask(this), 10L);
                    // callDuration is read as seconds, e.g. 20 gives a 20000 ms delay; the clock
                    // starts 10 ms after answering.
                    activity.handler.postDelayed(new FakeRingerFinishDelayTask(this), activity.callDuration * 1000);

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
                activity.answerHint.setVisibility(View.INVISIBLE);
                activity.declineHint.setVisibility(View.INVISIBLE);
                activity.dismissHint.setVisibility(View.INVISIBLE);
                activity.callButton.startAnimation(fadeOutAnimation);
                activity.swipeLabel.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

}
