/*
 * Wraps the Play Billing client as a lazily created singleton for one lifetime premium product.
 * Construction registers that product and starts a connection. When setup reports OK, it fetches
 * product details and then queries owned purchases. Purchases from that query and from the
 * purchase-update listener both go through processPurchases. There, an unacknowledged premium
 * purchase by a user who is not yet premium publishes PurchaseCompletedEvent, refreshes purchase
 * details and user info, and is then acknowledged. The SKU map and the details map are shared
 * state; a purchase flow can launch only after details have arrived.
 */
package com.quavirel.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.ToastManager;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.events.Events;
import com.quavirel.listeners.BasicListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseManager
{
    private static final String TAG = "PurchaseManager";

    /**
     * Id of the only product that addAllSkus registers and that processPremium acts on.
     */
    public static final String PRODUCT_INAPP_PREMIUM = "pp_premium_lifetime";

    private static PurchaseManager sInstance;

    /**
     * Static, so it is shared with any later instance. init sets it to true at its end, whether or
     * not the connection succeeded.
     */
    private static boolean init = false;

    private final BillingClient mBillingClient;

    /**
     * Result of the last billing setup, read by launchPurchaseFlow. Its default is 0, which equals
     * BillingResponseCode.OK, so before setup finishes that check stops before it reads the
     * still-null message.
     */
    private int mBillingResponseCode;
    private String mBillingResponseMessage;

    /**
     * Registered products keyed by id. processPremium attaches the purchase and the store details
     * to these SKU objects.
     */
    private final HashMap<String, SKU> mSkus = new HashMap<>();
    /**
     * Store details keyed by product id. Only the first entry per id is kept, so later queries
     * never replace it.
     */
    private final HashMap<String, SkuDetails> mSkusWithDetails = new HashMap<>();

    /**
     * Last purchase list handled, compared with each new list so that an equal one is not
     * processed twice.
     */
    private List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Receives the result of a purchase flow and other purchase updates from the billing client.
     * Only OK with a non-null list reaches processPurchases. A user cancellation is only logged;
     * an already-owned item or any other code shows an error toast.
     */
    private PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener()
    {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
        {
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();

            Logger.debug(String.format("PurchaseManager - onPurchaseUpdated: %s %s", responseCode, debugMessage));

            switch (responseCode)
            {
                case BillingClient.BillingResponseCode.OK:
                    if (purchases == null)
                    {
                        Logger.debug("PurchaseManager - onPurchaseUpdated: null purchase list");
                    } else
                    {
                        processPurchases(purchases);
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Logger.debug("PurchaseManager - onPurchaseUpdated: User cancelled the purchase");
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    Logger.debug("PurchaseManager - onPurchaseUpdated: User already owns this item");
                    alert("Item already owned");
                    break;
                default:
                    Logger.debug("PurchaseManager - onPurchaseUpdated: " + debugMessage);
                    alert("Error processing purchase");
            }
        }
    };

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PurchaseManager getPurchaseManager()
    {
        if (null == sInstance)
        {
            sInstance = new PurchaseManager();
        }

        return sInstance;
    }

    private PurchaseManager()
    {
        // The client reports purchase changes to mPurchasesUpdatedListener.
        mBillingClient = BillingClient.newBuilder(ParkingApplication.getInstance().getApplicationContext()).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();

        // Registers the products first, so that the details query started by init has ids to ask
        // for.
        addAllSkus();

        if (!init)
            init(null);
    }

    /**
     * Starts a connection only when the client is neither ready nor already connecting, so
     * repeated calls do not open parallel connections. The callback fires right away, before setup
     * finishes, and init is marked done either way.
     */
    public void init(final IPurchaseManager callback)
    {
        if (!mBillingClient.isReady() && mBillingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTING)
        {
            mBillingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    mBillingResponseCode = billingResult.getResponseCode();
                    mBillingResponseMessage = billingResult.getDebugMessage();

                    Logger.debug("PurchaseManager - onBillingSetupFinished: " + mBillingResponseCode + " " + mBillingResponseMessage);

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        // Details are fetched before purchases, so that processPremium can attach
                        // the premium SkuDetails to the SKU.
                        querySkuDetails(new QueryManager()
                        {
                            @Override
                            public void OnQueryComplete()
                            {
                                queryPurchases();
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    Logger.debug("PurchaseManager - Billing Service disconnected");
                }
            });
        }

        if (null != callback)
            callback.OnStartupComplete();

        init = true;
    }

    public BillingFlowParams getBillingFlowParams(SkuDetails skuDetails)
    {
        return BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
    }

    /**
     * When the client is not ready this only logs. Otherwise the purchase outcome arrives later
     * through mPurchasesUpdatedListener; the returned result here is only logged.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        if (!mBillingClient.isReady())
        {
            Logger.debug("PurchaseManager - launchBillingFlow: BillingClient is not ready");
            return;
        }

        BillingResult result = mBillingClient.launchBillingFlow(activity, params);
        Logger.debug("PurchaseManager - launchBillingFlow: BillingResponse " + result.getResponseCode() + " " + result.getDebugMessage());
    }

    public void launchLifetimePremiumPurchaseFlow(Activity activity)
    {
        launchPurchaseFlow(activity, PRODUCT_INAPP_PREMIUM);
    }

    private void launchPurchaseFlow(Activity activity, String skuId)
    {
        // Shows the stored setup message only when three things hold: the client is not ready,
        // setup did not return OK, and a message exists. In every other case it goes on to the
        // details lookup.
        if (!mBillingClient.isReady() && mBillingResponseCode != BillingClient.BillingResponseCode.OK && !mBillingResponseMessage.isEmpty())
        {
            alert(mBillingResponseMessage);
            return;
        }

        // Details come from the query that init or queryPurchases runs. If that query never
        // succeeded, no flow can start and the user sees an error toast.
        SkuDetails skuDetails = mSkusWithDetails.get(skuId);
        if (null == skuDetails)
        {
            Logger.error("PurchaseManager - launchPurchaseFlow: Failed to fetch details for sku id: " + skuId);
            alert("Something went wrong, please try again later");
            return;
        }

        launchBillingFlow(activity, getBillingFlowParams(skuDetails));
    }

    // Capture the details of what Purchases have been made
    private void processPurchases(final List<Purchase> purchases)
    {
        if (purchases != null)
            Logger.debug("PurchaseManager - processPurchases: " + purchases.size() + " purchase(s)");
        else
            Logger.debug("PurchaseManager - processPurchases: with no purchases");

        // List.equals compares element by element using Purchase.equals. So when the same list is
        // delivered twice, for example by the query and by the listener, it is processed once.
        if (mPurchases != null && mPurchases.equals(purchases))
        {
            Logger.debug("PurchaseManager - processPurchases: purchases list has not changed");
            return;
        }

        mPurchases = purchases;

        if (purchases != null)
        {
            logAcknowledgementStatus(purchases);

            for (final Purchase purchase : purchases)
            {
                // Process premium
                processPremium(purchase);
            }
        }
    }

    private void processPremium(final Purchase purchase)
    {
        // One purchase can carry several product ids, and only the premium id is handled.
        for (final String sku : purchase.getSkus())
        {
            if (sku.equals(PRODUCT_INAPP_PREMIUM))
            {
                final SKU details = mSkus.get(sku);

                // Only the PURCHASED state counts. A pending purchase, or an id missing from
                // mSkus, attaches nothing.
                if (null != details && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    details.setPurchase(purchase);
                    details.setDetails(mSkusWithDetails.get(PRODUCT_INAPP_PREMIUM));
                    // An unacknowledged purchase by a user without premium gets registered and then acknowledged
                    if (!purchase.isAcknowledged() && !PremiumManager.getPremiumManager().isPremium())
                    {
                        // Subscribers, including the Analytics handler, receive the SKU with its
                        // purchase and details already attached.
                        Events.PurchaseCompletedEvent.publish(details);

                        // Acknowledgement happens only inside this callback, after purchase
                        // details have been fetched and the user info update has been started. If
                        // the callback never runs, the purchase stays unacknowledged.
                        PremiumManager.getPremiumManager().getPurchaseDetails(true, new BasicListener<PurchaseDetails>()
                        {
                            @Override
                            public void callback(PurchaseDetails purchaseDetails)
                            {
                                UserManager.getManager().updateUserInfo(null);

                                acknowledge(purchase);

                                info("Thank you for purchasing premium!");
                            }
                        });
                    }
                }
            }
        }
    }

    private void acknowledge(final Purchase purchase)
    {
        // The acknowledgement is tied to the purchase token, not to the order id.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener()
        {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult)
            {
                Logger.debug("PurchaseManager - onAcknowledgePurchaseResponse: acknowledged purchase " + purchase.getOriginalJson());
            }
        });
    }

    private void logAcknowledgementStatus(List<Purchase> purchases)
    {
        // Counts both states across the list for a single debug line.
        int acknowledgedCounter = 0;
        int unacknowledgedCounter = 0;
        for (Purchase purchase : purchases)
        {
            if (purchase.isAcknowledged())
                acknowledgedCounter++;
            else
                unacknowledgedCounter++;
        }

        Logger.debug("PurchaseManager - logAcknowledgementStatus: acknowledged=" + acknowledgedCounter + " unacknowledged=" + unacknowledgedCounter);
    }

    private void consumePurchase(final Purchase purchase)
    {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener()
        {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken)
            {
                Logger.debug("PurchaseManager - onConsumeResponse: consumed purchase " + purchase.getOriginalJson());
            }
        });
    }

    private void querySkuDetails(final QueryManager listener)
    {
        if (!mBillingClient.isReady())
        {
            Logger.error("PurchaseManager - querySkuDetails: BillingClient is not ready");

            // Try restarting the connection
            init(null);
        }

        Logger.debug("PurchaseManager - querySkuDetails");

        // Asks for details of every registered id as in-app, one-time products.
        ArrayList<String> skuList = new ArrayList<>(mSkus.keySet());
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();

        Logger.debug("PurchaseManager - querySkuDetailsAsync");
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener()
        {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList)
            {
                int responseCode = result.getResponseCode();
                String debugMsg = result.getDebugMessage();

                switch (responseCode)
                {
                    case BillingClient.BillingResponseCode.OK:
                        Logger.debug("PurchaseManager - onSkuDetailsResponse: " + responseCode + " " + debugMsg);

                        if (skuDetailsList != null)
                        {
                            for (SkuDetails skuDetails : skuDetailsList)
                            {
                                String skuId = skuDetails.getSku();
                                if (!mSkusWithDetails.containsKey(skuId))
                                {
                                    mSkusWithDetails.put(skuId, skuDetails);
                                }
                            }
                        } else
                        {
                            Logger.error("PurchaseManager - onSkuDetailsResponse: ");
                        }
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    case BillingClient.BillingResponseCode.ERROR:
                        Logger.error("PurchaseManager - onSkuDetailsResponse: " + responseCode + " " + debugMsg);
                        break;
                    default:
                        Logger.debug("PurchaseManager - onSkuDetailsResponse: " + responseCode + " " + debugMsg);
                }

                // The listener runs for every response code. Callers therefore go on to the
                // purchase query even after an error, although the details map may still be empty
                // then.
                if (null != listener)
                    listener.OnQueryComplete();
            }
        });
    }

    /**
     * When the client is not ready, this reconnects and returns without querying. If init starts a
     * new connection, its setup callback runs the details and purchase queries once setup reports
     * OK.
     */
    public void queryPurchases()
    {
        if (!mBillingClient.isReady())
        {
            Logger.debug("PurchaseManager - queryPurchases: BillingClient is not ready");

            // Try restarting the connection
            init(null);

            return;
        }

        final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases)
            {
                Logger.debug("PurchaseManager - queryPurchasesAsync: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());

                // Process any purchases that need acknowledgement
                processPurchases(purchases);

                // Publishes a shallow clone, so subscribers cannot add or remove entries in mSkus.
                // They still share the same SKU objects.
                Events.PurchasesEnumeratedEvent.publish((HashMap<String, SKU>) mSkus.clone());
            }
        };

        // When no details are cached, they are fetched first, so that processPremium can attach
        // them to the premium SKU.
        if (mSkusWithDetails.isEmpty())
        {
            querySkuDetails(new QueryManager()
            {
                @Override
                public void OnQueryComplete()
                {
                    mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
                }
            });
        } else
        {
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
        }
    }

    public ArrayList<SKU> getSkus()
    {
        // Returns a new list, so a caller's changes do not touch mSkus. The SKU objects themselves
        // are shared.
        ArrayList<SKU> skuArray = new ArrayList<>(mSkus.size());
        skuArray.addAll(mSkus.values());
        return skuArray;
    }

    private void addAllSkus()
    {
        // Guards against registering products twice.
        if (mSkus.size() > 0)
            return;

        mSkus.put(PRODUCT_INAPP_PREMIUM, new SKU(PRODUCT_INAPP_PREMIUM));
    }

    public interface IPurchaseManager
    {
        void OnStartupComplete();
    }

    /**
     * Called by querySkuDetails once a details response has been handled, whatever its code.
     */
    public interface QueryManager
    {
        void OnQueryComplete();
    }

    /**
     * Errors appear as error toasts, while the thank-you message below uses a status toast.
     */
    private void alert(String alertMsg)
    {
        ToastManager.getInstance().showErrorMessage(alertMsg);
    }

    private void info(String infoMsg) { ToastManager.getInstance().showStatusMessage(infoMsg); }
}
