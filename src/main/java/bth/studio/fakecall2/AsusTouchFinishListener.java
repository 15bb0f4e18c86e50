/*
 * Finishes the Asus call activity on any touch event without releasing resources first, and
 * returns false so the event is not consumed.
 */
package bth.studio.fakecall2;

import android.view.MotionEvent;
import android.view.View;

class AsusTouchFinishListener implements View.OnTouchListener {

    final DisplayAsusActivity activity;

    AsusTouchFinishListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.finish();
        return false;
    }
}
