/*
 * Stores objects as JSON strings in one SharedPreferences file, using a single shared Gson
 * instance for both directions.
 */
package com.quavirel.data.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavirel.Logger;

/**
 * Shared preferences "serializer". The GSON library is used for the serialization to/from JSON
 * which is stored in the shared prefs.
 */
public class SharedPrefsSavable {

  private SharedPreferences mSharedPreferences;
  private Context mContext;
  private static SharedPrefsSavable sSharedPrefsSavable;
  private static Gson sGson = new Gson();

  private SharedPrefsSavable(Context context, String sharedPrefsName, int sharedPrefsMode) {
    mContext = context;
    mSharedPreferences = context.getSharedPreferences(sharedPrefsName, sharedPrefsMode);
  }

  public static SharedPrefsSavable getSharedPrefsSaveable(Context context, String name, int mode) {
    // The first call's name and mode fix the instance, and later calls get that same instance
    // whatever arguments they pass.
    if (sSharedPrefsSavable == null) {
      sSharedPrefsSavable = new SharedPrefsSavable(context, name, mode);
    }

    return sSharedPrefsSavable;
  }

  public void putObject(String key, Object object, Class objectClass) {

    if(object == null) {
      throw new IllegalArgumentException("Cannot save null object for key: " + key);
    }
    if(TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Cannot save object for blank key!");
    }
    String objectJson = sGson.toJson(object, objectClass);
    // apply() updates the in-memory preferences at once and writes them to disk in the background.
    mSharedPreferences.edit().putString(key, objectJson).apply();
  }


  public <T> T getObject(String key, Class<T> objectClass) {
    String objectJson = mSharedPreferences.getString(key, null);
    // A missing key yields null instead of an exception.
    if(objectJson == null) {
      return null;
    }

    try {
      T object = sGson.fromJson(objectJson, objectClass);
      Logger.debug("Loaded saved object with key: " + key);
      return object;
    } catch (Exception e) {
      throw new IllegalArgumentException("Object stored with key " + key + " is not of class " +
              objectClass.getName());
    }

  }

  public void removeSaveable(String key)
  {
    // Removing an absent key only logs a warning and writes nothing.
    if(mSharedPreferences.contains(key)) {
      mSharedPreferences.edit().remove(key).apply();
      Logger.debug("Removed saved object with key:" + key);
    } else {
      Logger.warning("Cannot remove saved object with key: " + key + " because it does not exist.");
    }
  }
}
