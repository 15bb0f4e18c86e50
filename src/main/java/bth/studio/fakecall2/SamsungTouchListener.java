/*
 * Touch handler for the Samsung decline side. Pressing hides the answer view, a swipe of more than
 * 100 px left or 200 px up or down finishes the activity, and release or cancel shows both views
 * again.
 */
package bth.studio.fakecall2;

import android.view.MotionEvent;
import android.view.View;

class SamsungTouchListener implements View.OnTouchListener {

    float startX;
    float moveX;
    float startY;
    float moveY;
    final DisplaySamsungActivity activity;

    SamsungTouchListener(DisplaySamsungActivity activity) {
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
                activity.answerView.setVisibility(View.INVISIBLE);

                break;
            case MotionEvent.ACTION_MOVE:
                moveX = motionEvent.getX();
                moveY = motionEvent.getY();

                // The right-swipe branch comes first and does nothing, so a finger more than 60 px
                // to the right is not tested for up or down. For example, start (100,100) and move
                // (170,400) keeps the activity open.
                if ((moveX - 60) > startX) {
                    // A swipe to the right is ignored on this view.
                } else if (moveX + 100 < startX) {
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
