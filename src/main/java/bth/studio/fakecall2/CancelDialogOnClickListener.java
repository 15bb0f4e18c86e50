/*
 * Cancels the dialog whose button was clicked; onClick does not touch the held MainActivity and
 * ignores the button index.
 */
package bth.studio.fakecall2;

import android.content.DialogInterface;

/**
 * dialog cancel click
 */
class CancelDialogOnClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelDialogOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
