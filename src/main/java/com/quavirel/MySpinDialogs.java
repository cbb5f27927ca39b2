/*
 * Factory methods that build AlertDialogs for premium upsell, game results and missing location or
 * network, but do not show them. Each one starts from createThemedDialogBuilder for a fixed Holo
 * light theme. Each built dialog goes through registerDialog, which hands it to the MySpin server
 * SDK before the caller shows it. When InCarUtils reports a MySpin connection, the buttons that
 * would open phone settings are left out, so only a dismiss or cancel choice remains.
 */
package com.quavirel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.billing.SKU;
import com.quavirel.data.PremiumManager;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.incar.InCarUtils;
import com.quavirel.network.api.game.responses.Points;

public class MySpinDialogs {

    /**
     * Builds the upgrade prompt. Pressing Upgrade starts the purchase manager and, once it reports
     * startup, launches the lifetime premium purchase flow; the cancel button has no listener and
     * only closes the dialog.
     */
    static public AlertDialog createPremiumRequiredDialog(final BaseFragmentActivity activity, String featureName, final PurchaseManager purchaseManager) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The purchase flow is started only inside OnStartupComplete, after init has
                // finished.
                purchaseManager.init(new PurchaseManager.IPurchaseManager() {
                    @Override
                    public void OnStartupComplete() {
                        try {
                            // Subscribes once on the activity's main looper before launching the
                            // flow, so the subscriber is in place by the time a purchase
                            // completes; on completion PremiumManager is re-initialised with true.
                            Events.PurchaseCompletedEvent.addOnLooperOnce(new IEventSubscriber<SKU>() {
                                @Override
                                public void onEventTriggered(SKU data) {
                                    PremiumManager premiumManager = PremiumManager.getPremiumManager();
                                    premiumManager.init(true, null);
                                }
                            }, activity.getMainLooper());

                            purchaseManager.launchLifetimePremiumPurchaseFlow(activity);
                        } catch (Exception e) {
                            // A failure to subscribe or launch is shown to the user as a
                            // purchase_error toast carrying the exception message.
                            ToastManager.getInstance().showErrorMessage(R.string.purchase_error, e.getMessage());
                        }
                    }
                });
            }
        };



        Points points = ((ParkingApplication) activity.getApplication()).getGameConfig().getPointsConfig();
        // Default of 1000 used when the game config has no points section.
        Integer premiumThreshold = 1000;
        if (points != null)
            premiumThreshold = points.premium_threshold;

        activity.getString(R.string.premium_required, premiumThreshold);

        // The title joins the premium feature title with the feature name in parentheses.
        AlertDialog alertDialog = createThemedDialogBuilder(activity).setTitle(activity.getString(R.string.premium_feature_title) + " (" + featureName + ")")
                .setMessage(activity.getString(R.string.premium_required))
                .setPositiveButton(activity.getString(R.string.upgrade), listener)
                .setNegativeButton(activity.getString(android.R.string.cancel), null)
                .setCancelable(true)
                .create();

        return registerDialog(alertDialog);

    }

    /**
     * Both buttons share one listener that dispatches on the button id. An exception from either
     * callback, including one raised by a null listener, is caught and sent to Logger.debug.
     */
    static public AlertDialog createGameSuccessDialog(Context context, String message, int rewardPoints, final Dialogs.ClickListener positiveListener, final Dialogs.ClickListener negativeListener) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            positiveListener.onClick();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            negativeListener.onClick();
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewLocationSettings: " + e);
                }
            }
        };

        // The message fills rewardPoints into the game_signup_nudge string.
        AlertDialog alertDialog = createThemedDialogBuilder(context).setTitle(message)
                .setMessage(context.getString(R.string.game_signup_nudge, rewardPoints))
                .setPositiveButton(context.getString(android.R.string.yes), listener)
                .setNegativeButton(context.getString(R.string.not_at_this_time), listener)
                .setCancelable(true)
                .create();

        return registerDialog(alertDialog);
    }

    /**
     * A single OK button runs positiveListener. The title is the default_error string, read
     * through the application context rather than the passed one.
     */
    static public AlertDialog createGameFailDialog(Context context, String result, final Dialogs.ClickListener positiveListener) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            positiveListener.onClick();
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: GailFailDialog: " + e);
                }
            }
        };

        AlertDialog alertDialog = createThemedDialogBuilder(context).setTitle(ParkingApplication.getAppContext().getString(R.string.default_error))
                .setMessage(result)
                .setPositiveButton("OK", listener)
                .setCancelable(true)
                .create();

        return registerDialog(alertDialog);
    }

    /**
     * The negative button only closes the dialog because the listener handles only the positive
     * id. The positive button, added only off MySpin, opens system location settings.
     */
    static public AlertDialog createSearchNoLocationDialog(Context context) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Opens the system location-source settings screen; a failure to start
                            // it is logged and otherwise ignored.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewLocationSettings: " + e);
                }
            }
        };

        AlertDialog.Builder builder = createThemedDialogBuilder(context)
                .setTitle(R.string.alertLocationUnknownTitle)
                .setMessage(R.string.locationUnavailable)
                .setNegativeButton(R.string.returnToSearch, listener)
                .setCancelable(true);

        if (!InCarUtils.isMySpinConnected())
            builder.setPositiveButton(R.string.viewLocationSettings, listener);

        AlertDialog alertDialog = builder.create();
        return registerDialog(alertDialog);
    }

    /**
     * Delegates with a null title so the default title is used.
     */
    static public AlertDialog createNoLocationDialog(Context context) {
        return createNoLocationDialog(context, null);
    }

    /**
     * Uses alertLocationServices as the message, a Cancel negative button and an optional title; a
     * title that StringUtils.IsEmpty rejects falls back to alertLocationUnknownTitle.
     */
    static public AlertDialog createNoLocationDialog(Context context, String title) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewLocationSettings: " + e);
                }
            }
        };

        if (StringUtils.IsEmpty(title))
            title = context.getString(R.string.alertLocationUnknownTitle);

        AlertDialog.Builder builder = createThemedDialogBuilder(context)
                .setTitle(title)
                .setMessage(R.string.alertLocationServices)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(true);

        if (!InCarUtils.isMySpinConnected())
            builder.setPositiveButton(R.string.viewLocationSettings, listener);

        AlertDialog alertDialog = builder.create();
        return registerDialog(alertDialog);
    }

    /**
     * Title-and-message dialog with no negative button. Its only button, offered only off MySpin,
     * opens location settings, so in MySpin mode the dialog has no buttons and relies on the
     * builder's default cancelable setting.
     */
    static public AlertDialog createAlertDialog(Context context, String title, String alert) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewLocationSettings: " + e);
                }
            }
        };

        AlertDialog.Builder builder = createThemedDialogBuilder(context)
                .setTitle(title)
                .setMessage(alert);

        if (!InCarUtils.isMySpinConnected())
            builder.setPositiveButton(R.string.viewLocationSettings, listener);

        AlertDialog alertDialog = builder.create();
        return registerDialog(alertDialog);
    }

    /**
     * Not cancelable, so it closes only through its buttons; off MySpin the positive button opens
     * wireless settings.
     */
    static public AlertDialog createNoNetworkDialog(Context context) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewNetworkSettings: " + e);
                }
            }
        };

        AlertDialog.Builder builder = createThemedDialogBuilder(context)
                .setTitle(R.string.network_error)
                .setMessage(R.string.alertNoInternet)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false);

        if (!InCarUtils.isMySpinConnected())
            builder.setPositiveButton(R.string.viewNetworkSettings, listener);

        AlertDialog alertDialog = builder.create();
        return registerDialog(alertDialog);
    }

    /**
     * Same as the one-argument version but with a caller-supplied title; a null or empty title is
     * replaced by alertLocationUnknownTitle.
     */
    static public AlertDialog createNoNetworkDialog(Context context, String title) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                try {
                    switch (button) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debug("Dialog: ViewNetworkSettings: " + e);
                }
            }
        };

        if (StringUtils.IsEmpty(title))
            title = context.getString(R.string.alertLocationUnknownTitle);

        AlertDialog.Builder builder = createThemedDialogBuilder(context)
                .setTitle(title)
                .setMessage(R.string.alertNoInternet)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false);

        if (!InCarUtils.isMySpinConnected())
            builder.setPositiveButton(R.string.viewNetworkSettings, listener);

        AlertDialog alertDialog = builder.create();
        return registerDialog(alertDialog);
    }

    /**
     * Wraps the context in the Holo light theme with dark action bar, so every dialog built here
     * has one look whatever the caller's theme.
     */
    static public AlertDialog.Builder createThemedDialogBuilder(Context context) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_DarkActionBar);
        return new AlertDialog.Builder(wrapper);
    }

    /**
     * Registers the dialog with the MySpin SDK singleton; any error is logged and swallowed, so
     * the dialog is returned and usable even when registration fails.
     */
    static private AlertDialog registerDialog(AlertDialog alertDialog) {
        try {
            MySpinServerSDK.sharedInstance().registerDialog(alertDialog);
        } catch (Exception e) {
            Logger.error("Myspin dialog registration error", e);
        }

        return alertDialog;
    }
}
