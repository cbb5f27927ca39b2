/*
 * Fetches the rank of one user from user/<id>/rank, parsed as a single Rank by RankRequestBase. It
 * keeps a caller-chosen tag that getRequestTag returns.
 */
package com.quavirel.network.api.game.requests;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Rank;

public class UserRankRequest extends RankRequestBase {

    public UserRankRequest(String requestTag, String userId, Response.Listener<Rank> responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(responseListener, errorListener, requestQueue);

        // The id fills the middle segment, for example "5" gives user/5/rank.
        setApiUri(String.format("user/%s/rank", userId));
        mRequestTag = requestTag;
    }

    /**
     * Assigned only in the constructor, after super returns; null if the caller passes null.
     */
    private String mRequestTag;

    @Override
    protected String getRequestTag() {
        return mRequestTag;
    }
}
