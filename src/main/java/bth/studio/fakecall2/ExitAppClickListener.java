/*
 * Dialog button handler that ends the whole process with System.exit(0), whichever button index is
 * passed.
 */
package bth.studio.fakecall2;

import android.content.DialogInterface;

class ExitAppClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        System.exit(0);
    }
}
