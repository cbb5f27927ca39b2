/*
 * Builds a signed POST that creates a user from a social sign-up payload. The payload given to the
 * constructor becomes JSON through the application's shared Gson when the body is asked for, goes
 * out with a JSON content type and is part of the signature. The reply is read as Response<User>,
 * is never cached, and no JWT token is attached.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.requests.CreateFacebookUserRequest;
import com.quavirel.network.api.users.users.responses.User;

import java.lang.reflect.Type;
import java.util.Map;

public class CreateFacebookUser extends UsersApiRequestBase {

    private CreateFacebookUserRequest mPayload;

    /**
     * Shared by all instances, since every one of these requests parses the same reply type.
     */
    private static Type sActionRequestType;

    @Override
    protected Type getResponseType() {

        // Built on first use; the anonymous TypeToken subclass keeps the generic Response<User>
        // that erasure would otherwise drop.
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<User>>(){}.getType();
        }

        return sActionRequestType;
    }

    protected CreateFacebookUser(CreateFacebookUserRequest payload, Response.Listener listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
        mPayload = payload;
        // An empty resource path, unlike the per-user requests, which append an id and a slash.
        setApiUri("");
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected byte[] getBodyPayload() {
        return payloadToJson(mPayload).getBytes();
    }

    private String payloadToJson(CreateFacebookUserRequest payload) {
        return ParkingApplication.getInstance().getGson().toJson(payload, CreateFacebookUserRequest.class);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();
        // Put onto the superclass's header map, so the headers it supplies are kept.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected boolean includeBodyInSig() {
        // The body bytes feed the signature, which the base class turns on through shouldSign.
        return true;
    }

    @Override
    protected boolean usesJwtToken() {
        return false;
    }
}
