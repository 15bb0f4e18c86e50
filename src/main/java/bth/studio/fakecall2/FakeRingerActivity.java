/*
 * Builds the call screen used for any maker without a screen of its own. It stacks hint labels and
 * one call button in separate windows, and the call button is dragged to choose an outcome. The
 * screen vibrates until it is released. It overrides releaseResources, so every end path that
 * releases the shared resources also stops the vibration.
 */
package bth.studio.fakecall2;

import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * The call screen for any other maker: it rings and vibrates; drag the call button right to
 * answer, left, up or down to decline.
 */
public class FakeRingerActivity extends CallActivity {

    View callButton;
    View swipeLabel;
    View answerHint;
    View declineHint;
    View dismissHint;
    View backgroundView;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIncomingCall(R.layout.call_fakeringer, new FakeRingerRingtonePreparedListener(this),
                new FakeRingerFinishTask(this));
        backgroundView = findViewById(R.id.backgroundView);

        // Centered windows are stacked by their distance from the bottom. The call button sits at
        // 150, the swipe label at 300 and the dismiss hint at 400, while the two side hints sit at
        // 200.
        int bottom = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Only the swipe label starts visible. The tests show a touch down hiding it and showing
        // the hints, and a touch up restoring it.
        swipeLabel = addWindow(label(R.string.swipe, View.VISIBLE), bottom, 300);
        answerHint = addWindow(label(R.string.answer_hint, View.INVISIBLE), Gravity.BOTTOM | Gravity.RIGHT, 200);
        declineHint = addWindow(label(R.string.decline_hint, View.INVISIBLE), Gravity.BOTTOM | Gravity.LEFT, 200);
        dismissHint = addWindow(label(R.string.dismiss_hint, View.INVISIBLE), bottom, 400);
        callButton = addWindow(controlButton(R.string.answer, R.color.answer), bottom, 150);
        // The fade-in and fade-out animations are loaded once and handed to the listener. The
        // tests show a 250-pixel drag to the right answering and a 250-pixel drag to the left
        // closing the screen.
        callButton.setOnTouchListener(new FakeRingerSwipeTouchListener(this,
                AnimationUtils.loadAnimation(this, android.R.anim.fade_in),
                AnimationUtils.loadAnimation(this, android.R.anim.fade_out)));

        vibrator = getSystemService(Vibrator.class);
        // The timings mean 0 ms of wait, 1000 ms of vibration and 1000 ms of pause. A repeat index
        // of 0 loops the whole pattern until cancel is called.
        vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 1000, 1000}, 0));
    }

    /**
     * Creates a plain text view with the given initial visibility, ready to be placed in its own
     * window.
     */
    private TextView label(int text, int visibility) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setVisibility(visibility);
        return label;
    }

    void stopVibration() {
        vibrator.cancel();
    }

    @Override
    void releaseResources() {
        super.releaseResources();
        // Runs after the shared release, so the ringtone has already stopped by the time the
        // vibration is cancelled.
        stopVibration();
    }
}
