/*
 * Applies the picked hour and minute to MainActivity's calendar with seconds zeroed, shows the
 * time in hh:mm a form, and switches delayMode to 8.
 */
package bth.studio.fakecall2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final TimePickerClickListener listener;

    TimeSetListener(TimePickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        listener.activity.calendar.set(Calendar.HOUR_OF_DAY, hour);
        listener.activity.calendar.set(Calendar.MINUTE, minute);
        listener.activity.calendar.set(Calendar.SECOND, 0);

        // Locale.US keeps the AM/PM marker in English; e.g. picking 14:05 shows 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        listener.activity.delayText.setText(sdf.format(listener.activity.calendar.getTime()));

        // After this assignment, calendar and selectedTime refer to the same Calendar object.
        listener.activity.selectedTime = listener.activity.calendar;
        listener.activity.delayMode = 8;
    }
}
