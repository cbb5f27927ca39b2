/*
 * Entry point for review calls. Each method builds a request object bound to the shared queue and
 * sends it at once, and results or errors go to the caller's listeners.
 */
package com.quavirel.network.api.review;

import com.android.volley.RequestQueue;
import com.quavirel.events.RatingSubmitRequestEvent;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;
import com.quavirel.network.api.review.requests.AddReviewRequest;
import com.quavirel.network.api.review.requests.GetReviewsRequest;
import com.quavirel.network.api.review.responses.Review;

import java.util.ArrayList;

public class ReviewClient {
    private RequestQueue mRequestQueue;

    public ReviewClient(RequestQueue requestQueue) {
        this.mRequestQueue = requestQueue;
    }

    /**
     * Posts the submission to locations/{locationId}/reviews/ and reports the game Event that
     * results.
     */
    public void AddReview(String locationId, RatingSubmitRequestEvent.RatingSubmission submission, Response.Listener<Event> listener, Response.ErrorListener errorListener) {
        AddReviewRequest request = new AddReviewRequest(locationId, submission, listener, errorListener, mRequestQueue);
        request.send();
    }

    /**
     * Reads the same reviews path with GET, taking the location id as an int.
     */
    public void GetReviews(int locationId, Response.Listener<ArrayList<Review>> listener, Response.ErrorListener errorListener) {
        GetReviewsRequest request = new GetReviewsRequest(locationId, listener, errorListener, mRequestQueue);
        request.send();
    }
}
