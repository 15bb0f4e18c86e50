/*
 * Opens a 12-hour time picker set to the current time, after storing a fresh Calendar as both
 * calendar and selectedTime; TimeSetListener applies the chosen time.
 */
package bth.studio.fakecall2;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * click set time picker
 */
class TimePickerClickListener implements View.OnClickListener {

    final MainActivity activity;

    TimePickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.calendar = Calendar.getInstance();

        activity.selectedTime = activity.calendar;

        int hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
        int minute = activity.calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimeSetListener(this),
                hour, minute, false);
        // Not cancelable, so the back key does not dismiss the picker without a choice.
        timePickerDialog.setCancelable(false);
        timePickerDialog.show();
    }
}
