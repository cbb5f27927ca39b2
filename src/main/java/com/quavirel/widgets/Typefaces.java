package com.quavirel.widgets;

import android.content.Context;
import android.graphics.Typeface;

import com.quavirel.Logger;

import java.util.HashMap;

/**
 * Typefaces loaded from assets, created once per path. A font that cannot be loaded gives null,
 * which leaves the view's default typeface.
 */
public class Typefaces {

    private static final HashMap<String, Typeface> sCache = new HashMap<>();

    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (sCache) {
            if (!sCache.containsKey(assetPath)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    Logger.error("Could not load typeface " + assetPath, e);
                }
                sCache.put(assetPath, typeface);
            }
            return sCache.get(assetPath);
        }
    }
}
