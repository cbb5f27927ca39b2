/*
 * Common base for booking requests under api/users. It carries an optional typed payload S and
 * defaults to signed, uncached GET requests, which subclasses may override.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class BookingApiRequestBase<S, T> extends QuavirelRequestBase<T> {
    /**
     * Not read here; each subclass decides whether the payload reaches the request.
     */
    protected S mPayload;

    protected BookingApiRequestBase(S payload, Response.Listener<T> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(onSuccess, onFail, requestQueue);
        mPayload = payload;
        setBaseApiUri("api/users");
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldSign() {
        return true;
    }
}
