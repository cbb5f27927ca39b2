/*
 * Describes a plain GET of any URL whose result type is String, with signing and caching turned
 * off and no extra headers supplied.
 */
package com.quavirel.network.api.page;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.RequestBase;
import com.quavirel.network.api.Response;

import java.lang.reflect.Type;
import java.util.Map;

public class PageRequest extends RequestBase<String> {

    /**
     * Filled on the first getResponseType call and then reused by every instance; the anonymous
     * TypeToken subclass is what captures String as a Type.
     */
    private static Type sActionRequestType;
    private String url;

    protected PageRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, RequestQueue requestQueue, String url) {
        super(listener, errorListener, requestQueue);
        this.url = url;
    }

    @Override
    protected Type getResponseType() {
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<String>()
            {}.getType();
        }

        return sActionRequestType;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected boolean shouldSign() {
        return false;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    @Override
    protected boolean parseResponse() {
        return false;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    /**
     * Unlike shouldSign, this returns true; RequestBase reads both flags.
     */
    @Override
    protected boolean usesJwtToken() {
        return true;
    }
}
