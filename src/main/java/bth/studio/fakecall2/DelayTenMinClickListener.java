/*
 * Selects the ten-minute start delay: delayMode becomes 6, the delay label is updated to match,
 * and the delay dialog is dismissed.
 */
package bth.studio.fakecall2;

import android.view.View;

class DelayTenMinClickListener implements View.OnClickListener {
    final MainActivity activity;

    DelayTenMinClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.delayMode = 6;
        activity.delayText.setText("Start after 10 minutes");
        activity.delayDialog.dismiss();
    }
}
