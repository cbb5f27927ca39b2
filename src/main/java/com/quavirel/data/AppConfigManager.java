/*
 * Keeps one process-wide app configuration loaded from storage, and wraps purchase lookups and
 * premium status checks around it. get() builds the instance lazily from the application context.
 * The constructor loads the stored config; if loading fails it logs the problem and carries on.
 * Purchase details are gathered by starting the purchase manager and copying every purchased SKU
 * into shared fields that later calls reuse. update() stores new auth data and compares the
 * premium flag before and after, so a change of status is shown to the user.
 */
package com.quavirel.data;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.auth.AuthData;
import com.quavirel.billing.PurchaseDetails;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.billing.SKU;
import com.quavirel.data.app.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppConfigManager {
    private AppConfig mAppConfig;
    private boolean mInitialised;
    private boolean mInitialising = false;
    private PurchaseDetails mPurchaseDetails = new PurchaseDetails();
    private ArrayList<SKU> mPurchases = new ArrayList<>();

    private static AppConfigManager sInstance;

    /**
     * Lazy singleton with no locking; the instance is always built from the application context,
     * not from a caller's context.
     */
    public static AppConfigManager get() {
        if (sInstance == null) {
            sInstance = new AppConfigManager(ParkingApplication.getAppContext());
        }

        return sInstance;
    }

    private AppConfigManager(Context context) {
        mAppConfig = new AppConfig(context);

        try {
            // A failed load is only logged, so the manager still starts with whatever values a
            // freshly constructed AppConfig holds.
            mAppConfig.load();
        } catch (IOException e) {
            Logger.warning("Unable to load app config");
        }
    }

    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    public static interface PurchaseDetailsListener {
        void onComplete(PurchaseDetails purchaseDetails);
    }

    /**
     * Cached details are returned at once only when mInitialised is set and force is false;
     * otherwise the purchase manager is started and the listener fires from its startup callback.
     */
    public void getPurchaseDetails(boolean force, final PurchaseDetailsListener listener) {
        if (mInitialised && !force) {
            listener.onComplete(mPurchaseDetails);
            return;
        }

        mInitialising = true;
        final PurchaseManager purchaseManager = PurchaseManager.getPurchaseManager();

        purchaseManager.init(new PurchaseManager.IPurchaseManager() {
            @Override
            public void OnStartupComplete() {

                // Both collections are cleared first, so a repeated or forced run rebuilds them
                // from the current SKU list instead of appending duplicates.
                mPurchases.clear();
                mPurchaseDetails.clear();
                List<SKU> skus = purchaseManager.getSkus();

                for (SKU sku : skus) {
                    if (sku.isPurchased()) {
                        Logger.debug("adding purchase - " + sku.getDetails().getTitle());
                        mPurchases.add(sku);
                        Purchase purchase = sku.getPurchase();
                        // Each entry records the SKU id together with the order id and purchase
                        // time taken from that SKU's Purchase.
                        mPurchaseDetails.addPurchase(sku.id,
                                purchase.getOrderId(),
                                purchase.getPurchaseTime());
                    }
                }

                if (listener != null) {
                    listener.onComplete(mPurchaseDetails);
                }
            }
        });

    }

    public void showPremiumWarning(BaseFragmentActivity activity, String message, PurchaseManager purchaseManager) {
        if (!PremiumManager.getPremiumManager().isPremium()) {
            Dialogs.showPremiumRequiredDialog(activity, message, purchaseManager);
        }
    }


    public void clearAuthData() {
        if (mAppConfig != null) {
            mAppConfig.setAuthData(null);
            mAppConfig.save();
        }
    }

    public void update(AuthData authData, boolean save) {

        // Premium status is sampled before and after the new auth data is applied; only a
        // difference between the two schedules a message.
        boolean wasPremium = PremiumManager.getPremiumManager().isPremium();

        mAppConfig.setAuthData(authData);
        if (save) {
            mAppConfig.save();
        }

        if (PremiumManager.getPremiumManager().isPremium() != wasPremium) {

            // show the premium status change after a short delay
            SharedUtils.RunAfter(100, new Runnable() {
                @Override
                public void run() {
                   // Status is read again when the runnable runs 100 ms later, so the toast shows
                   // the state at that moment, not the value compared above.
                   ToastManager.getInstance().showStatusMessage(PremiumManager.getPremiumManager().isPremium() ? R.string.premium_features_enabled : R.string.premium_features_disabled);
                }
            });
        }
    }
}
