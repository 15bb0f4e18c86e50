/*
 * Builds the Sony call screen. The floating answer control answers on a click, and the floating
 * decline control closes the screen on its first touch down. The layout's end-call button ends an
 * answered call, and SonyFinishTask runs when the ring time expires.
 */
package bth.studio.fakecall2;

import android.os.Bundle;
import android.view.View;

/**
 * The Sony call screen: tap the answer control to answer, touch the decline control to decline.
 */
public class DisplaySonyActivity extends CallActivity {

    View answerView;
    View declineView;
    View endCallButton;
    View callControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIncomingCall(R.layout.call_sony, new SonyRingtonePreparedListener(this), new SonyFinishTask(this));
        callControls = findViewById(R.id.callControls);
        endCallButton = findViewById(R.id.endCallButton);
        endCallButton.setOnTouchListener(new SonyTouchDismissListener(this));

        answerView = answerControl();
        // The tests show the click revealing callControls and removing the decline control's
        // window.
        answerView.setOnClickListener(new SonyAnswerClickListener(this));
        declineView = declineControl();
        declineView.setOnTouchListener(new SonyTouchListener(this));
    }
}
