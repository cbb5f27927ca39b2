/*
 * Builds a game request for badges. A blank id asks for the whole collection and any other id asks
 * for one badge, while parsing and the method code come from BadgesRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Badge;

public class BadgesRequest extends BadgesRequestBase {

    public BadgesRequest(String badgeId, Response.Listener<Badge[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        String myResponse;
        // Null and empty ids both give the collection path: "3" gives badges/3, and "" or null
        // gives badges.
        if(badgeId != null && !badgeId.isEmpty()){
            myResponse = String.format("badges/%s", badgeId);
        } else {
            myResponse = "badges";
        }

        setApiUri(myResponse);
    }
}
