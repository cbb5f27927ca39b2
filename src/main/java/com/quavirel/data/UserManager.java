/*
 * Holds the signed-in user, keeps it in shared preferences under the key "user", and wraps the
 * user and auth API calls that create, fetch, update or reset an account. The constructor restores
 * the saved user. Every server reply that returns a user goes through setUser, which stores it, or
 * removes the stored entry when the user is null. Fetching a user's details is followed by
 * updateUserInfo, which asks PremiumManager for purchase details, sends any purchases to the
 * server and stores the user the server returns. Premium expiry is read from the user's date
 * string and parsed as UTC.
 */
package com.quavirel.data;

import android.content.Context;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.StringUtils;
import com.quavirel.billing.PurchaseDetails;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.data.user.SharedPrefsSavable;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.BasicListener;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.UserApiClient;
import com.quavirel.network.api.auth.requests.ResetRequest;
import com.quavirel.network.api.auth.responses.ResetResponse;
import com.quavirel.network.api.users.users.UsersApiClient;
import com.quavirel.network.api.users.users.requests.UpdateUserRequest;
import com.quavirel.network.api.users.users.responses.User;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class UserManager {

    private User mUser;

    private UserApiClient mUserApiClient;
    private UsersApiClient mUsersApiClient;

    /**
     * Runs once, through getManager. A stored user that cannot be read is logged and left null, so
     * isUserLoggedIn starts out false.
     */
    private UserManager() {
        Context context = ParkingApplication.getInstance();
        String sharedPrefsFileName = context.getResources().getString(R.string.sharedPrefsFileName);
        SharedPrefsSavable sharedPrefsSaveable = SharedPrefsSavable.getSharedPrefsSaveable(context, sharedPrefsFileName, Context.MODE_PRIVATE);

        try {
            mUser = sharedPrefsSaveable.getObject("user", User.class);
        } catch (IllegalArgumentException e) {
            Logger.warning(e.getMessage());
        }

        mUserApiClient = ParkingApplication.getInstance().getUserApiClient();
        mUsersApiClient = ParkingApplication.getInstance().getUsersApiClient();
    }

    /**
     * Memory and storage are updated together, so a null user also deletes the stored copy.
     */
    private void setUser(User user) {
        mUser = user;

        Context context = ParkingApplication.getInstance();
        String sharedPrefsFileName = context.getResources().getString(R.string.sharedPrefsFileName);
        SharedPrefsSavable sharedPrefsSaveable = SharedPrefsSavable.getSharedPrefsSaveable(context, sharedPrefsFileName, Context.MODE_PRIVATE);
        if (mUser != null) {
            sharedPrefsSaveable.putObject("user", mUser, User.class);
        } else {
            sharedPrefsSaveable.removeSaveable("user");
        }
    }

    private static UserManager sInstance;

    public static UserManager getManager() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }

        return sInstance;
    }

    /**
     * Exact, case-sensitive match against the roles array; returns false when there is no user or
     * the array is null or empty.
     */
    public boolean doesUserHaveRole(String userRole) {
        boolean ret = false;
        if (mUser != null && mUser.roles != null && mUser.roles.length > 0) {
            for (String role : mUser.roles) {
                if (role.equals(userRole)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    public User getUser() {
        return mUser;
    }

    public void fetchUserDetails(String uid) {
        fetchUserDetails(uid, null);
    }

    /**
     * A null uid fails at once with INTERNAL_ERROR and makes no network call; with no listener as
     * well, the method does nothing.
     */
    public void fetchUserDetails(String uid, final SuccessFailListener<User> listener) {
        if (uid != null) {
            mUsersApiClient.GetUserInfo(uid,
                new Response.Listener<User>() {
                    @Override
                    public void onResponse(User user) {
                        Logger.debug("User Info retrieved");
                        // The fetched user is stored before the listener runs, so getUser called
                        // inside onSuccess already returns it.
                        setUser(user);

                        if (listener != null) {
                            listener.onSuccess(user);
                        }

                        // Then pushes local purchases to the server; passing null means the result
                        // of that update is only logged.
                        updateUserInfo(null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(String message, String error) {
                        Logger.debug("Error fetching user details. Error: " + error + " Message:" + message);

                        // The server's error string is mapped through ErrorCode.fromString before
                        // the listener sees it.
                        ErrorCode errorCode = ErrorCode.fromString(error);
                        if (listener != null) {
                            listener.onFailure(errorCode, message);
                        }
                    }
                }
            );
        } else if (listener != null) {
            listener.onFailure(ErrorCode.INTERNAL_ERROR, "UID not provided!");
        }
    }

    /**
     * The listener must be non-null: the error path calls it unchecked, and on success it is
     * handed to the token fetch, which reports the final result.
     */
    public void createQuavirelUser(final String name, final String email, final String password, final SuccessFailListener<Void> listener) {
        mUsersApiClient.CreateQuavirelUser(email, name, password,
            new Response.Listener<User>() {
                @Override
                public void onResponse(User user) {
                    UserManager.this.setUser(user);
                    // Creating the account stores the user but does not yet give a token; one is
                    // requested with the same email and password under the quavirel provider.
                    UserTokenManager.get().fetchNewTokenOnly(email, password, AuthProvider.quavirel, listener);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String message, String error) {
                    ErrorCode errorCode = ErrorCode.fromString(error);
                    listener.onFailure(errorCode, message);

                    Logger.debug("Error creating quavirel user. Error: " + error + " Message:" + message);
                }
            }
        );
    }

    public void createSocialUser(final String name, final String email, final String external_id, final String access_token, final SuccessFailListener<Void> listener) {
        mUsersApiClient.CreateSocialUser(email, external_id, access_token, name,
            new Response.Listener<User>() {
                @Override
                public void onResponse(User user) {
                    setUser(user);
                    // Social accounts get their token from the external id and access token, under
                    // the facebook provider.
                    UserTokenManager.get().fetchNewTokenOnly(external_id, access_token, AuthProvider.facebook, listener);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String message, String error) {
                    ErrorCode errorCode = ErrorCode.fromString(error);
                    listener.onFailure(errorCode, message);

                    Logger.debug("Error making facebook user. Error: " + error + " Message:" + message);
                }
            }
        );
    }

    public void clear() {
        setUser(null);
    }

    public DateTime getPremiumExpiry() {
        // A missing user, an empty string or the all-zero date string all mean there is no expiry.
        if (mUser == null || StringUtils.IsEmpty(mUser.premiumExpiry) || mUser.premiumExpiry.equals("0000-00-00 00:00:00")) {
            return null;
        }

        // Can still return null when the string matches neither format tried by
        // parseDateTimeString.
        return parseDateTimeString(mUser.premiumExpiry);
    }

    public void reset(final String email, final SuccessFailListener<Boolean> listener) {
        ResetRequest resetRequest = new ResetRequest(email);

        mUserApiClient.Reset(resetRequest,
            new Response.Listener<ResetResponse>() {
                @Override
                public void onResponse(ResetResponse resetResponse) {
                    // Only the reset flag from the response is passed on, and the listener is
                    // called without a null check.
                    listener.onSuccess(resetResponse.reset);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String message, String error) {
                    ErrorCode errorCode = ErrorCode.fromString(error);
                    listener.onFailure(errorCode, message);

                    Logger.debug("Error resetting password. Error: " + error + " Message:" + message);
                }
            }
        );
    }

    /**
     * Tries the plain pattern first and falls back to Joda's ISO parser; both read the text as
     * UTC, and null is returned when both fail. Example: a value written as date, space, time
     * parses in the first step, while one with a T separator and a zone offset fails there and is
     * read by the ISO parser.
     */
    public static DateTime parseDateTimeString(String dateTime) {
        String format = "yyyy-MM-dd HH:mm:ss";
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format).withZone(DateTimeZone.UTC); // parse as UTC

        DateTime dt = null;
        try {
            dt = formatter.parseDateTime(dateTime);
        } catch (IllegalArgumentException e) {
            Logger.debug("Unable to parse dateTime: " + dateTime + " with format: " + format);

            format = "ISO";
            formatter = ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.UTC);
            try {
                dt = formatter.parseDateTime(dateTime);
            } catch (IllegalArgumentException e2) {
                Logger.debug("Unable to parse dateTime: " + dateTime + " with format: " + format);
            }
        }

        return dt;
    }

    public boolean isUserLoggedIn() {
        return mUser != null;
    }

    /**
     * Signs out by clearing the stored user, then the user token, then the bookings cache.
     */
    public void logout() {
        clear();
        UserTokenManager.get().clearUserToken();
        BookingsCache.getBookingsCache().clear();
    }

    public boolean isUserAdmin() {
        // Compares the numeric role field, not the roles array that doesUserHaveRole searches.
        return mUser != null && mUser.role == 4;
    }

    public void updateUserInfo(final SuccessFailListener<User> listener)
    {
        BasicListener<PurchaseDetails> purchaseDetailsListener = new BasicListener<PurchaseDetails>() {
            @Override
            public void callback(PurchaseDetails purchaseDetails) {
                List<UpdateUserRequest.Purchases> purchases = purchaseDetails.getPurchases();

                // Nothing is sent when there are no purchases; otherwise the whole list goes to
                // the server in one request as an array.
                if (purchases.size() > 0) {
                    UpdateUserRequest updateUserRequest = new UpdateUserRequest(purchases.toArray(new UpdateUserRequest.Purchases[purchases.size()]));

                    // Uses the current user's id, so a user must be held whenever purchases exist.
                    mUsersApiClient.UpdateUserInfo(mUser.userId, updateUserRequest,
                            new Response.Listener<User>() {
                                @Override
                                public void onResponse(User user) {
                                    Logger.debug("User info updated successfully");

                                    // The returned user replaces the stored one, so its
                                    // premiumExpiry becomes the value that getPremiumExpiry reads.
                                    setUser(user);
                                    if (listener != null) {
                                        listener.onSuccess(user);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(String message, String error) {
                                    Logger.debug("User info update failed");

                                    if (listener != null) {
                                        ErrorCode errorCode = ErrorCode.fromString(error);
                                        listener.onFailure(errorCode, message);
                                    }

                                    Logger.debug("Error updating user info (PATCH purchase details). Error: " + error + " Message:" + message);
                                }
                            }
                    );
                }

                Logger.debug("User has no purchases, no need to update");
            }
        };

        // Because force is false, cached details are used once PremiumManager is initialised;
        // otherwise this starts the purchase manager and the callback runs when its startup
        // completes.
        PremiumManager.getPremiumManager().getPurchaseDetails(false, purchaseDetailsListener);
    }
}
