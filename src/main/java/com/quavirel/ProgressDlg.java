package com.quavirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ContextThemeWrapper;

import com.quavirel.activities.BaseFragmentActivity;

/**
 * Holds a single dialog shared by all callers, tied to the activity it was created for.
 */
public class ProgressDlg {
    private static ProgressDialog sProgressDialog;

    private ProgressDlg() {
    }

    /**
     * Stop showing the progress dialog and dismiss the object
     */
    public static void hide() {
        if (null != sProgressDialog) {
            sProgressDialog.dismiss();
        }
    }

    /**
     * Show the progress dialog box over the current activity
     *
     * @param title   Title of the progress dialog
     * @param message Text to show under the progress bar
     */
    public static void show(String title, String message) {
        Activity activity = ParkingApplication.getInstance().getCurrentActivity();
        if (null == activity) {
            Logger.warning("Unable to show dialog, no current activity");
            return;
        }
        if (null == sProgressDialog) {
            sProgressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        }
        // The dialog context wraps the activity it was created with. When the current activity
        // differs, the old dialog is dismissed and replaced, so it is never shown over another
        // activity's window.
        if (((ContextThemeWrapper) sProgressDialog.getContext()).getBaseContext() != activity) {
            sProgressDialog.dismiss();
            sProgressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        }
        // A BaseFragmentActivity that is not running gets no dialog, but the dialog above may
        // still have been recreated for it.
        if (activity instanceof BaseFragmentActivity) {
            if (! ((BaseFragmentActivity) activity).isRunning()) {
                Logger.warning("showProgressDialog, ignoring due to activity paused or stopped");
                return;
            }
        }
        // Null title or message keeps the text from the previous show on the same dialog.
        if (null != title) {
            sProgressDialog.setTitle(title);
        }
        if (null != message) {
            sProgressDialog.setMessage(message);
        }
        sProgressDialog.show();
    }
}
