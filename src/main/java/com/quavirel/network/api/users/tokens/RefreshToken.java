/*
 * Builds a POST to the token endpoint that trades a refresh token for a new TokenResponse. The
 * constructor fills a PPRefreshTokenRequest with the inherited client constants and the given
 * refresh token. getBodyPayload serializes that object with the application's Gson instance when
 * the request is sent.
 */
package com.quavirel.network.api.users.tokens;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.tokens.requests.PPRefreshTokenRequest;
import com.quavirel.network.api.users.tokens.responses.TokenResponse;

import java.lang.reflect.Type;
import java.util.Map;

public class RefreshToken extends TokenApiRequestBase {
    private PPRefreshTokenRequest mTokenRequest;

    private static Type sActionRequestType;

    public RefreshToken(String refresh_token, Response.Listener successLister , Response.ErrorListener errorListener, RequestQueue requestQueue)
    {
        super(successLister,errorListener,requestQueue);
        mTokenRequest = new PPRefreshTokenRequest();
        mTokenRequest.client_id = CLIENT_ID;
        mTokenRequest.client_secret = KEY;
        mTokenRequest.refresh_token = refresh_token;
        // Empty API URI under the api/tokens base set by TokenApiRequestBase.
        setApiUri("");

    }

    @Override
    protected Type getResponseType()
    {
        // Builds the response Type on first use; this static cache is shared across instances.
        if (sActionRequestType == null)
        {
            sActionRequestType = new TypeToken<Response<TokenResponse>>(){}.getType();
        }

        return sActionRequestType;
    }

    @Override
    protected byte[] getBodyPayload() {
        return getJson().getBytes();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // Adds the JSON content type on top of the headers the base class returns.
        headers.put("Content-Type","application/json");
        return headers;
    }

    private String getJson() {
        return ParkingApplication.getInstance().getGson().toJson(mTokenRequest);
    }


    @Override
    protected int getMethod() {
        // Overrides the GET default of TokenApiRequestBase.
        return Request.Method.POST;
    }
}
