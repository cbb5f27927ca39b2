/*
 * Fetches the points of one user from user/<id>/points, with the reply parsed as a bare Integer by
 * IntegerRequestBase.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;

public class UserPointsRequest extends IntegerRequestBase {

    public UserPointsRequest(String userId, Response.Listener<Integer> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // A null userId is formatted as the text null, giving user/null/points.
        setApiUri(String.format("user/%s/points", userId));
    }
}
