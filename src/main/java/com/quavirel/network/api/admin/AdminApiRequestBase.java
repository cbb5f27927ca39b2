/*
 * Base for admin requests: it sets the "api" base path and makes every subclass request signed and
 * uncached, leaving endpoint, method and body to subclasses.
 */
package com.quavirel.network.api.admin;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class AdminApiRequestBase<S, T> extends QuavirelRequestBase<T> {

    protected AdminApiRequestBase(Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue)
    {
        super(listener, errorListener, requestQueue);
        setBaseApiUri("api");
    }

    @Override
    protected boolean shouldCache()
    {
        return false;
    }

    @Override
    protected boolean shouldSign()
    {
        return true;
    }
}
