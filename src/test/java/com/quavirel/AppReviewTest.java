/*
 * Checks when the review prompt appears, using the launch counter and the launcher screen.
 * launches bumps AppReview's shared count. Screens.startLauncher then starts the home screen, and
 * started or prompt looks for an AppReviewActivity that home queued. AppTestBase's teardown clears
 * AppReview's statics, so each test counts from its own start.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quavirel.activities.AppReviewActivity;
import com.quavirel.activities.FeedbackActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The review prompt: every fifth launch until the user rates the app. */
public class AppReviewTest extends AppTestBase {

    /** More starts of the app, each counted as ParkingApplication.onCreate counts it. */
    private static void launches(int count) {
        for (int i = 0; i < count; i++) AppReview.getInstance().incrementLaunchCount();
    }

    private static Activity prompt(Activity home) {
        // start asserts that the intent is non-null, so this fails whenever home queued no review
        // screen.
        return follow(home, AppReviewActivity.class);
    }

    @Test
    public void fifthLaunchAsksForAReviewAndNoThanksOffersFeedback() throws Exception {
        launches(3); // with this test's own start: the fourth
        // Four launches is one short of five, so home queues no prompt and started returns null.
        assertNull(started(Screens.startLauncher(), AppReviewActivity.class));
        launches(1);
        Activity review = prompt(Screens.startLauncher());
        assertTrue(Screens.texts(review).contains("Are you enjoying the app?"));

        review.findViewById(R.id.btn_action2).performClick();
        Activity feedback = follow(review, FeedbackActivity.class);
        assertTrue(Screens.texts(feedback).contains("Would you like to tell us how to make the app better?"));
        // The intent this click starts carries the mail intent in its EXTRA_INTENT extra, so the
        // address is read from that inner intent.
        Intent mail = startedByClick(feedback, R.id.btn_action1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support-en-us@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void ratingTheAppEndsThePrompts() throws Exception {
        launches(4);
        Activity review = prompt(Screens.startLauncher());
        assertEquals(Uri.parse("market://details?id=com.quavirel"), startedByClick(review, R.id.btn_action1).getData());

        // Four launches plus the test's own start made five, and five more make ten, a launch that
        // would otherwise prompt again. null here shows that rating stopped the prompts.
        launches(5); // the tenth
        assertNull(started(Screens.startLauncher(), AppReviewActivity.class));
    }
}
