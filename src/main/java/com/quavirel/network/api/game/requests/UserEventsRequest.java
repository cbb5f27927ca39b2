/*
 * Fetches the events of one user from user/<id>/events, parsed as Event[] by EventsRequestBase. It
 * also keeps a caller-chosen tag and reports it through getRequestTag.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;

public class UserEventsRequest extends EventsRequestBase {

    public UserEventsRequest(String requestTag, String userId, Response.Listener<Event[]> responseListener,
                             Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // A null userId is formatted as the text null, giving user/null/events.
        setApiUri(String.format("user/%s/events", userId));
        mRequestTag = requestTag;
    }

    /**
     * Set once in the constructor; it may be null if the caller passes none.
     */
    private String mRequestTag;

    @Override
    protected String getRequestTag() {
        return mRequestTag;
    }
}
