/*
 * Holds a package name and a display name, and compares by both fields, either of which may be
 * null, so it can be used in sets and as a map key.
 */
package com.quavirel.data.user;

public class NavApp {

    private String mNavAppPackageName;
    private String mAppName;

    public NavApp(String navAppPackageName, String appName) {
        mNavAppPackageName = navAppPackageName;
        mAppName = appName;
    }

    public String getNavAppPackageName() {
        return mNavAppPackageName;
    }

    public String getAppName() {
        return mAppName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NavApp navApp = (NavApp) o;

        // Both fields must match, and two nulls count as equal.
        if (mAppName != null ? !mAppName.equals(navApp.mAppName) : navApp.mAppName != null)
            return false;
        if (mNavAppPackageName != null ? !mNavAppPackageName.equals(navApp.mNavAppPackageName) : navApp.mNavAppPackageName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 times the package hash plus the name hash, with null
        // counting as 0, so it agrees with equals.
        int result = mNavAppPackageName != null ? mNavAppPackageName.hashCode() : 0;
        result = 31 * result + (mAppName != null ? mAppName.hashCode() : 0);
        return result;
    }
}
