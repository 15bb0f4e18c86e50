/*
 * Holds the parts that every call screen shares. showIncomingCall fills the layout from the intent
 * extras and starts a looping ringtone. It also posts the screen's timeout task on the main-thread
 * handler, to run after ringTime. The subclasses add controls through addWindow and decide when to
 * call stopRinging, startCallVoice and releaseResources. onDestroy always clears pending handler
 * tasks, releases the sounds and the wake lock, restores the ringer mode, and removes any window
 * views still attached. The ringer mode is captured when the call starts, so releaseResources can
 * put it back however the call ends.
 */
package bth.studio.fakecall2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the four call screens share: the caller from MainActivity.startFakeCall, ringing until
 * ringTimeout, the call voice, the wake lock, the timer fields and the release when the call ends.
 */
abstract class CallActivity extends Activity {

    /** Seconds that an answered call lasts. */
    int callDuration = 60;
    /** Milliseconds that an unanswered call rings. */
    long ringTime = 30000L;
    long elapsedSeconds;
    WindowManager windowManager;
    AudioManager audioManager;
    /**
     * Bound to the main looper, so ringTimeout runs on the UI thread. onDestroy clears every task
     * posted here, not only ringTimeout.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    Runnable ringTimeout;
    PowerManager.WakeLock wakeLock;
    TextView statusText;
    TextView timerText;
    View ongoingView;

    /**
     * Records every view passed to addWindow, so onDestroy can remove the ones that no listener
     * has already taken out.
     */
    private final List<View> windowViews = new ArrayList<>();
    private MediaPlayer.OnPreparedListener ringtonePreparedListener;
    MediaPlayer ringtonePlayer;
    MediaPlayer voicePlayer;
    /**
     * The ringer mode read at the start of the call, which releaseResources writes back.
     */
    private int ringerMode;

    /**
     * Shows the layout with the caller from the intent, rings, and closes through timeout
     * after ringTime unless the call is answered.
     */
    void showIncomingCall(int layout, MediaPlayer.OnPreparedListener preparedListener, Runnable timeout) {
        setContentView(layout);
        windowManager = getWindowManager();
        audioManager = getSystemService(AudioManager.class);
        // Read before any listener can change the ringer, so the saved value is the user's own
        // setting.
        ringerMode = audioManager.getRingerMode();
        wakeLock = getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "fakecall2:call");
        statusText = findViewById(R.id.statusText);
        timerText = findViewById(R.id.timerText);
        ongoingView = findViewById(R.id.ongoingView);

        ((TextView) findViewById(R.id.nameText)).setText(getIntent().getStringExtra("contactName"));
        ((TextView) findViewById(R.id.numberText)).setText(getIntent().getStringExtra("customNumber"));
        String photo = getIntent().getStringExtra("contactImageUri");
        if (photo != null && !photo.isEmpty()) {
            ((ImageView) findViewById(R.id.photo)).setImageURI(Uri.parse(photo));
        }

        // Must be stored before setRinging, because play hands this listener to the new ringtone
        // player.
        ringtonePreparedListener = preparedListener;
        setRinging(true);
        ringTimeout = timeout;
        // Cancelled only through handler.removeCallbacksAndMessages in onDestroy. With the default
        // ringTime, an unanswered call closes 30000 ms after this call.
        handler.postDelayed(ringTimeout, ringTime);
    }

    /** A coloured control with a word on it. */
    Button controlButton(int text, int color) {
        Button button = new Button(this);
        button.setText(text);
        button.setBackgroundTintList(ColorStateList.valueOf(getColor(color)));
        return button;
    }

    /** The answer control of a maker's screen, in its own window at the bottom left. */
    View answerControl() {
        // A y offset of 0 places the control flush with the bottom edge.
        return addWindow(controlButton(R.string.answer, R.color.answer), Gravity.BOTTOM | Gravity.LEFT, 0);
    }

    /** The decline control of a maker's screen, in its own window at the bottom right. */
    View declineControl() {
        return addWindow(controlButton(R.string.decline, R.color.decline), Gravity.BOTTOM | Gravity.RIGHT, 0);
    }

    /** Puts the view in a window of its own; the listeners take it out with removeView. */
    <T extends View> T addWindow(T view, int gravity, int y) {
        // TYPE_APPLICATION ties the window to this activity. FLAG_NOT_FOCUSABLE keeps key input
        // with the activity while the control still takes touches.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        // With a BOTTOM gravity, y is the distance in pixels up from the bottom edge.
        params.y = y;
        windowManager.addView(view, params);
        windowViews.add(view);
        return view;
    }

    /**
     * Always releases the current player first, so repeated calls never leave two ringtones
     * looping. Passing false only stops the sound.
     */
    void setRinging(boolean ringing) {
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        if (ringing) {
            // The prepared listener chosen by the subclass decides when playback starts; this call
            // only prepares the sound.
            ringtonePlayer = play(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                    AudioAttributes.USAGE_NOTIFICATION_RINGTONE, ringtonePreparedListener);
            ringtonePlayer.setLooping(true);
        }
    }

    void stopRinging() {
        setRinging(false);
    }

    /** Plays the call's voice on the voice-call stream. */
    void startCallVoice() {
        voicePlayer = play(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.call_voice),
                AudioAttributes.USAGE_VOICE_COMMUNICATION, MediaPlayer::start);
    }

    /**
     * Prepares the sound asynchronously, so the listener runs later on the main thread. If
     * setDataSource throws IOException, the player is returned unprepared and its listener never
     * fires, but release still works on it.
     */
    private MediaPlayer play(Uri sound, int usage, MediaPlayer.OnPreparedListener preparedListener) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).build());
        player.setOnPreparedListener(preparedListener);
        try {
            player.setDataSource(this, sound);
            player.prepareAsync();
        } catch (IOException e) {
            Log.w("CallActivity", "cannot play " + sound, e);
        }
        return player;
    }

    /** Stops the sounds, lets the screen sleep again and puts back the ringer mode. */
    void releaseResources() {
        // Also clears ringtonePlayer, so an answered or closed screen ends with it null.
        setRinging(false);
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        // Releasing a wake lock that is not held throws, so declining before answering must skip
        // this step.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        audioManager.setRingerMode(ringerMode);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending ringTimeout first, so it cannot run against a screen that is being
        // torn down.
        handler.removeCallbacksAndMessages(null);
        releaseResources();
        for (View view : windowViews) {
            // Views that a listener already removed have no parent, and removing them a second
            // time would throw.
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
        }
        super.onDestroy();
    }
}
