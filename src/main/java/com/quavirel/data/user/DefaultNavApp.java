/*
 * Keeps the user's chosen navigation app and stores it through Saveable as soon as it is set. init
 * loads any saved choice, logging rather than throwing when that fails.
 */
package com.quavirel.data.user;

import android.content.Context;

import com.quavirel.Logger;
import com.quavirel.data.Saveable;

import java.io.IOException;

/**
 * The purpose of this class is to hold the default nav app preference and persist it for future use
 */

public class DefaultNavApp extends Saveable
{
    private NavApp mDefaultNavApp;

    public DefaultNavApp(final Context context)
    {
        super(context);
    }

    @Override
    public void load() throws IOException
    {
        super.load();
        Logger.debug("loaded " + DefaultNavApp.class.getSimpleName());
    }

    /**
     * save passes IOException to the caller; setDefaultNavApp catches it and logs.
     */
    @Override
    public void save() throws IOException
    {
        Logger.debug("Saving " + DefaultNavApp.class.getSimpleName());
        super.save();
    }

    public NavApp getDefaultNavApp()
    {
        return mDefaultNavApp;
    }

    public void setDefaultNavApp(final NavApp navApp)
    {
        // The field is set before saving, so the choice holds in memory even when the write fails.
        mDefaultNavApp = navApp;
        try
        {
            save();
        } catch (final IOException ex)
        {
            Logger.error("Failed to save default Nav App");
        }
    }

    protected void init()
    {
        try
        {
            load();
        } catch (final IOException ex)
        {
            Logger.debug("Unable to load " + getClass().getName());
        }
    }
}
