/*
 * Builds the Asus call screen. Answering can be done from the floating answer control or from the
 * answer button inside the layout, and both use one shared listener object. Declining works the
 * same way from either the floating decline control or the layout's decline button. When the ring
 * time runs out with no answer, the screen simply finishes.
 */
package bth.studio.fakecall2;

import android.os.Bundle;
import android.view.View;

/**
 * The Asus call screen: answer or decline with the controls in their windows or the buttons
 * shown while it rings.
 */
public class DisplayAsusActivity extends CallActivity {

    View answerView;
    View declineView;
    View answerButton;
    View declineButton;
    View replyButton;
    View remindButton;
    View endCallButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is the timeout task, so an unanswered call closes after ringTime. The test
        // expects the buttons listed just below to be found after setContentView has run.
        showIncomingCall(R.layout.call_asus, new AsusRingtonePreparedListener(this), this::finish);
        answerButton = findViewById(R.id.answerButton);
        declineButton = findViewById(R.id.declineButton);
        replyButton = findViewById(R.id.replyButton);
        remindButton = findViewById(R.id.remindButton);
        endCallButton = findViewById(R.id.endCallButton);
        endCallButton.setOnTouchListener(new AsusTouchDismissListener(this));

        // One listener instance serves both answer paths, and one serves both decline paths, so
        // each pair behaves identically.
        AsusAnswerClickListener answerListener = new AsusAnswerClickListener(this);
        AsusTouchFinishListener declineListener = new AsusTouchFinishListener(this);
        answerView = answerControl();
        answerView.setOnClickListener(answerListener);
        answerButton.setOnClickListener(answerListener);
        declineView = declineControl();
        declineView.setOnTouchListener(declineListener);
        declineButton.setOnTouchListener(declineListener);
    }
}
