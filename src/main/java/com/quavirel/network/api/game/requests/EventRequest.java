/*
 * Fetches one event by id from events/<id>, parsed as a single Event by EventRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

public class EventRequest extends EventRequestBase {

    public EventRequest(String id, Response.Listener<Event> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // No blank check here, unlike ActionsRequest: a null id is formatted as the text null,
        // giving events/null.
        setApiUri(String.format("events/%s", id));
    }
}
