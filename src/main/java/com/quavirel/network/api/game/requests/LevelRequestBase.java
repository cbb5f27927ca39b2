/*
 * Shared parent for requests whose reply is a single Level, used by LevelRequest and
 * UserLevelRequest. It caches the Gson type for Response<Level> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Level;

import java.lang.reflect.Type;

public abstract class LevelRequestBase extends GameRequestBase<Level> {

    LevelRequestBase(Response.Listener<Level> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Separate from the identically named static in LevelsRequestBase, which holds
     * Response<Level[]> instead.
     */
    private static Type sLevelRequestType;

    @Override
    protected Type getResponseType() {
        if(sLevelRequestType == null) {
            // The anonymous subclass lets TypeToken capture Response<Level> at runtime.
            sLevelRequestType = new TypeToken<Response<Level>>() {
            }.getType();
        }

        return sLevelRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
