/*
 * Shared parent for requests whose reply is a single Event. It lazily builds and caches the Gson
 * type for Response<Event> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

import java.lang.reflect.Type;

public abstract class EventRequestBase extends GameRequestBase<Event> {

    EventRequestBase(Response.Listener<Event> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Separate from the static of the same name in EventsRequestBase, which holds the array type
     * instead.
     */
    private static Type sEventResponseType;

    @Override
    protected Type getResponseType() {
        if (sEventResponseType == null) {
            // The anonymous subclass makes TypeToken keep the generic Response<Event> that erasure
            // would drop.
            TypeToken<Response<Event>> tt = new TypeToken<Response<Event>>() {
            };
            sEventResponseType = tt.getType();
        }

        return sEventResponseType;
    }

    @Override
    protected int getMethod() {
        return 0;
    }
}
