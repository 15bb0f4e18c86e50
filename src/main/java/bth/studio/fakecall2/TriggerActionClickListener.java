/*
 * Click handler that starts the fake call right away by calling MainActivity.startFakeCall,
 * whichever view was clicked.
 */
package bth.studio.fakecall2;

import android.view.View;

class TriggerActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    TriggerActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startFakeCall();
    }
}
