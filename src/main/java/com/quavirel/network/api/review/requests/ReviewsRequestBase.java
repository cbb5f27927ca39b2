/*
 * Base for review requests that return a list of reviews, decoded from the Response envelope and
 * fetched by GET.
 */
package com.quavirel.network.api.review.requests;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.review.responses.Review;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ReviewsRequestBase extends ReviewRequestBase<ArrayList<Review>> {

    /**
     * Private to this class, so it is separate from EventRequestBase's field of the same name; it
     * holds the Response<ArrayList<Review>> type and is built on first use.
     */
    private static Type sEventResponseType;

    ReviewsRequestBase(Response.Listener<ArrayList<Review>> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
    }

    @Override
    protected Type getResponseType() {
        if (sEventResponseType == null) {
            sEventResponseType = new TypeToken<Response<ArrayList<Review>>>()
            {}.getType();
        }

        return sEventResponseType;
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

}
