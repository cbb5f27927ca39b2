/*
 * Sets the shared defaults for token requests: the api/tokens base URI, signed requests, no
 * caching and no JWT token. The GET default here is overridden to POST by both GetUserToken and
 * RefreshToken.
 */
package com.quavirel.network.api.users.tokens;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class TokenApiRequestBase extends QuavirelRequestBase {

    public TokenApiRequestBase(Response.Listener successListener,Response.ErrorListener errorListener, RequestQueue requestQueue)
    {
        super(successListener,errorListener,requestQueue);
        setBaseApiUri("api/tokens");
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    @Override
    protected boolean shouldSign() { return true; }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean usesJwtToken() {
        return false;
    }
}
