/*
 * Selects the two-minute start delay: delayMode becomes 4, the delay label is updated to match,
 * and the delay dialog is dismissed.
 */
package bth.studio.fakecall2;

import android.view.View;

class DelayTwoMinClickListener implements View.OnClickListener {

    final MainActivity activity;

    DelayTwoMinClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.delayMode = 4;
        activity.delayText.setText("Start after 2 minutes");
        activity.delayDialog.dismiss();
    }
}
