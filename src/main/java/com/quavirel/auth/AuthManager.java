/*
 * Logs the user out by clearing cookies, stored auth data, premium and check-in state, the user
 * record and the request queue, then notifies an optional callback.
 */
package com.quavirel.auth;

import com.quavirel.ParkingApplication;
import com.quavirel.data.AppConfigManager;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;

public class AuthManager
{
    public static void logout(final ILogoutCallback callback)
    {
        AuthManager.clearCookies();

        AppConfigManager.get().clearAuthData();

        // Ensure premium & check in state are reset
        PremiumManager.getPremiumManager().init(true, null);
        ParkingApplication.getInstance().getCheckIn().checkOut();

        UserManager.getManager().logout();

        ParkingApplication.getInstance().clearRequestQueue();

        // The callback runs on the calling thread once every reset call has returned. Passing null
        // is allowed.
        if (null != callback)
            callback.OnLogoutComplete();
    }

    public interface ILogoutCallback
    {
        void OnLogoutComplete();
    }

    public static void clearCookies()
    {
        // The cast expects the default handler to be a CookieManager. If no default handler is
        // set, nothing is cleared.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        if (cookieManager != null)
        {
            CookieStore cookieStore = cookieManager.getCookieStore();
            if (cookieStore != null)
            {
                cookieStore.removeAll();
            }
        }
    }
}
