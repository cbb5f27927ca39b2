/*
 * Offers one entry point per token operation over a shared Volley RequestQueue. Each method
 * constructs the matching request object with the caller's listeners and sends it at once. Results
 * arrive only through those listeners, and nothing is returned.
 */
package com.quavirel.network.api.users.tokens;

import com.android.volley.RequestQueue;
import com.quavirel.data.AuthProvider;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.tokens.responses.TokenResponse;

public class TokenApiClient {

    private RequestQueue mRequestQueue;

    public TokenApiClient(RequestQueue requestQueue) {

        mRequestQueue = requestQueue;
    }

    public void GetUserToken(String username, String password, AuthProvider authProvider,
                             Response.Listener<TokenResponse> successListener,
                             Response.ErrorListener errorListener) {
        GetUserToken request = new GetUserToken(username, password, authProvider, successListener, errorListener, mRequestQueue);
        request.send();
    }

    /**
     * The refresh token is not checked here; it is placed into the request body as given.
     */
    public void RefreshToken(String refresh_token,Response.Listener<TokenResponse> successListener,
                             Response.ErrorListener errorListener) {
        RefreshToken request = new RefreshToken(refresh_token, successListener, errorListener, mRequestQueue);
        request.send();
    }
}
