/*
 * Fetches the badges of one user from user/<id>/badges, reusing the Badge[] parsing of
 * BadgesRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Badge;

public class UserBadgesRequest extends BadgesRequestBase {

    public UserBadgesRequest(String userId, Response.Listener<Badge[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // The id goes in the middle segment: "12" gives user/12/badges, and null gives
        // user/null/badges.
        setApiUri(String.format("user/%s/badges", userId));
    }
}
