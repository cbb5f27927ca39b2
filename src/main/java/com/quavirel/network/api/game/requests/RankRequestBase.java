/*
 * Shared parent for requests whose reply is a single Rank, as used by UserRankRequest. It caches
 * the Gson type for Response<Rank> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Rank;

import java.lang.reflect.Type;

public abstract class RankRequestBase extends GameRequestBase<Rank> {

    RankRequestBase(Response.Listener<Rank> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Filled on the first getResponseType call and reused afterwards by every subclass instance.
     */
    private static Type sRankRequestType;

    @Override
    protected Type getResponseType() {
        if(sRankRequestType == null){
            // The anonymous TypeToken subclass keeps the generic Response<Rank> visible at
            // runtime.
            sRankRequestType = new TypeToken<Response<Rank>>() {
            }.getType();
        }

        return sRankRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
