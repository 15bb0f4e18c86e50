/*
 * Takes the number typed in MainActivity's insert dialog and, if it is not empty, stores it as
 * customNumber and calls applyCustomNumber.
 */
package bth.studio.fakecall2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * custom number input
 */
class CustomNumberInputListener implements View.OnClickListener {

    final MainActivity activity;

    CustomNumberInputListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String number = ((EditText) activity.insertDialog.findViewById(R.id.edtInsert)).getText().toString();
        // Empty input only shows a toast; the dialog stays open and customNumber is left
        // unchanged.
        if (number.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Empty", Toast.LENGTH_LONG).show();
        } else {
            activity.customNumber = number;
            activity.applyCustomNumber();
        }
    }

}
