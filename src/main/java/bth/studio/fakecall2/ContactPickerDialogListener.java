/*
 * Handles the choice made in MainActivity's contact dialog: it launches the system contact picker,
 * opens the manual number dialog, or resets the contact display to its empty state.
 */
package bth.studio.fakecall2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * open contact picker dialog
 */
class ContactPickerDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ContactPickerDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the chosen row: 0 picks a contact, 1 types a number, and any other row clears
        // the contact.
        if (which == 0) {

            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Request code 1 marks this pick when the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(contactPickerIntent, 1);
        } else if (which == 1) {
            activity.showInsertDialog();
        } else {
            // Clearing shows the add-contact view again, hides the image, restores the default
            // picture and empties the name and image URI strings.
            activity.addContactView.setVisibility(View.VISIBLE);
            activity.contactImage.setVisibility(View.INVISIBLE);
            activity.contactImage.setImageResource(R.drawable.contact_img);
            activity.contactName = "";
            activity.contactImageUri = "";

        }
    }
}
