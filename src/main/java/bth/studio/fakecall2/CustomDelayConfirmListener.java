/*
 * Reads minutes and seconds from the custom delay dialog, stores them on MainActivity with
 * delayMode 7, and updates the delay label before dismissing the dialog.
 */
package bth.studio.fakecall2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CustomDelayConfirmListener implements View.OnClickListener {

    final MainActivity activity;

    CustomDelayConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText minutesInput = activity.delayDialog.findViewById(R.id.edtMin);
        EditText secondsInput = activity.delayDialog.findViewById(R.id.edtSec);

        String minutes = minutesInput.getText().toString();
        String seconds = secondsInput.getText().toString();

        // Only both fields empty is rejected. A single empty field becomes 0, e.g. blank minutes
        // and 30 seconds gives 0 min 30 s.
        if (minutes.equals("") && seconds.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Fill all field", Toast.LENGTH_SHORT).show();
        } else {
            if (minutes.equals("")) {
                minutes = "0";
            }
            if (seconds.equals("")) {
                seconds = "0";
            }
            // Integer.parseInt throws NumberFormatException on text that is not a whole number.
            activity.delayMinutes = Integer.parseInt(minutes);
            activity.delaySeconds = Integer.parseInt(seconds);
            activity.delayMode = 7;
            activity.delayText.setText("Start after " + minutes + " : " + seconds + " sec");
            activity.delayDialog.dismiss();
        }
    }
}
