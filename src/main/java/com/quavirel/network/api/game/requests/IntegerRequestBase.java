/*
 * Shared parent for requests whose reply is a single Integer, as used by UserPointsRequest. It
 * caches the Gson type for Response<Integer> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;

import java.lang.reflect.Type;

public abstract class IntegerRequestBase extends GameRequestBase<Integer> {

    IntegerRequestBase(Response.Listener<Integer> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Built on the first getResponseType call; a different static from the identically named field
     * in BatchResultRequestBase.
     */
    private static Type sIntegerRequestType;

    @Override
    protected Type getResponseType() {
        if (sIntegerRequestType == null) {
            // The anonymous TypeToken subclass keeps Response<Integer> intact for Gson despite
            // erasure.
            TypeToken<Response<Integer>> tt = new TypeToken<Response<Integer>>() {
            };
            sIntegerRequestType = tt.getType();
        }

        return sIntegerRequestType;
    }

    @Override
    protected int getMethod() {
        return 0;
    }
}
