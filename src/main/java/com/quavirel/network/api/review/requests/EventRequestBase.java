/*
 * Base for review requests whose reply is a game Event wrapped in the API's Response envelope;
 * subclasses set the path and may change the method.
 */
package com.quavirel.network.api.review.requests;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

import java.lang.reflect.Type;

public abstract class EventRequestBase extends ReviewRequestBase<Event> {

    private static Type sEventResponseType;

    EventRequestBase(Response.Listener<Event> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
    }

    /**
     * Built once and shared by all subclasses, because the static field belongs to this class.
     */
    @Override
    protected Type getResponseType() {
        if (sEventResponseType == null) {
            sEventResponseType = new TypeToken<Response<Event>>()
            {}.getType();
        }

        return sEventResponseType;
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

}
