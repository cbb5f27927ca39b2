/*
 * Builds a POST to the token endpoint that exchanges credentials for a TokenResponse. The
 * constructor picks one of two body objects from the AuthProvider and fills it with the inherited
 * client constants and the given username and password. getBodyPayload later serializes whichever
 * object matches the stored provider through the application's Gson instance. For facebook,
 * username goes into id and password into token.
 */
package com.quavirel.network.api.users.tokens;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.data.AuthProvider;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.tokens.requests.PPTokenRequest;
import com.quavirel.network.api.users.tokens.requests.SocTokenRequest;
import com.quavirel.network.api.users.tokens.responses.TokenResponse;

import java.lang.reflect.Type;
import java.util.Map;

public class GetUserToken extends TokenApiRequestBase {
	private PPTokenRequest mPPTokenRequest;
	private SocTokenRequest mSocTokenRequest;

	private static Type sActionRequestType;
	private AuthProvider mAuthProvider;

	public GetUserToken(String username, String password, AuthProvider authProvider, Response.Listener successListener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
		super(successListener, errorListener, requestQueue);
		// Only quavirel and facebook build a body. For any other value both requests stay null
		// and getJson returns "". A null provider throws NullPointerException here.
		switch (authProvider) {
			case quavirel:
				mPPTokenRequest = new PPTokenRequest();
				mPPTokenRequest.client_id = CLIENT_ID;
				mPPTokenRequest.client_secret = KEY;
				mPPTokenRequest.password = password;
				mPPTokenRequest.username = username;
				break;
			case facebook:
				mSocTokenRequest = new SocTokenRequest();
				mSocTokenRequest.cid = CLIENT_ID;
				mSocTokenRequest.token = password;
				mSocTokenRequest.id = username;
				mSocTokenRequest.type = authProvider.name();
				break;
		}
		mAuthProvider = authProvider;
		// Sets an empty API URI; TokenApiRequestBase has already set the api/tokens base.
		setApiUri("");

	}

	@Override
	protected byte[] getBodyPayload() {
		// getBytes() with no argument encodes with the platform default charset.
		return getJson().getBytes();
	}

	private String getJson() {
		switch (mAuthProvider) {
			case quavirel:
				return ParkingApplication.getInstance().getGson().toJson(mPPTokenRequest);
			case facebook:
				return ParkingApplication.getInstance().getGson().toJson(mSocTokenRequest);
		}
		return "";
	}

	@Override
	protected Type getResponseType() {
		// The Type is built on first use and cached in a static field shared by all instances.
		if (sActionRequestType == null) {
			sActionRequestType = new TypeToken<Response<TokenResponse>>() {
			}.getType();
		}

		return sActionRequestType;
	}

	@Override
	protected int getMethod() {
		return Request.Method.POST;
	}

	@Override
	protected Map<String, String> getHeaders() {
		Map<String, String> headers = super.getHeaders();
		// Adds the JSON content type to whatever headers the base class returns.
		headers.put("Content-Type", "application/json");
		return headers;
	}
}
