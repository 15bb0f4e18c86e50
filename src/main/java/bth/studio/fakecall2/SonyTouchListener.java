/*
 * Finishes the Sony call activity on any touch event; the coordinate fields are only zeroed in the
 * constructor, and onTouch never reads them.
 */
package bth.studio.fakecall2;

import android.view.MotionEvent;
import android.view.View;

class SonyTouchListener implements View.OnTouchListener {

    float startX;
    float moveX;
    float startY;
    float moveY;
    final DisplaySonyActivity activity;


    SonyTouchListener(DisplaySonyActivity activity) {
        this.activity = activity;
        startX = 0;
        moveX = 0;
        startY = 0;
        moveY = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.finish();
        return false;
    }
}
