/*
 * Lists reviews for a location by GET; for location 12 the path is locations/12/reviews/, the same
 * path AddReviewRequest posts to.
 */
package com.quavirel.network.api.review.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.review.responses.Review;

import java.util.ArrayList;

public class GetReviewsRequest extends ReviewsRequestBase {
    public GetReviewsRequest(int locationId, Response.Listener<ArrayList<Review>> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
        setApiUri("locations/" + locationId + "/reviews/");
    }
}
