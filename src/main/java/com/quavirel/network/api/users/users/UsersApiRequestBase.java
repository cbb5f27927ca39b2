/*
 * Common base for user-account requests: it turns signing on, defaults to GET, sets the api/users
 * base path and adds the cid parameter with CLIENT_ID. Subclasses then set their own resource path
 * and may override the method.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class UsersApiRequestBase extends QuavirelRequestBase {
    @Override
    protected boolean shouldSign() {
        return true;
    }

    protected UsersApiRequestBase(Response.Listener responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
        setBaseApiUri("api/users");
        // Runs in the superclass constructor, before any subclass constructor sets its own path or
        // payload.
        addParam("cid", CLIENT_ID);
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }
}
