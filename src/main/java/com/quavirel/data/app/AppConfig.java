/*
 * Holds app-wide settings on top of Saveable: the auth data, a string of navigation app package
 * names and a public sort index. The overrides here only add logging around the superclass calls,
 * and save turns any failure into a log entry.
 */
package com.quavirel.data.app;

import android.content.Context;

import com.quavirel.Logger;
import com.quavirel.auth.AuthData;
import com.quavirel.data.Saveable;

import java.io.IOException;

public class AppConfig extends Saveable {

    private AuthData mAuthData;
    private String navAppPackageNames;
    public String sortIndex;

	public AppConfig (Context context){
		super(context);
	}

    public AuthData getAuthData() {
        return mAuthData;
    }

    public void setAuthData(AuthData authData) {
        mAuthData = authData;
    }

    public String getNavAppPackageNames() {
        return navAppPackageNames;
    }

    public void setNavAppPackageNames(String navApps) {
        navAppPackageNames = navApps;
    }

    /**
     * Exceptions from the superclass load pass to the caller unchanged.
     */
    @Override
    public void load() throws IOException {
        super.load();
        Logger.debug("loaded Config");
    }

    @Override
    public void save() {
        Logger.debug("Saving Config");
        // Any exception from the superclass save ends here and is logged; the caller is not told
        // of a failed write.
        try {
            super.save();
        } catch (Exception ex) {
            Logger.error("Failed to save Config", ex);
        }
    }
	
}
