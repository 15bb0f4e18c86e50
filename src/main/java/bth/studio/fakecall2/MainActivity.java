/*
 * Collects the caller, the start delay and the choice of call screen. It then schedules one
 * wake-up alarm that opens the chosen call screen. The caller comes from the chooser dialog, from
 * the contact picker result read in onActivityResult, or from the number dialog. delayMode selects
 * how startFakeCall computes the alarm time. The call screen label is kept up to date through the
 * RefreshCallback registered with PrefsHelper.
 */
package bth.studio.fakecall2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.PrefsHelper;

/**
 * Sets up the fake call: who calls, when, and on which call screen.
 */
public class MainActivity extends Activity {

    View addContactView;
    ImageView contactImage;
    /**
     * These start as empty strings, so the call intent always carries non-null extras even when no
     * caller was chosen.
     */
    String contactName = "";
    String contactImageUri = "";
    String customNumber = "";
    Dialog insertDialog;
    Dialog delayDialog;
    TextView delayText;
    int delayMinutes;
    int delaySeconds;
    /** 0: now; 4, 5, 6: after 2, 5, 10 minutes; 7: after delayMinutes and delaySeconds; 8: at selectedTime. */
    int delayMode;
    Calendar calendar;
    Calendar selectedTime;
    private TextView nameText;
    private TextView numberText;
    private TextView callScreenText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addContactView = findViewById(R.id.addContactView);
        contactImage = findViewById(R.id.contactImage);
        nameText = findViewById(R.id.nameText);
        numberText = findViewById(R.id.numberText);
        delayText = findViewById(R.id.delayText);
        callScreenText = findViewById(R.id.callScreenText);

        AlertDialog callerDialog = new AlertDialog.Builder(this)
                .setItems(R.array.caller_choices, new ContactPickerDialogListener(this))
                .setNegativeButton(R.string.cancel, new CancelDialogOnClickListener(this))
                .create();
        // The add view and the contact photo open the same chooser instance.
        addContactView.setOnClickListener(view -> callerDialog.show());
        contactImage.setOnClickListener(view -> callerDialog.show());

        // Built once and then reused, so values typed into its fields remain the next time it is
        // shown.
        delayDialog = new Dialog(this);
        delayDialog.setContentView(R.layout.dialog_delay);
        delayDialog.findViewById(R.id.twoMinButton).setOnClickListener(new DelayTwoMinClickListener(this));
        delayDialog.findViewById(R.id.fiveMinButton).setOnClickListener(new DelayFiveMinClickListener(this));
        delayDialog.findViewById(R.id.tenMinButton).setOnClickListener(new DelayTenMinClickListener(this));
        delayDialog.findViewById(R.id.confirmButton).setOnClickListener(new CustomDelayConfirmListener(this));
        delayText.setOnClickListener(view -> delayDialog.show());

        findViewById(R.id.timeButton).setOnClickListener(new TimePickerClickListener(this));
        findViewById(R.id.startButton).setOnClickListener(new TriggerActionClickListener(this));
        findViewById(R.id.settingsButton).setOnClickListener(
                view -> startActivity(new Intent(this, SettingActivity.class)));

        // PrefsHelper keeps a single static callback, so the most recently created main screen
        // receives the refreshes.
        PrefsHelper.setRefreshCallback(new RefreshCallbackListener(this));
        refresh();
    }

    /**
     * Creates a new dialog on every call and keeps it in insertDialog, so applyCustomNumber
     * dismisses the most recent one.
     */
    void showInsertDialog() {
        insertDialog = new Dialog(this);
        insertDialog.setContentView(R.layout.dialog_insert);
        insertDialog.findViewById(R.id.okButton).setOnClickListener(new CustomNumberInputListener(this));
        insertDialog.findViewById(R.id.cancelButton).setOnClickListener(new DismissInsertDialogListener(this));
        insertDialog.show();
    }

    void applyCustomNumber() {
        numberText.setText(customNumber);
        insertDialog.dismiss();
    }

    /** Shows the call screen saved under "UI_Call". */
    void refresh() {
        String callScreen = PrefsHelper.getString(this, "UI_Call");
        // An empty saved value, which is what getString returns when nothing was saved, shows the
        // default name.
        callScreenText.setText(getString(R.string.call_screen,
                callScreen.isEmpty() ? getString(R.string.default_screen) : callScreen));
    }

    /** Schedules the chosen call screen for the moment that delayMode names. */
    void startFakeCall() {
        // Modes 0, 1, 2 and 3, or any other value not listed below, leave this at the current
        // moment.
        Calendar when = Calendar.getInstance();
        switch (delayMode) {
            case 4:
                when.add(Calendar.MINUTE, 2);
                break;
            case 5:
                when.add(Calendar.MINUTE, 5);
                break;
            case 6:
                when.add(Calendar.MINUTE, 10);
                break;
            case 7:
                // For example, with 1 minute and 30 seconds the alarm is set 90 seconds from now.
                when.add(Calendar.MINUTE, delayMinutes);
                when.add(Calendar.SECOND, delaySeconds);
                break;
            case 8:
                // This replaces the time of day outright. Unlike the other modes, nothing is added
                // to the current time.
                when = selectedTime;
                break;
        }

        Class<?> callScreen;
        // Any value other than these three, including the empty string, selects
        // FakeRingerActivity.
        switch (PrefsHelper.getString(this, "UI_Call")) {
            case "samsung":
                callScreen = DisplaySamsungActivity.class;
                break;
            case "sony":
                callScreen = DisplaySonyActivity.class;
                break;
            case "asus":
                callScreen = DisplayAsusActivity.class;
                break;
            default:
                callScreen = FakeRingerActivity.class;
        }
        // The alarm starts the activity from outside any task, so it needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(this, callScreen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contactName", contactName)
                .putExtra("customNumber", customNumber)
                .putExtra("contactImageUri", contactImageUri);
        // The request code is always 0 and the flag is FLAG_UPDATE_CURRENT. A later start
        // therefore reuses this PendingIntent with the new extras, and setting an alarm for the
        // same PendingIntent replaces the earlier alarm.
        PendingIntent call = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. On newer platforms, set may
        // deliver the alarm inexactly.
        getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), call);
    }

    /** Reads the contact picked with request code 1. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result leaves the current caller
        // unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        String[] columns = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI};
        // The try-with-resources block closes the cursor. A null or empty cursor returns early,
        // leaving the fields as they were.
        try (Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            contactName = cursor.getString(0);
            // A contact with no photo stores an empty string, and the placeholder image is shown
            // below for it.
            contactImageUri = cursor.isNull(1) ? "" : cursor.getString(1);
        }
        nameText.setText(contactName);
        if (contactImageUri.isEmpty()) {
            contactImage.setImageResource(R.drawable.contact_img);
        } else {
            contactImage.setImageURI(Uri.parse(contactImageUri));
        }
        contactImage.setVisibility(View.VISIBLE);
        // The photo takes the place of the add view, so tapping either one still opens the
        // chooser.
        addContactView.setVisibility(View.INVISIBLE);
    }

    /** Back asks before the app exits. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new ExitAppClickListener(this))
                .setNegativeButton(R.string.no, new CancelDialogClickListener(this))
                .show();
    }
}
