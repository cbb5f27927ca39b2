/*
 * Base for user requests that sends a typed payload as a signed JSON POST under the api/user base
 * path. The payload is serialized with the application's shared Gson when the base class asks for
 * the body, and caching is turned off.
 */
package com.quavirel.network.api.auth;

import com.android.volley.RequestQueue;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

import java.util.Map;

abstract public class UserApiRequestBase<S, T> extends QuavirelRequestBase<T> {
    
    /**
     * Stored as given and serialized only when the body is requested, so changes to it before then
     * are sent.
     */
    protected S mPayload;
    
    protected UserApiRequestBase(S payload, Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue)
    {
        super(listener, errorListener, requestQueue);
        mPayload = payload;
        setBaseApiUri("api/user");
    }
    

    @Override
    protected byte[] getBodyPayload() {
        // String.getBytes() with no charset uses the platform default encoding.
        return getJson(mPayload).getBytes();
    }
    
    private String getJson(S o)
    {
        return ParkingApplication.getInstance().getGson().toJson(o);
    }

    @Override
    protected int getMethod() {
        return com.android.volley.Request.Method.POST;
    }

    @Override
    protected Map<String, String> getHeaders() {
        // Adds to the base class's header map, so headers set by the base are kept.
        Map<String, String> headers = super.getHeaders();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected boolean shouldCache()
    {
        return false;
    }
 
    /**
     * Returns true so the JSON body is covered by the request signature as well.
     */
    @Override
    protected boolean includeBodyInSig()
    {
        return true;
    }
    
    @Override
    protected boolean shouldSign()
    {
        return true;
    }
}
