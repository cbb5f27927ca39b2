/*
 * Fetches Points from the fixed points path. Unlike most requests here it extends GameRequestBase
 * directly, so it supplies its own response type and method code instead of using a shared base
 * class.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Points;

import java.lang.reflect.Type;

public class PointsRequest extends GameRequestBase<Points> {

    public PointsRequest(Response.Listener<Points> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        setApiUri("points");
    }

    /**
     * Despite its name, this field holds Response<Points>; it is separate from the identically
     * named static in ActionsRequestBase.
     */
    private static Type sActionRequestType;

    @Override
    protected Type getResponseType() {
        if(sActionRequestType == null){
            // The anonymous subclass lets TypeToken capture Response<Points> so Gson can build
            // Points objects.
            sActionRequestType = new TypeToken<Response<Points>>() {
            }.getType();
        }

        return sActionRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
