/*
 * Decides whether the current user has premium access by combining purchases found through the
 * purchase manager with an expiry date held on the signed-in user. init and getPurchaseDetails
 * both start the purchase manager. In its startup callback each refills the shared SKU list and
 * purchase details from every purchased SKU, then marks the manager initialised. isPurchased reads
 * that list, so premium checks reflect purchases only after one of those calls has completed. With
 * a signed-in user the user's expiry also counts; without one, expiry is worked out from the
 * purchases themselves.
 */
package com.quavirel.data;

import com.android.billingclient.api.Purchase;
import com.quavirel.Logger;
import com.quavirel.billing.PurchaseDetails;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.billing.SKU;
import com.quavirel.events.Events;
import com.quavirel.listeners.BasicListener;
import com.quavirel.network.api.users.users.responses.User;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class PremiumManager {
    private boolean mInitialised;
    private boolean mInitialising = false;
    private PurchaseDetails mPurchaseDetails = new PurchaseDetails();
    private List<SKU> mPurchases = new ArrayList<>();

    //singleton
    private static PremiumManager sInstance;

    private PremiumManager() {

    }

    public static PremiumManager getPremiumManager() {
        if (sInstance == null) {
            sInstance = new PremiumManager();
        }

        return sInstance;
    }

    /**
     * A signed-in user is premium if anything is purchased or the user's expiry lies in the
     * future; with no user only local purchases count. Example: no purchases and an expiry one day
     * ahead gives true, while the same expiry one day past gives false.
     */
    public boolean isPremium() {
        User user = UserManager.getManager().getUser();
        boolean isPurchased = isPurchased();

        if (user == null) {
            return isPurchased;
        }

        DateTime premiumExpiry = PremiumManager.getPremiumManager().getPremiumExpiry();
        return isPurchased || (premiumExpiry != null && premiumExpiry.isAfterNow());
    }

    /**
     * Prefers the user's stored expiry. Without a user it falls back to a date derived from
     * purchases, and it returns null when neither applies.
     */
    public DateTime getPremiumExpiry() {
        if (UserManager.getManager().getUser() != null) {
            return UserManager.getManager().getPremiumExpiry();
        } else if (isPurchased()) {
            return getPremiumExpiryFromPurchases();
        }

        return null;
    }

    private boolean isPurchased() {
        return mPurchases != null && !mPurchases.isEmpty();
    }

    /**
     * Only changes the in-memory user object; nothing here persists it, and the call does nothing
     * when no user is signed in.
     */
    public void updatePremiumExpiry(String premiumExpiry) {
        User user = UserManager.getManager().getUser();

        if (user != null) {
            user.premiumExpiry = premiumExpiry;
        }
    }

    public void setPurchaseDetails(PurchaseDetails purchaseDetails) {
        this.mPurchaseDetails = purchaseDetails;
    }

    /**
     * Counts whole days from now to the user's expiry, truncated by Joda, so a past expiry gives a
     * negative count.
     */
    public int getPremiumDays() {
        return Days.daysBetween(DateTime.now(), UserManager.getManager().getPremiumExpiry()).getDays();
    }

    public void init(boolean force, final BasicListener<Boolean> isPurchasedListener) {
        // Unlike getPurchaseDetails, the early return skips the listener entirely, so callers of
        // an initialised manager get no callback unless they force.
        if (mInitialised && !force) {
            return;
        }

        mInitialising = true;
        PurchaseManager.getPurchaseManager().init(new PurchaseManager.IPurchaseManager() {
            @Override
            public void OnStartupComplete() {
                mPurchaseDetails.clear();
                mPurchases.clear();

                PurchaseManager purchaseManager = PurchaseManager.getPurchaseManager();
                List<SKU> skus = purchaseManager.getSkus();

                for (SKU sku : skus) {
                    if (sku.isPurchased()) {
                        Logger.debug("adding purchase - " + sku.getDetails().getTitle());
                        mPurchases.add(sku);

                        Purchase purchase = sku.getPurchase();
                        mPurchaseDetails.addPurchase(sku.id,
                                purchase.getOrderId(), purchase.getPurchaseTime());
                    }
                }

                // Flags are set before the listener runs, so a listener that calls back into this
                // manager sees it as initialised.
                mInitialised = true;
                mInitialising = false;

                if (isPurchasedListener != null) {
                    isPurchasedListener.callback(isPurchased());
                }

                // Published after every completed startup, forced or not, with a null payload.
                Events.ConfigInitialisedEvent.publish(null);
            }
        });
    }

    public void getPurchaseDetails(boolean force, final BasicListener<PurchaseDetails> purchaseDetailsListener) {
        // When initialised and not forced, the cached details are handed to the listener
        // synchronously on the caller's thread.
        if (mInitialised && !force) {
            purchaseDetailsListener.callback(mPurchaseDetails);
            return;
        }

        mInitialising = true;
        final PurchaseManager purchaseManager = PurchaseManager.getPurchaseManager();

        purchaseManager.init(new PurchaseManager.IPurchaseManager() {
            @Override
            public void OnStartupComplete() {

                mPurchases.clear();
                mPurchaseDetails.clear();
                List<SKU> skus = purchaseManager.getSkus();

                for (SKU sku : skus) {
                    if (sku.isPurchased()) {
                        Logger.debug("adding purchase - " + sku.getDetails().getTitle());
                        mPurchases.add(sku);
                        Purchase purchase = sku.getPurchase();
                        mPurchaseDetails.addPurchase(sku.id,
                                purchase.getOrderId(),
                                purchase.getPurchaseTime());
                    }
                }

                // Here the listener runs before the flags are updated, so during the callback
                // mInitialised still holds its previous value.
                if (purchaseDetailsListener != null) {
                    purchaseDetailsListener.callback(mPurchaseDetails);
                }
                mInitialised = true;
                mInitialising = false;

            }
        });

    }

    /**
     * Starts from the current time, so with no qualifying SKU the result is now rather than null.
     */
    private DateTime getPremiumExpiryFromPurchases() {
        DateTime expiry = DateTime.now();

        for (SKU sku : mPurchases) {
            if (!sku.isPurchased()) {
                continue;
            }

            // A lifetime SKU ends the search and returns a date 50 years ahead, whatever the other
            // purchases hold.
            if (sku.getDetails().getSku().equals("pp_premium_lifetime")) {
                return DateTime.now().plusYears(50);
            }

            // Other SKUs whose purchase state is 0 count as one year from their purchase time, and
            // the latest such date wins. Example: purchases made 3 and 9 months ago give expiries
            // 9 and 3 months ahead, so the result is 9 months from now.
            if (sku.getPurchase().getPurchaseState() == 0) {
                // default subscription/ inapp is 1 year
                long purchaseTime = sku.getPurchase().getPurchaseTime();
                DateTime dt = new DateTime(purchaseTime).plusYears(1);

                if (dt.isAfter(expiry)) {
                    expiry = dt;
                }
            }
        }

        return expiry;
    }
}
