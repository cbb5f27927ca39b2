/*
 * Builds the POST that submits a review and its four ratings for a location, and expects a game
 * Event back.
 */
package com.quavirel.network.api.review.requests;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavirel.events.RatingSubmitRequestEvent;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

public class AddReviewRequest extends EventRequestBase {

    public AddReviewRequest(String locationId, RatingSubmitRequestEvent.RatingSubmission submission, Response.Listener<Event> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);

        setApiUri("locations/" + locationId + "/reviews/");

        // The ratings are sent as text, so an Overall of 4 becomes "4"; the review text is sent as
        // given.
        addParam("review", submission.Review);
        addParam("rating_overall", String.valueOf(submission.Overall));
        addParam("rating_cost", String.valueOf(submission.Cost));
        addParam("rating_security", String.valueOf(submission.Security));
        addParam("rating_convenience", String.valueOf(submission.Convenience));
    }

    /**
     * Replaces the GET default from EventRequestBase with POST.
     */
    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }
}
