/*
 * Closes MainActivity's insert-number dialog without reading its input, so customNumber stays as
 * it was.
 */
package bth.studio.fakecall2;

import android.view.View;

/**
 * dismiss click listener
 */
class DismissInsertDialogListener implements View.OnClickListener {

    final MainActivity activity;

    DismissInsertDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insertDialog.dismiss();
    }
}
