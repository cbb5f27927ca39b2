/*
 * Sends a signed update that marks one user as having consented. It works like the general user
 * update: POST with an X-HTTP-Method-Override header of PATCH, a JSON body written by the shared
 * Gson and covered by the signature, and a path made of the id plus a slash. The payload only
 * holds the fixed consent flag, replies parse as Response<User>, and nothing is cached.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.requests.UpdateUserConsentRequest;
import com.quavirel.network.api.users.users.responses.User;

import java.lang.reflect.Type;
import java.util.Map;

public class UpdateUserConsent extends UsersApiRequestBase {

    private static Type sActionRequestType;

    /**
     * Package-private and assigned once in the constructor.
     */
    UpdateUserConsentRequest mRequestPayload;

    @Override
    protected Type getResponseType() {
        // Created on first use and kept for all later instances.
        if(sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<User>>(){}.getType();
        }

        return sActionRequestType;
    }

    public UpdateUserConsent(String socialId, UpdateUserConsentRequest requestPayload, Response.Listener responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {

        super(responseListener, errorListener, requestQueue);

        // A null id becomes the text "null/" through string concatenation.
        setApiUri(socialId + "/");
        mRequestPayload = requestPayload;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected byte[] getBodyPayload() {
        return ParkingApplication.getInstance().getGson().toJson(mRequestPayload).getBytes();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();
        // The override header names PATCH while the transport method stays POST.
        headers.put("X-HTTP-Method-Override", "PATCH");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected boolean includeBodyInSig() {
        return true;
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }
}
