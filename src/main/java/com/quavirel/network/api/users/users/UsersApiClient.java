/*
 * Entry point that turns plain arguments into this package's request objects and hands each one to
 * send() on the queue given at construction. Each method builds its payload if there is one,
 * constructs the matching request and returns at once, without a return value. Results come back
 * only through the listener or error listener passed in. The client keeps no reference to the
 * requests it sends.
 */
package com.quavirel.network.api.users.users;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.users.requests.CreateFacebookUserRequest;
import com.quavirel.network.api.users.users.requests.CreateQuavirelUserRequest;
import com.quavirel.network.api.users.users.requests.UpdateUserConsentRequest;
import com.quavirel.network.api.users.users.requests.UpdateUserRequest;
import com.quavirel.network.api.users.users.responses.User;

public class UsersApiClient {

    /**
     * Shared by every request this client sends.
     */
    private RequestQueue mRequestQueue;

    public UsersApiClient(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    /**
     * Account type and source are fixed by the payload class as "quavirel" and "android".
     */
    public void CreateQuavirelUser(String email,
                                     String username,
                                     String password,
                                     Response.Listener<User> responseListener,
                                     Response.ErrorListener errorListener) {
        // Only email, password and username come from the caller; null arguments are stored as
        // they are.
        CreateQuavirelUserRequest payload = new CreateQuavirelUserRequest();
        payload.email = email;
        payload.password = password;
        payload.username = username;

        // A new request object is made for each call and is not kept.
        new CreateQuavirelUser(payload, responseListener, errorListener, mRequestQueue).send();
    }

    public void CreateSocialUser(String email,
                                 String socialId,
                                 String socialToken,
                                 String username,
                                 Response.Listener<User> responseListener,
                                 Response.ErrorListener errorListener) {
        // The payload class fixes type to "facebook" and source to "android"; only the four fields
        // below come from the caller.
        CreateFacebookUserRequest payload = new CreateFacebookUserRequest();
        payload.email = email;
        payload.socialId = socialId;
        payload.socialToken = socialToken;
        payload.username = username;

        // The social id and token travel only in the body; the path stays empty.
        new CreateFacebookUser(payload, responseListener, errorListener, mRequestQueue).send();
    }

    public void GetUserInfo(String userId,
                            Response.Listener<User> responseListener,
                            Response.ErrorListener errorListener) {
        // userId is passed as the path id that UserInfo calls socialId.
        new UserInfo(userId, responseListener, errorListener, mRequestQueue).send();
    }

    public void UpdateUserInfo(String userId,
                               UpdateUserRequest userPayload,
                               Response.Listener<User> responseListener,
                               Response.ErrorListener errorListener) {
        // The caller builds the purchase payload; it is passed straight to the request.
        new UpdateUser(userId, userPayload, responseListener, errorListener, mRequestQueue).send();
    }

    public void UpdateUserConsent(String userId,
                               Response.Listener<User> responseListener,
                               Response.ErrorListener errorListener) {
        // The consent payload takes no caller input; each new instance always holds mark_consented
        // = "1".
        new UpdateUserConsent(userId, new UpdateUserConsentRequest(), responseListener, errorListener, mRequestQueue).send();
    }
}
