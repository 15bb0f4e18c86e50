/*
 * Walks every call-screen row in the settings list with Robolectric. For each row it opens
 * settings from the main screen, clicks the row, and checks three things: the choice is saved
 * under "UI_Call", it is shown on the main screen, and it picks the activity started by the next
 * scheduled call.
 */
package bth.studio.fakecall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void chosenCallScreenIsSavedShownAndOpensTheNextCall() {
        // The three arrays are matched by index, and Mobiistar and Oppo both expect
        // FakeRingerActivity.
        String[] rows = {"Samsung", "Mobiistar", "Sony", "Asus", "Oppo"};
        String[] saved = {"samsung", "mobiistar", "sony", "asus", "oppo"};
        Class<?>[] screens = {DisplaySamsungActivity.class, FakeRingerActivity.class, DisplaySonyActivity.class,
                DisplayAsusActivity.class, FakeRingerActivity.class};
        // One main activity serves every pass, so each click must overwrite the previous choice.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int row = 0; row < rows.length; row++) {
            main.findViewById(R.id.settingsButton).performClick();
            Intent settings = shadowOf(main).getNextStartedActivity();
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
            ListView brands = setting.findViewById(R.id.brandList);
            assertEquals(rows[row], brands.getItemAtPosition(row));

            // No row view is passed, and the position doubles as the id.
            brands.performItemClick(null, row, row);
            assertTrue(setting.isFinishing());
            assertEquals(saved[row], PrefsHelper.getString(main, "UI_Call"));
            assertEquals("Call screen: " + saved[row],
                    ((TextView) main.findViewById(R.id.callScreenText)).getText().toString());
            assertEquals(screens[row].getName(),
                    MainActivityTest.fireScheduledCall(main).getComponent().getClassName());
        }
    }
}
