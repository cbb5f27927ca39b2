/*
 * Builds a game request for actions and picks the path from the id passed in. A blank id asks for
 * the whole collection and any other id asks for one action, while parsing and the method code
 * come from ActionsRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Action;

public class ActionsRequest extends ActionsRequestBase {

    public ActionsRequest(String actionId, Response.Listener<Action[]> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        String myResponse;
        // Null and empty ids both fall back to the collection path: "7" gives actions/7, and "" or
        // null gives actions.
        if(actionId != null && !actionId.isEmpty()){
            myResponse = String.format("actions/%s", actionId);
        } else {
            myResponse = "actions";
        }

        setApiUri(myResponse);
    }
}
