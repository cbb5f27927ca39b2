/*
 * Sends a batch of events to the events path. The action ids, rids and data values are packed into
 * three parameters, and the reply is parsed as BatchResults by the parent. It is the only request
 * here that overrides the method code to 1, and it carries a tag chosen by the caller.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.SharedUtils;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResults;

public class AddEventsRequest extends BatchResultRequestBase {

    private String mRequestTag;

    public AddEventsRequest(String requestTag, Action.ActionIdEnum[] actionIds, String[] rids, Object[] data,
                            Response.Listener<BatchResults> responseListener,
                            Response.ErrorListener errorListener, RequestQueue requestQueue) {

        super(responseListener, errorListener, requestQueue);

        setApiUri("events");

        // Each array goes through SharedUtils.join with ";" as the separator argument, so the
        // three lists travel as three separate parameters.
        addParam("action_id", SharedUtils.join(actionIds, ";"));
        addParam("rid", SharedUtils.join(rids, ";"));
        addParam("data", SharedUtils.join(data, ";"));

        mRequestTag = requestTag;
    }

    @Override
    protected String getRequestTag(){
        return mRequestTag;
    }

    /**
     * Replaces the 0 inherited from BatchResultRequestBase.
     */
    @Override
    protected int getMethod(){
        return 1;
    }
}
