/*
 * Fetches one user's record with a signed request on the id path, reading the reply as
 * Response<User> and never caching it. It does not override getMethod, so it keeps the GET set by
 * UsersApiRequestBase, and it inherits the cid parameter from that class.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.responses.User;

import java.lang.reflect.Type;

public class UserInfo extends UsersApiRequestBase {
    private static Type sActionRequestType;

    @Override
    protected Type getResponseType() {

        if(sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<User>>(){}.getType();
        }

        return sActionRequestType;
    }

    public UserInfo(String socialId, Response.Listener responseListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {

        super(responseListener, errorListener, requestQueue);

        // Trailing slash after the id; there is no body or extra parameter.
        setApiUri(socialId + "/");
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }
}
