/*
 * Builds the Samsung call screen. The floating answer control answers on a rightward drag, and the
 * floating decline control declines on a leftward drag. The layout's end-call button closes the
 * call once it has been answered, and SamsungFinishTask runs when the ring time expires.
 */
package bth.studio.fakecall2;

import android.os.Bundle;
import android.view.View;

/**
 * The Samsung call screen: drag the answer control right to answer, the decline control left to
 * decline.
 */
public class DisplaySamsungActivity extends CallActivity {

    View answerView;
    View declineView;
    View ringingLayout;
    View answerHint;
    View declineHint;
    View messageView;
    View endCallButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIncomingCall(R.layout.call_samsung, new SamsungRingtonePreparedListener(this),
                new SamsungFinishTask(this));
        ringingLayout = findViewById(R.id.ringingLayout);
        answerHint = findViewById(R.id.answerHint);
        declineHint = findViewById(R.id.declineHint);
        messageView = findViewById(R.id.messageView);
        endCallButton = findViewById(R.id.endCallButton);
        // The tests show this button becoming visible after an answer, and a touch on it closing
        // the screen.
        endCallButton.setOnTouchListener(new SamsungTouchDismissListener(this));

        answerView = answerControl();
        // The tests show a 100-pixel rightward drag answering the call. For declining, a 50-pixel
        // leftward drag is ignored while a 150-pixel one closes the screen.
        answerView.setOnTouchListener(new SamsungSwipeTouchListener(this));
        declineView = declineControl();
        declineView.setOnTouchListener(new SamsungTouchListener(this));
    }
}
