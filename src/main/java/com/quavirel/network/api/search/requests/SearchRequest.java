/*
 * Fills in the query for the search/ endpoint, adding the fixed flags first and the optional
 * values only when they are given.
 */
package com.quavirel.network.api.search.requests;

import com.android.volley.RequestQueue;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.responses.SearchResponse;

public class SearchRequest extends SearchRequestBase {
    public SearchRequest(String query, Double lat, Double lng, boolean accurate, String sortType, Integer max, String unit, String extra_fee, String bag, Response.Listener<SearchResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(lat, lng, onSuccess, onFail, requestQueue);
        setApiUri("search/");
        // The dates key is read from PriceDurationFragment when the request is built, not when it
        // is sent.
        addParam("dates", PriceDurationFragment.getPriceDurationKey());
        // true sends reload=1 and false sends reload=0.
        addParam("reload", accurate ? "1" : "0");
        addParam("sort", sortType != null ? sortType : "distance");

        addParam("stringrefs", "1");
        addParam("structured", "1");

        // A max of 5 becomes maxr=5, while null leaves maxr out entirely.
        if (max != null) {
            addParam("maxr", String.valueOf(max));
        }
        // The extra_fee value is sent under the parameter name src.
        if (extra_fee != null) {
            addParam("src", extra_fee);
        }
        if (unit != null) {
            addParam("unit", unit);
        }
    }
}
