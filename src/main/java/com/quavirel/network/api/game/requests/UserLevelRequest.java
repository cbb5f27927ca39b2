/*
 * Fetches the level of one user from user/<id>/level, parsed as a single Level by
 * LevelRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Level;

public class UserLevelRequest extends LevelRequestBase {

    public UserLevelRequest(String userId, Response.Listener<Level> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // The id fills the middle segment: "12" gives user/12/level.
        setApiUri(String.format("user/%s/level", userId));
    }
}
