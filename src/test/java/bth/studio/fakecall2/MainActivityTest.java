/*
 * Tests the main screen through its own views and dialogs. It stands in for the contacts provider
 * with a one-row provider and fires the alarm that start schedules. It then compares the trigger
 * time against the chosen delay. fireScheduledCall is shared with CallScreenTest, so both classes
 * open call screens through the same alarm path. The exit check turns System.exit into an
 * exception by installing a temporary security manager.
 */
package bth.studio.fakecall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.security.Permission;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PHOTO = "content://com.android.contacts/display_photo/7";

    /**
     * JUnit creates a new test instance for each test, so every test starts from a freshly set-up
     * main screen.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Taps start, fires the alarm it sets and returns the call screen intent that the alarm starts. */
    static Intent fireScheduledCall(MainActivity main) {
        main.findViewById(R.id.startButton).performClick();
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private long secondsUntilScheduledCall() {
        activity.findViewById(R.id.startButton).performClick();
        long triggerAt = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs();
        // Rounds to whole seconds, so the milliseconds spent between the click and this read do
        // not matter. For example, 119998 ms rounds to 120.
        return Math.round((triggerAt - Calendar.getInstance().getTimeInMillis()) / 1000.0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AlertDialog openCallerChooser(int callerView) {
        activity.findViewById(callerView).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The phone's contacts provider, holding one contact. */
    private void pickContact(String name, String photo) {
        ContentProvider contacts = new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.PHOTO_URI});
                contact.addRow(new Object[]{name, photo});
                return contact;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        contacts.attachInfo(activity, info);
        // Registering under the contacts authority means the resolver queries this provider for
        // the contact URI used below.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        shadowOf(openCallerChooser(R.id.addContactView)).clickOnItem(0);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
    }

    private Dialog typeNumber(String number) {
        // Item 1 of the chooser opens the number dialog, which is the latest dialog shown.
        shadowOf(openCallerChooser(R.id.addContactView)).clickOnItem(1);
        Dialog insert = ShadowDialog.getLatestDialog();
        ((EditText) insert.findViewById(R.id.edtInsert)).setText(number);
        insert.findViewById(R.id.okButton).performClick();
        return insert;
    }

    @Test
    public void launcherStartsTheMainScreen() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.addContactView, R.id.delayText, R.id.timeButton, R.id.startButton,
                R.id.settingsButton, R.id.callScreenText}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // With no delay chosen and nothing saved under "UI_Call", the screen shows the defaults.
        assertEquals("Start now", text(R.id.delayText));
        assertEquals("Call screen: default", text(R.id.callScreenText));
    }

    @Test
    public void pickedContactShowsItsNameAndPhotoOrThePlaceholder() {
        pickContact("Alice", PHOTO);
        assertEquals("Alice", activity.contactName);
        assertEquals(PHOTO, activity.contactImageUri);
        assertEquals("Alice", text(R.id.nameText));
        assertEquals(View.VISIBLE, activity.contactImage.getVisibility());
        assertEquals(View.INVISIBLE, activity.addContactView.getVisibility());

        // A null photo column is stored as "", and the placeholder drawable is shown in its place.
        pickContact("Bob", null);
        assertEquals("", activity.contactImageUri);
        assertEquals(R.drawable.contact_img, shadowOf(activity.contactImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typedNumberIsShownAndAnEmptyOneIsRefused() {
        // An empty number shows the "Empty" toast and leaves the dialog open, and cancel then
        // closes it.
        Dialog insert = typeNumber("");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(insert.isShowing());
        insert.findViewById(R.id.cancelButton).performClick();
        assertFalse(insert.isShowing());

        insert = typeNumber("0901234567");
        assertFalse(insert.isShowing());
        assertEquals("0901234567", activity.customNumber);
        assertEquals("0901234567", text(R.id.numberText));
    }

    @Test
    public void removingTheCallerClearsItAndCancelClosesTheChooser() {
        pickContact("Alice", PHOTO);
        // Item 2 of the chooser clears the caller and brings back the add view.
        shadowOf(openCallerChooser(R.id.contactImage)).clickOnItem(2);
        assertEquals("", activity.contactName);
        assertEquals("", activity.contactImageUri);
        assertEquals(View.VISIBLE, activity.addContactView.getVisibility());
        assertEquals(View.INVISIBLE, activity.contactImage.getVisibility());

        AlertDialog chooser = openCallerChooser(R.id.addContactView);
        chooser.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper so the dismissal posted by the negative button takes effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void delayDialogSetsTheDelayAndTheWaitBeforeTheCall() {
        int[] buttons = {R.id.twoMinButton, R.id.fiveMinButton, R.id.tenMinButton};
        int[] minutes = {2, 5, 10};
        for (int i = 0; i < buttons.length; i++) {
            activity.delayText.performClick();
            activity.delayDialog.findViewById(buttons[i]).performClick();
            assertFalse(activity.delayDialog.isShowing());
            // The buttons map to modes in order: 2 minutes to 4, 5 minutes to 5 and 10 minutes to
            // 6. Each one schedules the call 120, 300 or 600 seconds ahead.
            assertEquals(i + 4, activity.delayMode);
            assertEquals("Start after " + minutes[i] + " minutes", text(R.id.delayText));
            assertEquals(minutes[i] * 60L, secondsUntilScheduledCall());
        }

        activity.delayText.performClick();
        activity.delayDialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("Fill all field", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.delayDialog.isShowing());
        ((EditText) activity.delayDialog.findViewById(R.id.edtSec)).setText("30");
        activity.delayDialog.findViewById(R.id.confirmButton).performClick();
        assertFalse(activity.delayDialog.isShowing());
        assertEquals(7, activity.delayMode);
        assertEquals("Start after 0 : 30 sec", text(R.id.delayText));
        assertEquals(30L, secondsUntilScheduledCall());
    }

    @Test
    public void timePickerSetsTheTimeOfTheCall() {
        activity.findViewById(R.id.timeButton).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 in 24-hour time appears as "02:05 PM" and sets delayMode to 8, so the alarm uses
        // selectedTime as it stands.
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02:05 PM", text(R.id.delayText));
        assertEquals(8, activity.delayMode);

        activity.findViewById(R.id.startButton).performClick();
        assertEquals(activity.selectedTime.getTimeInMillis(),
                shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(14, activity.selectedTime.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, activity.selectedTime.get(Calendar.MINUTE));
    }

    @Test
    public void startRingsNowWithTheCallerOnTheDefaultCallScreen() {
        // With delayMode still 0, the call is scheduled for the current moment.
        assertEquals(0L, secondsUntilScheduledCall());
        typeNumber("0901234567");
        pickContact("Alice", PHOTO);
        Intent call = fireScheduledCall(activity);
        assertEquals(FakeRingerActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Alice", call.getStringExtra("contactName"));
        assertEquals("0901234567", call.getStringExtra("customNumber"));
        assertEquals(PHOTO, call.getStringExtra("contactImageUri"));

        // The call screen prepares its ringtone while being set up, so the media info must be
        // supplied first.
        CallScreenTest.givePhoneSounds();
        FakeRingerActivity screen = Robolectric.buildActivity(FakeRingerActivity.class, call).setup().get();
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.nameText)).getText().toString());
        assertEquals("0901234567", ((TextView) screen.findViewById(R.id.numberText)).getText().toString());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        exit.show();
        // checkPermission allows everything, so installing and later removing this manager still
        // works. checkExit throws instead, which turns the exit into a SecurityException that
        // assertThrows can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> {
                exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            });
        } finally {
            // Removes the manager even when the assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
    }
}
