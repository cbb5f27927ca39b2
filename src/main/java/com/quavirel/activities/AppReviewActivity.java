/*
 * Full-screen app rating prompt. start opens it with an upward enter animation; the first action
 * records a positive answer and closes, the second records a decline and opens the feedback
 * screen, and a user who declined before sees the alternative prompt text.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavirel.AppReview;
import com.quavirel.R;
import com.quavirel.analytics.Analytics;

public class AppReviewActivity extends BaseFragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AppReviewActivity.class));
        activity.overridePendingTransition(R.anim.enter_up, R.anim.hold);
    }

    private AppReview mAppReview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mAppReview = AppReview.getInstance();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appreview_layout);

        final TextView title = (TextView)findViewById(R.id.txt_review_prompt);

        Analytics.logAppRatingShown();

        // Use the alternative prompt once the user has declined before
        if (mAppReview.getNoCount() > 0) {
            title.setText(R.string.rating2);
        }
    }

    public void onAction1Click(View view) {
        Analytics.logAppRatingAction();
        mAppReview.yes();
        finish();
    }

    public void onAction2Click(View view) {
        no();
        finish();
    }

    private void no() {
        mAppReview.no();
        // Feedback is started before finish in onAction2Click, so it opens over the closing
        // prompt.
        FeedbackActivity.start(this);
    }
}
