/*
 * On any touch of its view, releases the Sony activity's resources and then finishes it; returning
 * false leaves the event unconsumed.
 */
package bth.studio.fakecall2;

import android.view.MotionEvent;
import android.view.View;

class SonyTouchDismissListener implements View.OnTouchListener {

    final DisplaySonyActivity activity;

    SonyTouchDismissListener(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.releaseResources();
        activity.finish();
        return false;
    }
}
