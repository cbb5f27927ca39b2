/*
 * Pairs a product id with the purchase and store details that PurchaseManager attaches once the
 * product is bought.
 */
package com.quavirel.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public class SKU
{
    public final String id;

    private Purchase mPurchase;
    private SkuDetails mDetails = null;

    public SKU(final String id)
    {
        this.id = id;
    }

    public Purchase getPurchase()
    {
        return mPurchase;
    }

    public void setPurchase(final Purchase purchase)
    {
        mPurchase = purchase;
    }

    /**
     * True once setPurchase has stored a non-null purchase. It does not check the purchase state
     * itself.
     */
    public boolean isPurchased()
    {
        return mPurchase != null;
    }

    public void setDetails(final SkuDetails details)
    {
        mDetails = details;
    }

    public SkuDetails getDetails()
    {
        return mDetails;
    }
}
