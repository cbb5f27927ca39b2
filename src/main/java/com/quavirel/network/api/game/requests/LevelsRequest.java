/*
 * Fetches the list of levels, parsed as Level[] by LevelsRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Level;

public class LevelsRequest extends LevelsRequestBase {

    public LevelsRequest(Response.Listener<Level[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // The list uses the same level segment as LevelRequest, with no id after it.
        setApiUri("level");
    }
}
