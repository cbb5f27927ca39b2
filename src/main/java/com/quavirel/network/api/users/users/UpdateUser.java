package com.quavirel.network.api.users.users;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.requests.UpdateUserRequest;
import com.quavirel.network.api.users.users.responses.User;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Sends a partial update of one user's record, with a payload of purchase entries. The request
 * goes out as POST with an X-HTTP-Method-Override header set to PATCH, so the verb travels in a
 * header. The body is JSON from the shared Gson and is included in the signature. The path is the
 * given id plus a slash, and replies parse as Response<User> without caching.
 */
public class UpdateUser extends UsersApiRequestBase {

    private static Type sActionRequestType;

    /**
     * Package-private and set only by the constructor; read when the body is built.
     */
    UpdateUserRequest mRequestPayload;

    @Override
    protected Type getResponseType() {
        // Built lazily and then reused by every instance.
        if(sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<User>>(){}.getType();
        }

        return sActionRequestType;
    }

    public UpdateUser(String socialId, UpdateUserRequest requestPayload, Response.Listener responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {

        super(responseListener, errorListener, requestQueue);

        // The id is joined with a slash; a null id yields the text "null/".
        setApiUri(socialId + "/");
        mRequestPayload = requestPayload;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected byte[] getBodyPayload() {
        // Serialized by runtime class, unlike the create requests, which pass the class
        // explicitly.
        return ParkingApplication.getInstance().getGson().toJson(mRequestPayload).getBytes();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();
        // Carries the real verb, since the method below stays POST.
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
        // Overrides the base class's GET so that a body can be sent.
        return Request.Method.POST;
    }
}
