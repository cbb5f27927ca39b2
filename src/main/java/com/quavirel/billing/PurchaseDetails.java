/*
 * Stores each purchase as one entry in each of three lists: product id, order id and a UTC time
 * string. getPurchases turns these entries into request objects for a user update. clear empties
 * all three lists together, so they stay the same length.
 */
package com.quavirel.billing;

import com.quavirel.network.api.users.users.requests.UpdateUserRequest;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Contains purchase details for the current user as parallel lists, where the entries at the same index
 * relate to the same purchase.
 */
public class PurchaseDetails
{
    private ArrayList<String> mProductIds = new ArrayList<>();
    private ArrayList<String> mOrderIds = new ArrayList<>();
    private ArrayList<String> mOrderTimestamps = new ArrayList<>();

    /**
     * 24-hour pattern with seconds, but with no zone marker and no milliseconds.
     */
    private DateTimeFormatter mFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public void addPurchase(final String productId, final String orderId, final long orderTimestamp)
    {
        mProductIds.add(productId);
        mOrderIds.add(orderId);
        // orderTimestamp is milliseconds since the epoch. It is rendered in UTC, so the stored
        // text does not depend on the device time zone.
        mOrderTimestamps.add(new DateTime(orderTimestamp, DateTimeZone.UTC).toString(mFormatter));
    }

    public void clear()
    {
        if (null != mProductIds)
            mProductIds.clear();

        if (null != mOrderIds)
            mOrderIds.clear();

        if (null != mOrderTimestamps)
            mOrderTimestamps.clear();
    }

    /**
     * Returns the live list rather than a copy, so a caller's edits change this object and can
     * leave the three lists out of step.
     */
    public ArrayList<String> getOrderIds()
    {
        return mOrderIds;
    }

    public ArrayList<String> getOrderTimestamps()
    {
        return mOrderTimestamps;
    }

    public ArrayList<String> getProductIds()
    {
        return mProductIds;
    }

    /**
     * Loops over the size of the order id list and reads the same index from the other two lists,
     * so all three must have equal length. addPurchase keeps them equal by adding to each list
     * once per call.
     */
    public List<UpdateUserRequest.Purchases> getPurchases()
    {
        List<UpdateUserRequest.Purchases> purchases = new ArrayList<>();
        for (int i = 0; i < mOrderIds.size(); i++)
        {
            UpdateUserRequest.Purchases purchase = new UpdateUserRequest.Purchases();
            purchase.orderId = mOrderIds.get(i);
            purchase.orderTimestamp = mOrderTimestamps.get(i);
            purchase.productId = mProductIds.get(i);
            purchases.add(purchase);
        }

        return purchases;
    }
}
