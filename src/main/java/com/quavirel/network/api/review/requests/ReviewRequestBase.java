/*
 * Shared setup for review requests: each is signed and not cached, and starts from the "api" base
 * URI before a subclass sets its own path.
 */
package com.quavirel.network.api.review.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class ReviewRequestBase<T> extends QuavirelRequestBase<T> {

    protected ReviewRequestBase(Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
        setBaseApiUri("api");
    }

    @Override
    protected boolean shouldSign() {
        return true;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

}
