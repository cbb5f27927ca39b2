/*
 * Static helpers that write warnings and errors to the Android log under the fixed tags
 * APP_WARNING and APP_ERROR.
 */
package com.quavirel;

import android.util.Log;

public class Logger
{
    public static final void warning(String text)
    {
        warning(text, null);
    }

    public static final void warning(String text, Exception e)
    {
        Log.w("APP_WARNING", text, e);
    }

    public static final void error(String text)
    {
        error(text, null);
    }


    /**
     * A non-null exception is folded into the text as its message plus full stack trace, then
     * logged in one Log.e call.
     */
    public static final void error(String text, Exception e) {
        if (e != null) {
            text = text + ", exception:" + e.getMessage() + ", stack:" + Log.getStackTraceString(e);
            Log.e("APP_ERROR", text);
        } else {
            Log.e("APP_ERROR", text);
        }
    }


    public static final void debug (String text)
    {
    }
}
