/*
 * Spinner that, while a MySpin connection is active, replaces its drop-down with a dark
 * single-choice AlertDialog registered with the MySpin SDK; otherwise it behaves as a plain
 * Spinner.
 */
package com.quavirel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.SortItem;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.incar.InCarUtils;

public class MySpinner extends Spinner {

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, int mode) {
        super(context, mode);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    /**
     * Off MySpin it defers to Spinner. Otherwise it copies each adapter item's toString into an
     * array, preselects the current position and returns true to mark the click handled. The
     * adapter must be an ArrayAdapter, or the cast throws.
     */
    @Override
    public boolean performClick() {
        if (!InCarUtils.isMySpinConnected())
            return super.performClick();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        ArrayAdapter<SortItem> adapter = (ArrayAdapter<SortItem>) getAdapter();

        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            items[i] = adapter.getItem(i).toString();
        }

        builder.setSingleChoiceItems(
                items,
                getSelectedItemPosition(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MySpinner.this.setSelection(i);
                        dialogInterface.dismiss();
                    }
                }
        );

        AlertDialog alertDialog = builder.create();

        // The dialog is registered before it is shown; a registration failure only prints the
        // stack trace, and the dialog is still shown.
        try {
            MySpinServerSDK.sharedInstance().registerDialog(alertDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.show();

        return true;
    }
}
