/*
 * Shared parent for requests whose reply is an array of Level. It lazily builds the Gson type for
 * Response<Level[]> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Level;

import java.lang.reflect.Type;

public abstract class LevelsRequestBase extends GameRequestBase<Level[]> {

    LevelsRequestBase(Response.Listener<Level[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Built once on the first getResponseType call and reused by every LevelsRequest afterwards.
     */
    private static Type sLevelRequestType;

    @Override
    protected Type getResponseType() {
        if(sLevelRequestType == null) {
            // The anonymous TypeToken subclass keeps the Level[] argument after erasure.
            sLevelRequestType = new TypeToken<Response<Level[]>>() {
            }.getType();
        }

        return sLevelRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
