/*
 * Common root of every game request shown here. It places them all under the api/game base, turns
 * caching off and marks them for signing, and leaves the path, response type and method code to
 * subclasses.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;

public abstract class GameRequestBase<T> extends QuavirelRequestBase<T> {

    protected GameRequestBase(Response.Listener<T> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
        // Runs before every subclass constructor body, so each subclass's later setApiUri call is
        // made with this base already set.
        setBaseApiUri("api/game");
    }

    @Override
    protected boolean shouldCache() {
        // Every game request answers false here, so no subclass opts in to caching.
        return false;
    }

    @Override
    protected boolean shouldSign() {
        return true;
    }
}
