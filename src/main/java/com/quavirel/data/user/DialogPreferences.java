/*
 * Stores dialog-related flags through Saveable: whether the add-space dialog is suppressed and
 * whether the summary and detail help have been seen.
 */
package com.quavirel.data.user;

import android.content.Context;

import com.quavirel.Logger;
import com.quavirel.data.Saveable;

import java.io.IOException;

public class DialogPreferences extends Saveable {

	private boolean mSuppressAddSpaceDialog;
	public boolean summaryHelpViewed = false;
	public boolean detailHelpViewed = false;

	public DialogPreferences(Context context) {
		super(context);
	}
	
	/**
	 * Resets only the add-space flag; both help flags keep their values.
	 */
	public void clear() {
		mSuppressAddSpaceDialog = false;
	}
	
	public boolean isAddSpaceDialogSuppressed() {
		return mSuppressAddSpaceDialog;
	}
	
	public void suppressAddSpaceDialog() {
		mSuppressAddSpaceDialog = true;
	}

    @Override
    public void load() throws IOException {
        super.load();
        Logger.debug("loaded DialogPreferences");
    }

    @Override
    public void save() {
        Logger.debug("Saving DialogPreferences");
        // Any failure in the superclass save is dropped with no log entry.
        try {
            super.save();
        } catch (Exception ex) {
        }
    }
}
