/*
 * Selects the five-minute start delay: delayMode becomes 5, the delay label is updated to match,
 * and the delay dialog is dismissed.
 */
package bth.studio.fakecall2;

import android.view.View;

class DelayFiveMinClickListener implements View.OnClickListener {
    final MainActivity activity;

    DelayFiveMinClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.delayMode = 5;
        activity.delayText.setText("Start after 5 minutes");
        activity.delayDialog.dismiss();
    }
}
