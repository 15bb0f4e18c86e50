/*
 * Drives each call screen in Robolectric through the same path the app uses. A screen name is
 * saved, the main screen schedules the call, the alarm fires, and the started intent opens the
 * screen. Shared helpers then send touches, advance the main looper's clock, and check two
 * outcomes. One is an answered call, which must be silent, hold the lock, count time and end after
 * callDuration. The other is a destroyed call, which must leave nothing behind.
 */
package bth.studio.fakecall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    /**
     * Holds the most recent screen's controller, so assertClosed and the ring-time test can drive
     * it to destroy.
     */
    private ActivityController<? extends CallActivity> controller;

    /** The phone's ringtone and the app's call voice, as media the player can prepare. */
    static void givePhoneSounds() {
        // Gives every media source a 3000 ms length with no preparation delay, so prepareAsync
        // completes as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Before
    public void setUp() {
        givePhoneSounds();
    }

    /** Chooses the call screen, starts the fake call from the main screen and opens what its alarm starts. */
    private <T extends CallActivity> T ring(String callScreen, Class<T> screen) {
        // Must be saved before fireScheduledCall, because startFakeCall reads "UI_Call" at the
        // moment start is tapped.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "UI_Call", callScreen);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = Robolectric.buildActivity(screen, MainActivityTest.fireScheduledCall(main)).setup();
        // Runs the tasks that are already due, including the ringtone's prepared callback, so the
        // ringtone is playing before the check.
        idle(0);
        T call = screen.cast(controller.get());
        assertTrue(call.ringtonePlayer.isPlaying());
        return call;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state. The times are
        // irrelevant to these listeners.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Presses at (300, 300) and moves by the given offset without lifting, so the listener must
     * act on the move alone.
     */
    private static void drag(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 300 + x, 300 + y);
    }

    private static int ringerMode() {
        return RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).getRingerMode();
    }

    /** The answered call talks, counts seconds, outlives the ring time and ends after callDuration. */
    private static void assertAnswered(CallActivity call) {
        assertEquals(View.VISIBLE, call.ongoingView.getVisibility());
        assertNull(call.ringtonePlayer);
        assertTrue(call.wakeLock.isHeld());
        assertEquals(AudioManager.RINGER_MODE_SILENT, ringerMode());
        idle(10);
        assertTrue(call.voicePlayer.isPlaying());
        assertEquals("00:00", call.timerText.getText().toString());
        idle(1000);
        assertEquals("00:01", call.timerText.getText().toString());
        idle(call.ringTime);
        assertFalse(call.isFinishing());
        idle(call.callDuration * 1000L);
        assertTrue(call.isFinishing());
    }

    /** The closed call, once destroyed, leaves no sound, lock, ringer change or window behind. */
    private void assertClosed(CallActivity call, View window) {
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        assertNull(call.ringtonePlayer);
        assertNull(call.voicePlayer);
        assertFalse(call.wakeLock.isHeld());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerMode());
        // The passed view must have been removed, either by a listener or by the cleanup in
        // onDestroy.
        assertNull(window.getParent());
    }

    @Test
    public void samsungAnswersOnADragRight() {
        DisplaySamsungActivity call = ring("samsung", DisplaySamsungActivity.class);
        assertTrue(call.answerView.getParent() != null);
        drag(call.answerView, 100, 0);
        assertEquals(call.getString(R.string.on_going_call), call.statusText.getText().toString());
        assertEquals(View.INVISIBLE, call.ringingLayout.getVisibility());
        assertEquals(View.VISIBLE, call.endCallButton.getVisibility());
        assertNull(call.answerView.getParent());
        assertAnswered(call);
    }

    @Test
    public void sonyAnswersOnATap() {
        DisplaySonyActivity call = ring("sony", DisplaySonyActivity.class);
        call.answerView.performClick();
        assertEquals(View.VISIBLE, call.callControls.getVisibility());
        assertEquals(View.VISIBLE, call.endCallButton.getVisibility());
        assertNull(call.declineView.getParent());
        assertAnswered(call);
    }

    @Test
    public void asusAnswersAndHidesTheRingingButtons() {
        DisplayAsusActivity call = ring("asus", DisplayAsusActivity.class);
        call.answerButton.performClick();
        for (View button : new View[]{call.answerButton, call.declineButton, call.replyButton, call.remindButton}) {
            assertEquals(View.GONE, button.getVisibility());
        }
        assertEquals(View.VISIBLE, call.endCallButton.getVisibility());
        assertNull(call.answerView.getParent());
        assertAnswered(call);
    }

    @Test
    public void fakeRingerShowsHintsWhileTouchedAndAnswersOnADragRight() {
        // "oppo" has no screen of its own, so the switch in startFakeCall falls through to
        // FakeRingerActivity.
        FakeRingerActivity call = ring("oppo", FakeRingerActivity.class);
        Vibrator vibrator = call.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        touch(call.callButton, MotionEvent.ACTION_DOWN, 300, 300);
        assertEquals(View.VISIBLE, call.answerHint.getVisibility());
        assertEquals(View.VISIBLE, call.dismissHint.getVisibility());
        assertEquals(View.INVISIBLE, call.swipeLabel.getVisibility());
        touch(call.callButton, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(View.INVISIBLE, call.declineHint.getVisibility());
        assertEquals(View.VISIBLE, call.swipeLabel.getVisibility());

        drag(call.callButton, 250, 0);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(R.drawable.answered_bg, shadowOf(call.backgroundView.getBackground()).getCreatedFromResId());
        assertNull(call.callButton.getParent());
        assertNull(call.dismissHint.getParent());
        assertAnswered(call);
    }

    @Test
    public void declineClosesEachCallScreen() {
        DisplaySamsungActivity samsung = ring("samsung", DisplaySamsungActivity.class);
        // A 50-pixel leftward drag is too short and the screen keeps ringing. The 150-pixel drag
        // that follows closes it.
        drag(samsung.declineView, 50, 0);
        assertFalse(samsung.isFinishing());
        drag(samsung.declineView, -150, 0);
        assertClosed(samsung, samsung.declineView);

        DisplaySonyActivity sony = ring("sony", DisplaySonyActivity.class);
        touch(sony.declineView, MotionEvent.ACTION_DOWN, 0, 0);
        assertClosed(sony, sony.answerView);

        DisplayAsusActivity asus = ring("asus", DisplayAsusActivity.class);
        touch(asus.declineView, MotionEvent.ACTION_DOWN, 0, 0);
        assertClosed(asus, asus.answerView);

        FakeRingerActivity fakeRinger = ring("mobiistar", FakeRingerActivity.class);
        drag(fakeRinger.callButton, -250, 0);
        assertClosed(fakeRinger, fakeRinger.callButton);
        assertFalse(shadowOf(fakeRinger.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void endCallButtonReleasesAndCloses() {
        DisplaySamsungActivity samsung = ring("samsung", DisplaySamsungActivity.class);
        drag(samsung.answerView, 100, 0);
        // Lets the call voice prepare before the call is ended, so release meets a prepared
        // player.
        idle(10);
        touch(samsung.endCallButton, MotionEvent.ACTION_DOWN, 0, 0);
        assertClosed(samsung, samsung.answerView);

        DisplaySonyActivity sony = ring("sony", DisplaySonyActivity.class);
        sony.answerView.performClick();
        touch(sony.endCallButton, MotionEvent.ACTION_DOWN, 0, 0);
        assertClosed(sony, sony.answerView);

        DisplayAsusActivity asus = ring("asus", DisplayAsusActivity.class);
        asus.answerView.performClick();
        touch(asus.endCallButton, MotionEvent.ACTION_DOWN, 0, 0);
        assertClosed(asus, asus.answerView);
    }

    @Test
    public void unansweredCallsCloseAfterTheirRingTime() {
        // The empty name selects the default screen, FakeRingerActivity.
        String[] callScreens = {"samsung", "sony", "asus", ""};
        Class<?>[] screens = {DisplaySamsungActivity.class, DisplaySonyActivity.class, DisplayAsusActivity.class,
                FakeRingerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            CallActivity call = ring(callScreens[i], screens[i].asSubclass(CallActivity.class));
            // With the default ringTime the screen is still open at 29000 ms, and the extra 1000
            // ms reaches 30000 ms, where it must be finishing.
            idle(call.ringTime - 1000);
            assertFalse(call.isFinishing());
            idle(1000);
            assertTrue(call.isFinishing());
            // Destroying each screen clears its handler tasks and windows before the next one
            // rings.
            controller.pause().stop().destroy();
        }
    }
}
