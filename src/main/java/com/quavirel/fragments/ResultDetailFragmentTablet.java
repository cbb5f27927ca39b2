/*
 * Extends the space detail fragment for tablets. After the base view is built, a deferred step
 * loads the large image and inflates a ratings section into the inner container. That section
 * fetches existing reviews, renders one row per review and averages the four scores. Its Add
 * review button opens a dialog whose OK button publishes a RatingSubmitRequestEvent, and a
 * subscriber registered just before the dialog opens turns that event into an upload and a result
 * message. When a transition animation ends, the current space is published as a
 * SpaceSelectedEvent, and photos open in a message dialog.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.activities.LoginActivity;
import com.quavirel.data.UserManager;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.events.RatingSubmitRequestEvent;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;
import com.quavirel.network.api.game.responses.Points;
import com.quavirel.network.api.review.ReviewClient;
import com.quavirel.network.api.review.responses.Review;

import java.util.ArrayList;

public class ResultDetailFragmentTablet extends ResultDetailFragment {

    private static String TAG = "ResultDetailFragmentTablet - ";

    /**
     * Stores the space id as an int under "rid", unlike RTObsFragment, which stores a string under
     * the same key.
     */
    public static ResultDetailFragmentTablet create(Integer id) {

        ResultDetailFragmentTablet fragment = new ResultDetailFragmentTablet();

        Bundle bundle = new Bundle();

        bundle.putInt("rid", id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = super.onCreateView(inflater, container, savedInstanceState);

        // Image and ratings setup is handed to SharedUtils.RunAfter instead of running inside
        // onCreateView itself.
        SharedUtils.RunAfter(1, new Runnable() {
            @Override
            public void run() {
                setupLargeImage();
                addRatingsAndReviews();
            }
        });
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero nextAnim means no custom animation, and returning null leaves the transition to
        // the default handling.
        if (nextAnim == 0) return null;

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug(TAG + " onCreate Animation Started");
            }

            @Override
            public void onAnimationEnd(Animation animation) {



                Logger.debug(TAG + " onCreate Animation Ended");
                // Listeners learn of the space only once the transition has finished. The enter
                // flag is not checked, so exit animations publish too.
                Events.SpaceSelectedEvent.publish(mSpace);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        return anim;

    }

    @Override
    protected void displayPhoto(MapSpace mapSpace) {

        // Shows the space's photos in a MessageDialog titled with the space name, passing the
        // space id to the viewer under "id".
        MessageDialog dialog = new MessageDialog();
        PhotoViewerFragment_ photoViewerFragment = new PhotoViewerFragment_();

        Bundle args = new Bundle();
        args.putInt("id",mapSpace.getId());
        photoViewerFragment.setArguments(args);

        dialog.setTitle(mapSpace.getTitle());
        dialog.setContentFragment(photoViewerFragment);
        dialog.show();

    }

    @Override
    public void addRatingsAndReviews() {


        // Nothing can be shown before a space is bound; mRatingView then acts as the guard that
        // stops the section being inflated twice.
        if(mSpace == null) return;
        Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle() );



        // Do this only once
        if(mRatingView != null) {

            Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle() + ", already populated" );
            return;
        }

        Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle() + ", populating..." );



        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated with no parent and then appended, so the section follows whatever the inner
        // container already holds.
        mRatingView = inflater.inflate(R.layout.details_ratings, null);

        mInnerContainer.addView(mRatingView);

        mReviewProgress = (ProgressBar)mRatingView.findViewById(R.id.review_progress);



        ((TextView)mRatingView.findViewById(R.id.txt_ratings_title)).setText(String.format(getString(R.string.ratings_and_reviews), 0));

        final ReviewClient reviewClient = new ReviewClient(ParkingApplication.getInstance().getRequestQueue());
        final ViewGroup container       = mInnerContainer;

        // Each tap first registers a once-only subscriber on the main looper, in place of the one
        // a refused or cancelled dialog left, and then shows the dialog. The OK button's publish is
        // what triggers the upload.
        final View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //////// Handle Submits /////////

                Events.RatingSubmitRequestEvent.remove(sReviewSubscriber);
                // The new subscriber is kept in sReviewSubscriber so that the next tap can remove
                // it before registering another one.
                Events.RatingSubmitRequestEvent.addOnLooperOnce(sReviewSubscriber = new IEventSubscriber<RatingSubmitRequestEvent.RatingSubmission>() {
                    @Override
                    public void onEventTriggered(RatingSubmitRequestEvent.RatingSubmission submission) {
                        // A null submission is ignored; any other submission is uploaded with the
                        // space id as a string.
                        if (submission != null) {
                            reviewClient.AddReview(Integer.toString(mSpace.getId()), submission, new Response.Listener<Event>() {
                                        @Override
                                        public void onResponse(Event result) {
                                            // Users who are not logged in get the game success
                                            // dialog showing the add_review points, and its first
                                            // button opens the login screen. If the fragment is
                                            // detached or no points config is loaded, the plain
                                            // "review submitted" message is shown instead, as it
                                            // is for logged-in users.
                                            if (!UserManager.getManager().isUserLoggedIn()) {

                                                if (getActivity() == null) {
                                                    ToastManager.getInstance().showStatusMessage(R.string.review_submitted);
                                                    return;
                                                }
                                                final ParkingApplication app = (ParkingApplication) getActivity().getApplication();
                                                Points pointsConfig = app.getGameConfig().getPointsConfig();
                                                if (pointsConfig == null) {
                                                    ToastManager.getInstance().showStatusMessage(R.string.review_submitted);
                                                    return;
                                                }

                                                Dialogs.createGameSuccessDialog(getActivity(), getString(R.string.add_review), pointsConfig.actions.add_review.Points, new Dialogs.ClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        startActivity(LoginActivity.getStartingIntent(ParkingApplication.getAppContext()));
                                                    }
                                                }, new Dialogs.ClickListener() {
                                                    @Override
                                                    public void onClick() {

                                                    }
                                                });
                                            } else
                                                ToastManager.getInstance().showStatusMessage(R.string.review_submitted);
                                        }
                                    }


                                    , new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(String error, String method) {
                                            // Upload failures only show the server message,
                                            // because the dialog was already dismissed when OK was
                                            // accepted.
                                            ToastManager.getInstance().showErrorMessage(error);
                                        }
                                    });
                        }

                    }
                }, Looper.getMainLooper());


                final RatingFragment ratingFragment = new RatingFragment();
                final MessageDialog ratingDialog = new MessageDialog();
                ratingDialog.setContentFragment(ratingFragment);
                ratingDialog.setTitle(R.string.add_review);
                ratingDialog.setIcon(R.drawable.icon_reviews);
                // Cancel has no handler, so a cancelled dialog publishes nothing and its
                // subscriber waits until the next tap removes it.
                ratingDialog.addButton(android.R.string.cancel, null);
                ratingDialog.addButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int overall         = ratingFragment.getOverallRating();
                        int cost            = ratingFragment.getCostRating();
                        int convenience     = ratingFragment.getConvenienceRating();
                        int security        = ratingFragment.getSecurityRating();

                        // Every bar needs at least 1 star; otherwise a validation message is shown
                        // and the dialog stays open so the user can fix it.
                        if (overall == 0 || cost == 0 ||
                                convenience == 0 || security == 0)
                        {
                            ToastManager.getInstance().showErrorMessage(R.string.rating_validation_error);
                            return;
                        }

                        // The submission is built in the order overall, cost, security,
                        // convenience, which differs from the order the values are read above.
                        Events.RatingSubmitRequestEvent.publish(new RatingSubmitRequestEvent.RatingSubmission(
                                overall, cost, security, convenience, ratingFragment.getReviewText()
                        ));

                        // The subscriber registered on the main looper handles the published
                        // event; the dialog is dismissed only after a valid submission.
                        ratingDialog.dismiss();
                    }
                });

                ratingDialog.show();

            }
        };

        Button addReviewButton = (Button)mRatingView.findViewById(R.id.btn_add_review);
        addReviewButton.setOnClickListener(o);

        // Set text to include user points
        final ParkingApplication app = (ParkingApplication) getActivity().getApplication();


        Points pointsConfig         = app.getGameConfig().getPointsConfig();

        // The button label includes the add_review points, or "?" when no points config has been
        // loaded.
        addReviewButton.setText(getString(R.string.submitReview, pointsConfig != null ? String.valueOf(pointsConfig.actions.add_review.Points) : "?"));


        // Reviews are fetched only when the space reports at least one review or vote; otherwise
        // the spinner is just hidden.
        if(mSpace.getRating() != null && (mSpace.getRating().getNumberOfReviews() != 0 || mSpace.getRating().getNumberOfVotes() != 0 )) {
            TextView allReviews                 = (TextView)mInnerContainer.findViewById(R.id.txt_ratings_title);

            // The title shows the space's vote count, not the number of reviews that come back.
            int total   = mSpace.getRating().getNumberOfVotes();

            allReviews.setText(String.format(getString(R.string.ratings_and_reviews), total));

            final RatingBar ratingOverall        = (RatingBar)mInnerContainer.findViewById(R.id.rating_overall);
            final RatingBar ratingCost           = (RatingBar)mInnerContainer.findViewById(R.id.rating_cost);
            final RatingBar ratingConvenience    = (RatingBar)mInnerContainer.findViewById(R.id.rating_convenience);
            final RatingBar ratingSecurity       = (RatingBar)mInnerContainer.findViewById(R.id.rating_security);

            Logger.debug(TAG + "getting reviews for " + mSpace.getTitle() );

            reviewClient.GetReviews(mSpace.getId(), new Response.Listener<ArrayList<Review>>() {
                @Override
                public void onResponse(ArrayList<Review> result) {

                    Logger.debug(TAG + "reviews received for " + mSpace.getTitle() );

                    mReviewProgress.setVisibility(View.GONE);

                    if(result != null && result.size() > 0) {

                        ViewGroup reviewContainer  = (ViewGroup) container.findViewById(R.id.container_reviews);

                        // Running totals of the four scores across the returned reviews; a missing
                        // score adds 0.
                        int robo = 0, co = 0, cov = 0, s = 0;
                        for(Review review : result) {
                            // Render the review
                            View reviewView     = inflater.inflate(R.layout.ratings_list_item, null);
                            View v              = reviewView;

                            if(review.Name == null)
                                ((TextView)v.findViewById(R.id.txt_user)).setText(R.string.anonymous);
                            else
                                ((TextView)v.findViewById(R.id.txt_user)).setText(review.Name);
                            ((TextView)v.findViewById(R.id.txt_date)).setText            (review.getLocalisedDate());


                            // A review without an overall score hides its bar and shows the "no
                            // rating" label instead.
                            if(review.RatingOverall == null) {
                                ((RatingBar)v.findViewById(R.id.ratingBar)).setVisibility(View.GONE);
                                ((TextView)v.findViewById(R.id.txt_norating)).setVisibility(View.VISIBLE);
                            }
                            else
                                ((RatingBar) v.findViewById(R.id.ratingBar)).setRating(review.RatingOverall);

                            robo += review.RatingOverall == null ? 0 : review.RatingOverall;
                            co += review.RatingCost == null ?  0 : review.RatingCost;
                            cov += review.RatingConvenience == null ?  0 : review.RatingConvenience;
                            s += review.RatingSecurity == null ?  0 : review.RatingSecurity;

                            // Null or empty review text shows the "no review" placeholder.
                            if(review.Review == null || review.Review.length() == 0)
                                ((TextView) v.findViewById(R.id.txt_review)).setText(R.string.no_review);
                            else
                                ((TextView)v.findViewById(R.id.txt_review)).setText(review.Review);


                            reviewContainer.addView(reviewView);
                        }



                        // The averages divide by the space's vote count, not by the number of
                        // reviews received, and the division is on ints: a total of 9 over 2 votes
                        // gives 4, not 4.5. The guard avoids dividing by zero.
                        if (mSpace.getRating().getNumberOfVotes() > 0) {

                            ratingOverall.setRating(robo / mSpace.getRating().getNumberOfVotes());
                            ratingCost.setRating(co / mSpace.getRating().getNumberOfVotes());
                            ratingConvenience.setRating(cov / mSpace.getRating().getNumberOfVotes());
                            ratingSecurity.setRating(s / mSpace.getRating().getNumberOfVotes());


                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String err, String method) {
                    // On failure the method and message are logged, the spinner is hidden and the
                    // message is shown to the user.
                    Logger.error(String.format("(%s) %s", method, err));
                    mReviewProgress.setVisibility(View.GONE);
                    ToastManager.getInstance().showErrorMessage(err);
                }
            });

        }
        else
            mReviewProgress.setVisibility(View.GONE);
    }
}
