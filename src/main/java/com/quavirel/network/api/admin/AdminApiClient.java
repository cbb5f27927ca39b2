/*
 * Entry point for admin calls that holds one Volley RequestQueue and, for each call, builds a
 * SubmitRtObs request on that queue and sends it straight away.
 */
package com.quavirel.network.api.admin;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.admin.requests.RtObsRequest;

public class AdminApiClient
{
    private final RequestQueue mRequestQueue;

    public AdminApiClient(RequestQueue requestQueue)
    {
        this.mRequestQueue = requestQueue;
    }

    /**
     * Returns nothing, so results reach the caller only through the two listeners.
     */
    public void SubmitRtObs(RtObsRequest request, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        new SubmitRtObs(request, listener, errorListener, mRequestQueue).send();
    }
}
