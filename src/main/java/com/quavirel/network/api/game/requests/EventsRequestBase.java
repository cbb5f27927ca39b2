/*
 * Shared parent for requests whose reply is an array of Event, used by EventsRequest and
 * UserEventsRequest. It caches the Gson type for Response<Event[]> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

import java.lang.reflect.Type;

public abstract class EventsRequestBase extends GameRequestBase<Event[]> {

    EventsRequestBase(Response.Listener<Event[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Holds Response<Event[]> once the first getResponseType call has built it; later calls return
     * the same object.
     */
    private static Type sEventResponseType;

    @Override
    protected Type getResponseType() {
        if (sEventResponseType == null) {
            // Capturing the type through an anonymous TypeToken subclass keeps the Event[]
            // argument visible at runtime.
            TypeToken<Response<Event[]>> tt = new TypeToken<Response<Event[]>>() {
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
