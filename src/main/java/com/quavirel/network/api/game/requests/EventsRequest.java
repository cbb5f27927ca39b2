/*
 * Fetches the full event list from the fixed events path; the reply is parsed as Event[] by
 * EventsRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

public class EventsRequest extends EventsRequestBase {

    public EventsRequest(Response.Listener<Event[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        String myResponse = "events";

        setApiUri(myResponse);
    }
}
