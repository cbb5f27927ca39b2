/*
 * Shared base for the search endpoints that fixes the api base path, makes every request a signed
 * GET without caching, and supplies the Gson type that wraps SearchResponse in the common Response
 * envelope. Subclasses only choose the endpoint and add parameters.
 */
package com.quavirel.network.api.search.requests;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.responses.SearchResponse;

import java.lang.reflect.Type;

public abstract class SearchRequestBase extends QuavirelRequestBase<SearchResponse> {
    /**
     * The field is per instance, so each request object builds its TypeToken once, on first use.
     */
    private Type sStringResponseType;

    protected SearchRequestBase(Double lat, Double lng, Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(lat, lng, onSuccess, onFail, requestQueue);
        setBaseApiUri("api");
    }

    /**
     * Variant with no location, which passes null coordinates to the parent.
     */
    protected SearchRequestBase(Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        this(null, null, onSuccess, onFail, requestQueue);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type Response<SearchResponse>,
        // which erasure would otherwise hide from Gson.
        if (sStringResponseType == null)
            sStringResponseType = new TypeToken<Response<SearchResponse>>() {}.getType();
        
        return sStringResponseType;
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
