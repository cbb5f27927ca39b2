/*
 * Shared parent for requests whose reply is an array of Rank. It lazily builds and caches the Gson
 * type for Response<Rank[]> and returns method code 0, leaving only the path to subclasses.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Rank;

import java.lang.reflect.Type;

public abstract class RanksRequestBase extends GameRequestBase<Rank[]> {

    RanksRequestBase(Response.Listener<Rank[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Distinct from the static in RankRequestBase, because this one describes the array form.
     */
    private static Type sRanksRequestType;

    @Override
    protected Type getResponseType() {
        if(sRanksRequestType == null){
            // The anonymous TypeToken subclass keeps Rank[] inside Response<Rank[]> after erasure.
            sRanksRequestType = new TypeToken<Response<Rank[]>>() {
            }.getType();
        }

        return sRanksRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
