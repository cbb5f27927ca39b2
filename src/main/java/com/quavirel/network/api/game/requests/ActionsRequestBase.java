/*
 * Shared parent for requests whose reply is an array of Action. It supplies the Gson type used to
 * parse the wrapped Response<Action[]> and a method code of 0, so ActionsRequest only has to set
 * the path.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Action;

import java.lang.reflect.Type;

public abstract class ActionsRequestBase extends GameRequestBase<Action[]> {


    ActionsRequestBase(Response.Listener<Action[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);
    }

    /**
     * Built on the first getResponseType call and then reused by every instance of every subclass.
     */
    private static Type sActionRequestType;

    @Override
    protected Type getResponseType() {
        if(sActionRequestType == null){
            // The anonymous TypeToken subclass keeps the generic argument that erasure would
            // otherwise drop, so the parser sees Response<Action[]> rather than a raw Response.
            sActionRequestType = new TypeToken<Response<Action[]>>() {
            }.getType();
        }

        return sActionRequestType;
    }

    @Override
    protected int getMethod(){
        return 0;
    }
}
