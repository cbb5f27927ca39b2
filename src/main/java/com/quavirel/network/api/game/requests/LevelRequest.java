/*
 * Fetches one level by id from level/<id>, parsed as a single Level by LevelRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Level;

public class LevelRequest extends LevelRequestBase {

    public LevelRequest(String levelId, Response.Listener<Level> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
        // A null levelId is formatted as the text null, giving level/null.
        setApiUri(String.format("level/%s", levelId));
    }
}
