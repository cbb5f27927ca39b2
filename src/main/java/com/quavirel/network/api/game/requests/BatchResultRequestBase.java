/*
 * Shared parent for requests whose reply is a BatchResults object. It supplies the Gson type for
 * Response<BatchResults> and a default method code of 0, which AddEventsRequest overrides.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.BatchResults;

import java.lang.reflect.Type;

public abstract class BatchResultRequestBase extends GameRequestBase<BatchResults> {

    BatchResultRequestBase(Response.Listener<BatchResults> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Despite its name, this field holds the Response<BatchResults> type; it is a different static
     * from the field of the same name in IntegerRequestBase.
     */
    private static Type sIntegerRequestType;

    @Override
    protected Type getResponseType() {
        if (sIntegerRequestType == null) {
            // A TypeToken subclass is needed so the generic Response<BatchResults> survives
            // erasure for Gson.
            TypeToken<Response<BatchResults>> tt = new TypeToken<Response<BatchResults>>() {
            };
            sIntegerRequestType = tt.getType();
        }

        return sIntegerRequestType;
    }

    @Override
    protected int getMethod() {
        // Default for subclasses; AddEventsRequest returns 1 instead.
        return 0;
    }
}
