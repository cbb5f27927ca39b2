/*
 * Modal feedback prompt that reuses the review layout, swapping in feedback texts and an email
 * icon. Back is ignored, so only the two action handlers close it, and the first one also sends
 * feedback after closing.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavirel.R;
import com.quavirel.SharedUtils;

public class FeedbackActivity extends BaseFragmentActivity {

    private TextView txtTitle;
    private TextView txtPrompt;
    private Button btnAction1;

    /**
     * Starts the prompt from an activity with a slide-up entry while the caller holds in place.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
        context.overridePendingTransition(R.anim.enter_up, R.anim.hold);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appreview_layout);

        txtTitle = (TextView) findViewById(R.id.txt_review_title);
        txtTitle.setText(R.string.feedback_title);
        txtPrompt = (TextView) findViewById(R.id.txt_review_prompt);
        txtPrompt.setText(R.string.feedback1);
        btnAction1 = (Button) findViewById(R.id.btn_action1);
        btnAction1.setText(R.string.feedback_yes);
        // The icon is placed to the left of the button text.
        btnAction1.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.signin_email), null, null, null);
    }

    @Override
    public void onBackPressed() {
        // Keep this dialog open...
    }

    /**
     * finish is called first, then feedback is sent with a null second argument.
     */
    public void onAction1Click(View v) {
        close();
        SharedUtils.sendFeedback(this, null);
    }

    public void onAction2Click(View v) {
        close();
    }

    /**
     * Shared exit for both actions, so each plays the same slide-down animation.
     */
    private void close() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }
}
