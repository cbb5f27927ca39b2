/*
 * Shows the app's standard alert dialogs. Each method first checks InCarUtils.isMySpinConnected()
 * and, when connected, shows the MySpinDialogs version instead; otherwise it builds a
 * MessageDialog, adds buttons whose handlers forward to the caller's ClickListener or open system
 * settings, and shows it. The location and network dialogs let the caller's details text replace
 * the default title.
 */
package com.quavirel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.billing.SKU;
import com.quavirel.data.PremiumManager;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.MessageDialog;
import com.quavirel.incar.InCarUtils;
import com.quavirel.network.api.game.responses.Points;

public class Dialogs {

	/**
	 * Plain callback so callers can react to a button without handling the View.
	 */
	public interface ClickListener {
		void onClick();
	}

	/**
	 * Offers a lifetime premium purchase: Cancel has no listener and Upgrade starts the purchase
	 * flow.
	 */
	public static void showPremiumRequiredDialog(final BaseFragmentActivity activity, String title, final PurchaseManager purchaseManager) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createPremiumRequiredDialog(activity, title, purchaseManager).show();
		} else {
			Integer premiumThreshold = 1000;
			{
				ParkingApplication app = (ParkingApplication) activity.getApplication();
				Points p = app.getGameConfig().getPointsConfig();
				if (null != p) {
					premiumThreshold = p.premium_threshold;
				}
			}
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(activity.getString(R.string.premium_feature_title) + " (" + title + ")")
					.setMessage(activity.getString(R.string.premium_required));
			messageDialog.addButton(android.R.string.cancel, null);
			messageDialog.addButton(R.string.upgrade, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					try {
						// Subscribed through addOnLooperOnce on the activity's main looper before
						// the purchase flow launches, so a completion is caught, and it
						// re-initialises premium state with init(true, null). An exception from
						// either call is shown as a purchase_error toast with its message.
						Events.PurchaseCompletedEvent.addOnLooperOnce(new IEventSubscriber<SKU>() {
							@Override
							public void onEventTriggered(SKU sku) {
								PremiumManager.getPremiumManager().init(true, null);
							}
						}, activity.getMainLooper());
						purchaseManager.launchLifetimePremiumPurchaseFlow(activity);
					} catch (Exception e) {
						ToastManager.getInstance().showErrorMessage(R.string.purchase_error, e.getMessage());
					}
				}
			});
			messageDialog.show();
		}
	}

	/**
	 * positive and negative are called without a null check, so both must be non-null; the MySpin
	 * path receives them too, and points is formatted into game_signup_nudge.
	 */
	public static void createGameSuccessDialog(final Context context, String title, int points, final ClickListener positive, final ClickListener negative) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createGameSuccessDialog(context, title, points, positive, negative).show();
		} else {
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(title)
					.setMessage(context.getString(R.string.game_signup_nudge, points));
			messageDialog.addButton(R.string.not_at_this_time, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					negative.onClick();
				}
			});
			messageDialog.addButton(android.R.string.yes, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					positive.onClick();
				}
			});
			messageDialog.show();
		}
	}

	/**
	 * positive must be non-null; it runs when OK is pressed.
	 */
	public static void showGameFailDialog(final Context context, String error, final ClickListener positive) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createGameFailDialog(context, error, positive).show();
		} else {
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(R.string.default_error)
					.setMessage(error);
			messageDialog.addButton(android.R.string.ok, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					positive.onClick();
				}
			});
			messageDialog.show();
		}
	}

	public static void showSearchNoLocationDialog(final Context context) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createSearchNoLocationDialog(context).show();
		} else {
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(R.string.alertLocationUnknownTitle)
					.setMessage(R.string.locationUnavailable);
			messageDialog.addButton(R.string.returnToSearch, null);
			if (!InCarUtils.isMySpinConnected()) {
				// Opens the system location settings; a failure to start that activity is only
				// logged.
				messageDialog.addButton(R.string.viewLocationSettings, new View.OnClickListener() {
					public void onClick(View view) {
						try {
							Intent viewLocationSettingsIntent = new Intent();
							viewLocationSettingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							context.startActivity(viewLocationSettingsIntent);
						} catch (Exception e) {
							Logger.debug("Dialog: ViewLocationSettings: " + e);
						}
					}
				});
			}
			messageDialog.show();
		}
	}

	public static void showNoLocationDialog(final Context context) {
		showNoLocationDialog(context, null);
	}

	public static void showNoLocationDialog(final Context context, String details) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createNoLocationDialog(context, details).show();
		} else {
			// Non-empty details replace the default title, so showNoLocationDialog(context) gets
			// alertLocationUnknownTitle.
			String title = StringUtils.IsEmpty(details) ? context.getString(R.string.alertLocationUnknownTitle) : details;
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(title)
					.setMessage(R.string.alertLocationServices);
			messageDialog.addButton(android.R.string.cancel, null);
			// The settings button is also left out while MirrorLink is connected.
			if (!InCarUtils.isMySpinConnected() && !InCarUtils.isMirrorLinkConnected()) {
				messageDialog.addButton(R.string.viewLocationSettings, new View.OnClickListener() {
					public void onClick(View view) {
						try {
							Intent viewLocationSettingsIntent = new Intent();
							viewLocationSettingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							context.startActivity(viewLocationSettingsIntent);
						} catch (Exception e) {
							Logger.debug("Dialog: ViewLocationSettings: " + e);
						}
					}
				});
			}
			messageDialog.show();
		}
	}

	public static void showNoNetworkDialog(final Context context) {
		showNoNetworkDialog(context, null, false, null);
	}

	public static void showNoNetworkDialog(final Context context, String details) {
		showNoNetworkDialog(context, details, false, null);
	}

	/**
	 * hideSettings is unboxed in the check below, so it must be non-null; the two shorter
	 * overloads pass false. The MySpin path ignores hideSettings and neutralListener.
	 */
	public static void showNoNetworkDialog(final Context context, String details, final Boolean hideSettings, final ClickListener neutralListener) {
		if (InCarUtils.isMySpinConnected()) {
			MySpinDialogs.createNoNetworkDialog(context, details).show();
		} else {
			String title = StringUtils.IsEmpty(details) ? context.getString(R.string.network_error) : details;
			MessageDialog messageDialog = new MessageDialog()
					.setTitle(title)
					.setMessage(R.string.alertNoInternet);
			// OK calls neutralListener only when one was given.
			messageDialog.addButton(android.R.string.ok, new View.OnClickListener() {
				public void onClick(final View view) {
					if (neutralListener != null) {
						neutralListener.onClick();
					}
				}
			});
			if (!InCarUtils.isMySpinConnected() && !hideSettings && !InCarUtils.isMirrorLinkConnected()) {
				messageDialog.addButton(R.string.viewNetworkSettings, new View.OnClickListener() {
					public void onClick(View view) {
						try {
							// Failure to open the wireless settings is only logged, as with the
							// location dialogs.
							Intent viewNetworkSettingsIntent = new Intent();
							viewNetworkSettingsIntent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
							context.startActivity(viewNetworkSettingsIntent);
						} catch (Exception e) {
							Logger.debug("Dialog: ViewNetworkSettings: " + e);
						}
					}
				});
			}
			messageDialog.show();
		}
	}
}
