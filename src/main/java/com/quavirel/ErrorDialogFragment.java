package com.quavirel;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that shows a supplied error dialog
 */
public class ErrorDialogFragment extends DialogFragment {
	
	/** Dialog to show */
    private Dialog mDialog = null;
    
    public void setDialog(Dialog dialog){
    	mDialog = dialog;
    }

    /**
     * Returns whatever setDialog stored. A fragment that the system recreated has none, so it
     * shows no dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            setShowsDialog(false);
        }
        return mDialog;
    }
}
