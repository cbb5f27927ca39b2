/*
 * Builds a signed POST that registers a user with an email, username and password. The constructor
 * stores the payload, and when the body is asked for the shared Gson writes it as JSON against the
 * payload's declared class, sent with a JSON content type and covered by the signature. Replies
 * parse as Response<User>, are not cached, and the request carries no JWT token.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.requests.CreateQuavirelUserRequest;
import com.quavirel.network.api.users.users.responses.User;

import java.lang.reflect.Type;
import java.util.Map;

public class CreateQuavirelUser extends UsersApiRequestBase {

    private CreateQuavirelUserRequest mPayload;

    /**
     * One Type for all instances, because the reply shape never changes.
     */
    private static Type sActionRequestType;

    @Override
    protected Type getResponseType() {

        // Filled on the first call; TypeToken's anonymous subclass preserves the Response<User>
        // generic argument.
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<User>>(){}.getType();
        }

        return sActionRequestType;
    }

    protected CreateQuavirelUser(CreateQuavirelUserRequest payload, Response.Listener listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
        mPayload = payload;
        // No resource path is appended, so the request goes to the users path itself rather than
        // to a user id.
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

    private String payloadToJson(CreateQuavirelUserRequest payload) {
        // Passing the class makes Gson serialize by the declared type rather than the runtime one.
        return ParkingApplication.getInstance().getGson().toJson(payload, CreateQuavirelUserRequest.class);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();
        // Added to the inherited headers instead of replacing them.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected boolean includeBodyInSig() {
        return true;
    }

    @Override
    protected boolean usesJwtToken() {
        return false;
    }
}
