/*
 * Gives every subclass lifecycle flags and keeps it matched to the car's connection state.
 * onPause, onSaveInstanceState and onStop set the paused, saving and stopped flags, and the
 * matching start and resume callbacks clear them again. onCreate and onResume query purchases and
 * check InCarUtils. They then switch a normal activity to the in-car UI, and onResume also sends
 * an in-car activity back to SearchActivity when no car is connected. The static helper launches
 * an intent only when SharedUtils reports a network connection.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.incar.InCarUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set in onPause and cleared in onResume; it starts false, so isRunning reports true even
     * before the first resume.
     */
    private boolean mIsPaused;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean mIsSaving;
    /**
     * Set in onStop; cleared in onCreate and onStart.
     */
    private boolean mIsStopped;
    /**
     * Assigned this in onCreate, onStart and onResume, so the instanceof checks below test this
     * activity's own class.
     */
    private BaseFragmentActivity currentActivity;

    public BaseFragmentActivity() {
    }

    public BaseFragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Shows the no-network dialog and launches nothing when offline; otherwise it may add NEW_TASK
     * to the caller's intent before starting it.
     */
    public static void startNetworkDependantActivity(Context context, Intent intent, boolean animate) {
        if (!SharedUtils.isInternetAvailable(context)) {
            Dialogs.showNoNetworkDialog(context);
        } else {
            boolean isCurrentActivity = context instanceof Activity;
            if (!isCurrentActivity) {
                // starting from outside of an activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The transition needs an Activity, so animate has no effect for other contexts.
            if (animate && isCurrentActivity) {
                ((Activity) context).overridePendingTransition(R.anim.enter_up, R.anim.hold);
            }
        }
    }

    public boolean isSaving() {
        return mIsSaving;
    }

    public boolean isRunning() {
        return !mIsPaused;
    }

    public boolean isBackground() {
        return mIsStopped;
    }

    @Override
    protected  void onStart() {
        super.onStart();
        mIsStopped = false;
        currentActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsStopped = false;
        currentActivity = this;

        // force a purchase query on startup
        PurchaseManager.getPurchaseManager().queryPurchases();

        // Only phones outside in-car mode that are not in-car devices are locked to portrait;
        // tablets and any in-car case get landscape.
        if (! ParkingApplication.getInstance().isDeviceTablet()
                && ! InCarUtils.isInCarMode() && ! InCarUtils.isInCarDevice()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            // landscape, following the device sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Restart in car activite if currently running normal mode activity.
        if (!(currentActivity instanceof BaseInCarFragmentActivity)
                && (InCarUtils.isInCarMode() || InCarUtils.isInCarDevice())) {

            Logger.debug("onCreate - starting in car UI");

            // The application context is passed, which works because startInCarActivity adds
            // NEW_TASK itself.
            BaseInCarFragmentActivity.startInCarActivity(InCarUtils.getConnectionType(),
                    getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing mIsSaving here ends the window opened by onSaveInstanceState.
        mIsPaused = false;
        mIsSaving = false;
        currentActivity = this;

        // force a purchase query on resume
        PurchaseManager.getPurchaseManager().queryPurchases();

        ToastManager.getInstance().resumeMessage();

        // Paired with pauseMySpin in onPause.
        InCarUtils.resumeMySpin();

        // Runs on every resume, so a normal activity moves to the in-car UI and an in-car activity
        // returns to SearchActivity once the car is gone.
        if (InCarUtils.isInCarMode() || InCarUtils.isInCarDevice()) {
            if (!(currentActivity instanceof BaseInCarFragmentActivity)) {
                Logger.debug("onResume - starting in car UI");

                BaseInCarFragmentActivity.startInCarActivity(InCarUtils.getConnectionType(),
                        getApplicationContext());
            }
        } else {
            if (currentActivity instanceof BaseInCarFragmentActivity) {
                Logger.debug("onResume - stopping in car UI");

                BaseInCarFragmentActivity.stopInCarActivity(getApplicationContext());
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after super, then reset by the next onResume.
        mIsSaving = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
        InCarUtils.pauseMySpin();
    }

    @Override
    protected  void onStop() {
        super.onStop();
        // Read through isBackground.
        mIsStopped = true;
    }

}
