/*
 * Dialog button handler for MainActivity that cancels its dialog, whichever button was pressed.
 */
package bth.studio.fakecall2;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {


    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
