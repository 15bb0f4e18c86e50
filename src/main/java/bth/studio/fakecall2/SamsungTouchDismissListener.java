/*
 * On any touch, releases the Samsung activity's resources before finishing it, and returns false
 * so the touch is not consumed.
 */
package bth.studio.fakecall2;

import android.view.MotionEvent;
import android.view.View;

class SamsungTouchDismissListener implements View.OnTouchListener {

    final DisplaySamsungActivity activity;


    SamsungTouchDismissListener(DisplaySamsungActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.releaseResources();
        activity.finish();
        return false;
    }
}
