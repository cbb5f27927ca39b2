/*
 * Fetches the statistics of one user from user/<id>/stats and parses the reply as
 * UserStatResponse. It extends GameRequestBase directly, so it defines its own cached response
 * type and method code 0, and it keeps a caller-chosen tag for getRequestTag.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.UserStatResponse;

import java.lang.reflect.Type;

public class UserStatsRequest extends GameRequestBase<UserStatResponse> {

    public UserStatsRequest(String requestTag, String userId, Response.Listener<UserStatResponse> responseListener,
                            Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // A null userId is formatted as the text null, giving user/null/stats.
        setApiUri(String.format("user/%s/stats", userId));
        mRequestTag = requestTag;
    }

    /**
     * Static and shared by all instances; built on the first getResponseType call.
     */
    private static Type sStatsRequestType;
    /**
     * Per-instance tag set once in the constructor, possibly null.
     */
    private String mRequestTag;

    @Override
    protected Type getResponseType() {
        if (sStatsRequestType == null) {
            // The anonymous TypeToken subclass captures Response<UserStatResponse> so Gson sees
            // the concrete payload type despite erasure.
            sStatsRequestType = new TypeToken<Response<UserStatResponse>>() {
            }.getType();
        }

        return sStatsRequestType;
    }

    @Override
    protected String getRequestTag() {
        return mRequestTag;
    }

    @Override
    protected int getMethod() {
        return 0;
    }
}
