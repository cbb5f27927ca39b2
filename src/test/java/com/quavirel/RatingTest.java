/*
 * Covers posting a space rating and review from the results details: the add-review button opens
 * the rating screen, the four star bars and review text are filled in, and after a refresh the
 * details show the updated aggregate ratings and the review. A rating with any bar left at zero
 * must neither raise a submit event nor close the screen.
 */
package com.quavirel;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavirel.activities.RatingActivity_;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.events.Events;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RatingTest extends ContributionTestBase {

    @Test
    public void aReviewFromTheDetailsIsPostedAndListed() throws Exception {
        signIn("driver@example.com", "driver123");
        ResultsActivity_ results = openResults();
        RatingActivity_ rating = ratingFromDetails(results);
        // Space 101 starts with two ratings, so the new one brings the vote count to three.
        assertTrue(Screens.texts(results).contains("Ratings and reviews (2)"));
        rate(rating, 3, 2, 1, 4);
        ((TextView) rating.findViewById(R.id.edit_review)).setText("Handy for the theatres.");
        rating.findViewById(R.id.btn_ok).performClick();
        waitFor("review posted", () -> Screens.texts(rating).contains("Review submitted."));

        // the refreshed results carry the new rating, and the details list the review
        results.findViewById(R.id.btn_refresh).performClick();
        // The refreshed data is the signal: the vote count reaching 3 shows the posted rating was
        // counted.
        waitFor("new results", () -> DataModel.getSpace(101).getRating().getNumberOfVotes() == 3);
        chooseSpace(results, 101);
        View again = detailsPage(results, 101);
        waitFor("reviews", () -> Screens.texts(results).contains("Handy for the theatres."));
        // These bars show the aggregate over all three votes, not the values just submitted (3, 1
        // and 4).
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_overall)).getRating(), 0);
        assertEquals(3f, ((RatingBar) again.findViewById(R.id.rating_convenience)).getRating(), 0);
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_security)).getRating(), 0);
    }

    @Test
    public void aRatingWithAStarMissingIsNotSent() throws Exception {
        RatingActivity_ rating = ratingFromDetails(openResults());
        AtomicBoolean sent = new AtomicBoolean();
        // The listener records whether any submit request event is raised.
        Events.RatingSubmitRequestEvent.add(submission -> sent.set(true));
        // Convenience is left at zero stars, the missing rating.
        rate(rating, 4, 3, 0, 5);
        rating.findViewById(R.id.btn_ok).performClick();
        waitFor("message", () -> Screens.texts(rating).contains("Please give a rating."));
        assertFalse(sent.get() || rating.isFinishing());
    }

    /** The rating screen that the add-review button of space 101's details opens. */
    private static RatingActivity_ ratingFromDetails(ResultsActivity_ results) {
        chooseSpace(results, 101);
        View details = detailsPage(results, 101);
        // The reviews section, with its add-review button, loads after the details page itself.
        waitFor("reviews", () -> details.findViewById(R.id.btn_add_review) != null);
        details.findViewById(R.id.btn_add_review).performClick();
        return follow(results, RatingActivity_.class);
    }

    /**
     * Arguments map in order to the overall, cost, convenience and security bars.
     */
    private static void rate(RatingActivity_ rating, int overall, int cost, int convenience, int security) {
        ((RatingBar) rating.findViewById(R.id.rating_overall)).setRating(overall);
        ((RatingBar) rating.findViewById(R.id.rating_cost)).setRating(cost);
        ((RatingBar) rating.findViewById(R.id.rating_convenience)).setRating(convenience);
        ((RatingBar) rating.findViewById(R.id.rating_security)).setRating(security);
    }
}
