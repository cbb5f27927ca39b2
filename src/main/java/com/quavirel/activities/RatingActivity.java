/*
 * Collects four sub-ratings and a review text from RatingFragment, seeded with the intent's
 * "rating" float, and publishes them as a rating submission event before closing. Submission is
 * refused with an error toast while any sub-rating is zero.
 */
package com.quavirel.activities;

import android.content.Intent;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.events.Events;
import com.quavirel.events.RatingSubmitRequestEvent;
import com.quavirel.fragments.RatingFragment;

public class RatingActivity extends BaseFragmentActivity {

    RatingFragment mRatingFragment;

    protected void afterViews() {

        Intent extras = getIntent();

        // A missing extra yields 0.
        float userRating= extras.getFloatExtra("rating",0);

        mRatingFragment.setRating(userRating);

        Logger.debug("Started Rating Activity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    public void btn_ok() {

        int ratingOverall=mRatingFragment.getOverallRating();
        int ratingCost=mRatingFragment.getCostRating();
        int ratingConvenience=mRatingFragment.getConvenienceRating();
        int ratingSecurity=mRatingFragment.getSecurityRating();


        // Zero marks a category left unrated; e.g. overall 4 with cost 0 blocks the submission and
        // keeps the screen open.
        if (ratingOverall == 0 || ratingCost == 0 || ratingConvenience == 0 || ratingSecurity == 0) {

            ToastManager.getInstance().showErrorMessage(R.string.rating_validation_error);
        }
        else{

            RatingSubmitRequestEvent.RatingSubmission rating_data=new RatingSubmitRequestEvent.RatingSubmission(
                    ratingOverall,
                    ratingCost,
                    ratingSecurity,
                    ratingConvenience,
                    mRatingFragment.getReviewText());


            Events.RatingSubmitRequestEvent.publish(rating_data);
            close();
        }
    }

    private void close() {
        finish();
        // Called after finish so the exit uses the hold and slide-down animations instead of the
        // default transition.
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }
}
