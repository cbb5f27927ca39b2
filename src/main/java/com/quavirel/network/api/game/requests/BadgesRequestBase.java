/*
 * Shared parent for requests whose reply is an array of Badge, used by both BadgesRequest and
 * UserBadgesRequest. It caches the Gson type for Response<Badge[]> and returns method code 0.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Badge;

import java.lang.reflect.Type;

public abstract class BadgesRequestBase extends GameRequestBase<Badge[]> {


    BadgesRequestBase(Response.Listener<Badge[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Filled on the first getResponseType call and shared by all badge requests afterwards.
     */
    private static Type sBadgeResponseType;

    @Override
    protected Type getResponseType() {
        if(sBadgeResponseType == null){
            // The anonymous subclass lets TypeToken capture Response<Badge[]> at runtime despite
            // erasure.
            sBadgeResponseType = new TypeToken<Response<Badge[]>>() {
            }.getType();
        }

        return sBadgeResponseType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
