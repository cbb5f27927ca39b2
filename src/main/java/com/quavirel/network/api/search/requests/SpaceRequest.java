/*
 * Fetches specific spaces by id from getspace/ and reuses the search response shape.
 */
package com.quavirel.network.api.search.requests;

import com.android.volley.RequestQueue;
import com.quavirel.SharedUtils;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.responses.SearchResponse;

import java.util.List;

public class SpaceRequest extends SearchRequestBase {
    public SpaceRequest(List<Integer> spaceIds, Double lat, Double lng, Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(lat, lng, onSuccess, onFail, requestQueue);
        setApiUri("getspace/");
        addParam("dates", PriceDurationFragment.getPriceDurationKey());
        // Ids are joined with commas, so [12, 40] becomes ids=12,40. spaceIds must not be null,
        // because toArray is called on it.
        addParam("ids", SharedUtils.join(spaceIds.toArray(), ","));
        addParam("structured", "1");
    }
}
