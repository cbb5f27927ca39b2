/*
 * Thin entry point that turns search calls into request objects bound to one shared Volley queue
 * and sends each one at once. Results and failures reach the caller only through the given
 * listeners, since both methods return nothing.
 */
package com.quavirel.network.api.search;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.requests.SearchRequest;
import com.quavirel.network.api.search.requests.SpaceRequest;
import com.quavirel.network.api.search.responses.SearchResponse;

import java.util.List;

public class SearchClient {
    private RequestQueue mRequestQueue;

    public SearchClient(RequestQueue requestQueue)    {
        mRequestQueue = requestQueue;
    }

    /**
     * Builds a fresh SearchRequest for each call; a null max, unit or extra_fee leaves that query
     * parameter out, and a null sortType falls back to distance.
     */
    public void search(String query, Double lat, Double lng, boolean accurate, String sortType, Integer max, String unit, String extra_fee, String bag, Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail){
        new SearchRequest(query, lat, lng, accurate, sortType, max, unit, extra_fee, bag, onSuccess, onFail, mRequestQueue).send();
    }

    public void getSpace(List<Integer> spaceIds, Double latitude, Double longitude, Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail) {
        new SpaceRequest(spaceIds, latitude, longitude, onSuccess, onFail, mRequestQueue).send();
    }
}
