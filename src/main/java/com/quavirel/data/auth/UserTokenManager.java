/*
 * Keeps the signed-in user's JWT, its decoded body and the refresh token in one lazily created
 * instance, and persists them to shared preferences. Construction reads any stored tokens back,
 * and login or refresh responses go through decodeAndSaveUserToken, which writes both strings only
 * when the body parses. Callers log in with fetchNewTokenAndUserDetails, call
 * refreshUserTokenIfNecessary before requests, and forget everything with clearUserToken. Success
 * paths end in UserManager.fetchUserDetails, using the user id from the decoded token.
 */
package com.quavirel.data.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.SharedPrefsSavable;
import com.quavirel.data.user.Token;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.tokens.TokenApiClient;
import com.quavirel.network.api.users.tokens.responses.TokenResponse;
import com.quavirel.network.api.users.users.responses.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class UserTokenManager {

    private TokenApiClient mTokenApiClient;
    private Context mContext;
    private Token mToken;
    private String mTokenString;
    private String mRefreshToken;
    /**
     * Created on the first call to get and kept for the life of the process.
     */
    private static UserTokenManager sInstance;

    private UserTokenManager(){
        mTokenApiClient = ParkingApplication.getInstance().getTokenApiClient();
        mContext = ParkingApplication.getAppContext();
        loadTokensFromSharedPrefs();
    }

    /**
     * The first call builds the instance, which takes the token client and context from the
     * application and loads stored tokens.
     */
    public static UserTokenManager get()
    {
        if (sInstance == null)
        {
            sInstance = new UserTokenManager();
        }
        return sInstance;
    }

    /**
     * Returns the decoded token as it stands, with no expiry check; it may be null after clearing
     * or a failed decode.
     */
    public synchronized Token getValidToken() {
        return mToken;
    }

    public void fetchNewTokenAndUserDetails(String username, String password, AuthProvider authProvider, final SuccessFailListener<User> listener) {
        // UserManager logout runs before the token request, whether or not the login then
        // succeeds.
        UserManager.getManager().logout();
        fetchNewTokenOnly(username, password, authProvider, new SuccessFailListener<Void>() {
            @Override
            public void onSuccess(Void responseModel) {
                // By now onResponse has set mToken, so its user id selects whose details are
                // fetched; the caller's listener gets the result of that fetch.
                UserManager.getManager().fetchUserDetails(mToken.getUserId(), listener);
            }

            @Override
            public void onFailure(ErrorCode errorCode, String apiErrorCode) {
                if (listener != null) {
                    listener.onFailure(errorCode, apiErrorCode);
                }
            }
        });
    }

    public void fetchNewTokenOnly(String username, String password, AuthProvider authProvider, final SuccessFailListener<Void> listener){
        mTokenApiClient.GetUserToken(username, password, authProvider, new Response.Listener<TokenResponse>() {
            @Override
            public void onResponse(TokenResponse tokenResponse) {
                // The raw strings are stored before decoding, so they hold the new values even
                // when the body fails to decode and nothing is persisted.
                mTokenString = tokenResponse.token;
                mRefreshToken = tokenResponse.refreshToken;
                decodeAndSaveUserToken(tokenResponse.token, tokenResponse.refreshToken);
                // A null mToken here means the new token did not decode, which is reported as
                // UNAUTHORIZED.
                if (mToken != null) {
                    listener.onSuccess(null);
                } else {
                    if (listener != null) {
                        listener.onFailure(ErrorCode.UNAUTHORIZED, "Error logging in");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(String s, String s1) {
                Logger.debug("Failed to get JWT token. " + "ErrorCode: " + s1 + " Message: " + s);
                if (listener != null) {
                    ErrorCode errorCode = ErrorCode.fromString(s1);
                    listener.onFailure(errorCode, s);
                }
            }
        });
    }

    public void refreshUserTokenIfNecessary(final SuccessFailListener<Token> listener) {
        // With no token there is nothing to refresh, so the listener hears success with null.
        if (mToken == null) {
            listener.onSuccess(mToken);
            return;
        }
        if (doesTokenNeedRefreshing(mToken)) {
            refreshUserTokenAndGetUserDetails(new SuccessFailListener<User>() {

                @Override
                public void onSuccess(User responseModel) {
                    listener.onSuccess(mToken);
                }

                @Override
                public void onFailure(ErrorCode errorCode, String apiErrorCode) {
                    listener.onFailure(errorCode, apiErrorCode);
                }
            });
        } else {
            listener.onSuccess(mToken);
        }
    }

    public synchronized String getTokenString()
    {
        return mTokenString;
    }

    /**
     * expiresAt is read as whole seconds since the epoch and multiplied by 1000. The token counts
     * as due five minutes early: with expiry at 12:00 UTC, a check at 11:56 becomes 12:01, after
     * expiry, so it returns true; a check at 11:54 becomes 11:59 and returns false.
     */
    private boolean doesTokenNeedRefreshing(Token token) {
        DateTime expiryDateTime = new DateTime(Long.parseLong(token.getExpiresAt()) * 1000, DateTimeZone.UTC);
        DateTime now = DateTime.now(DateTimeZone.UTC);
        now = now.plusMinutes(5);
        return now.isAfter(expiryDateTime);
    }

    /**
     * Without a refresh token nothing is sent and the listener hears UNAUTHORIZED. After a response,
     * the listener hears back only through fetchUserDetails, and only when the new token decodes.
     */
    public void refreshUserTokenAndGetUserDetails(final SuccessFailListener<User> listener){
        if(mRefreshToken != null){
            mTokenApiClient.RefreshToken(mRefreshToken, new Response.Listener<TokenResponse>() {
                @Override
                public void onResponse(TokenResponse tokenResponse) {
                    mTokenString = tokenResponse.token;
                    mRefreshToken = tokenResponse.refreshToken;
                    decodeAndSaveUserToken(tokenResponse.token, tokenResponse.refreshToken);
                    if (mToken != null) {
                        UserManager.getManager().fetchUserDetails(mToken.getUserId(), listener);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String s, String s1) {
                    Logger.debug("Failed to get JWT token. " + "ErrorCode: " + s1 + " Message: " + s);
                    if (listener != null) {
                        ErrorCode errorCode = ErrorCode.fromString(s1);
                        // Unlike fetchNewTokenOnly, the second argument is the mapped code's own
                        // API error code rather than the server message.
                        listener.onFailure(errorCode, errorCode.mApiErrorCode);
                    }
                }
            });
        } else if (listener != null) {
            listener.onFailure(ErrorCode.UNAUTHORIZED, ErrorCode.UNAUTHORIZED.mApiErrorCode);
        }
    }

    /**
     * Each key sits in its own try block so that a failure reading the JWT still lets the refresh
     * token load. The decoded body comes from the stored string, so a stored token that does not
     * decode leaves mToken null.
     */
    public void loadTokensFromSharedPrefs() {
        SharedPrefsSavable token = SharedPrefsSavable.getSharedPrefsSaveable(mContext, mContext.getString(R.string.sharedPrefsFileName), Context.MODE_PRIVATE);
        try {
            mTokenString = token.getObject(mContext.getResources().getString(R.string.jwtToken), String.class);
            mToken = decodeToken(mTokenString);
        } catch (IllegalArgumentException ex) {
            Logger.warning(ex.getMessage());
        }
        try {
            mRefreshToken = token.getObject(mContext.getResources().getString(R.string.refreshToken), String.class);
        } catch (IllegalArgumentException ex) {
            Logger.warning(ex.getMessage());
        }
    }

    /**
     * Takes the middle of the three dot-separated JWT parts, decodes it as URL-safe Base64 and
     * maps the JSON onto Token with the application's Gson. An empty string or one without exactly
     * three parts gives null; a successful decode also stores the string in mTokenString.
     */
    private synchronized Token decodeToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            Logger.debug("Decoding Token");
            String[] split = token.split("\\.");
            if (split.length == 3) {
                String bodyEncoded = split[1];
                String bodyStr = new String(Base64.decode(bodyEncoded, Base64.URL_SAFE));
                Logger.debug("Token body: " + bodyStr);
                mTokenString = token;
                return ParkingApplication.getInstance().getGson().fromJson(bodyStr, Token.class);
            }
        }
        return null;
    }

    private void decodeAndSaveUserToken(String token, String refreshToken) {
        mToken = decodeToken(token);
        // Both strings are written only after a successful decode, so a bad response leaves the
        // earlier stored tokens in place.
        if (mToken != null) {
            SharedPrefsSavable sharedPrefs = SharedPrefsSavable.getSharedPrefsSaveable(mContext, mContext.getString(R.string.sharedPrefsFileName), Context.MODE_PRIVATE);
            sharedPrefs.putObject(mContext.getString(R.string.jwtToken), token, String.class);
            sharedPrefs.putObject(mContext.getString(R.string.refreshToken), refreshToken, String.class);
            Logger.debug("Token decoded successfully!");
        }
    }

    /**
     * Clears the stored keys and then the three fields, so neither memory nor a later load sees
     * the old tokens.
     */
    public synchronized void clearUserToken() {
        SharedPrefsSavable sharedPrefs = SharedPrefsSavable.getSharedPrefsSaveable(mContext, mContext.getString(R.string.sharedPrefsFileName), Context.MODE_PRIVATE);
        sharedPrefs.removeSaveable(mContext.getString(R.string.jwtToken));
        sharedPrefs.removeSaveable(mContext.getString(R.string.refreshToken));
        mRefreshToken = null;
        mTokenString = null;
        mToken = null;
    }
}
