/*
 * Entry point for the user account calls, sharing one Volley RequestQueue. Each method builds its
 * request class from the caller's payload and listeners and sends it at once, with the outcome
 * delivered only to those listeners.
 */
package com.quavirel.network.api.auth;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.requests.FreeEmailRequest;
import com.quavirel.network.api.auth.requests.FreeNameRequest;
import com.quavirel.network.api.auth.requests.ResetRequest;
import com.quavirel.network.api.auth.responses.FreeNameResponse;
import com.quavirel.network.api.auth.responses.ResetResponse;

public class UserApiClient
{
    private final RequestQueue mRequestQueue;

    public UserApiClient(RequestQueue requestQueue)
    {
        this.mRequestQueue = requestQueue;
    }

    public void FreeName(FreeNameRequest request, Response.Listener<FreeNameResponse> listener, Response.ErrorListener errorListener)
    {
        new FreeName(request, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Reuses FreeNameResponse, so an email check reports through the same free flag as a name
     * check.
     */
    public void FreeEmail(FreeEmailRequest request, Response.Listener<FreeNameResponse> listener, Response.ErrorListener errorListener)
    {
        new FreeEmail(request, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Sends a ResetRequest; success arrives as a ResetResponse whose reset flag carries the
     * result.
     */
    public void Reset(ResetRequest request, Response.Listener<ResetResponse> listener, Response.ErrorListener errorListener)
    {
        new Reset(request, listener, errorListener, mRequestQueue).send();
    }
}
