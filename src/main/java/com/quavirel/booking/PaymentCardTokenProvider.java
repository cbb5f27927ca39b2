/*
 * Wraps one Stripe client, created with the publishable key from Const, and turns card details
 * into a Stripe card token; the result arrives asynchronously on the given callback.
 */
package com.quavirel.booking;

import android.content.Context;

import com.quavirel.engine.Const;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.core.exception.AuthenticationException;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class PaymentCardTokenProvider {

    private static PaymentCardTokenProvider sInstance;
    Stripe mStripe;

    private PaymentCardTokenProvider(Context context) throws AuthenticationException {

            mStripe = new Stripe(context, Const.getStripeToken());



    }

    /**
     * Created lazily on first call, and the context of later calls is ignored; if construction
     * throws, sInstance stays null and the next call tries again.
     */
    public static PaymentCardTokenProvider getInstance(Context context) throws AuthenticationException {
        if (sInstance == null)
        {
            sInstance = new PaymentCardTokenProvider(context);
        }
        return sInstance;
    }

    public void getTokenForCard(CardParams stripeCard, ApiResultCallback<Token> tokenCallback)
    {
        mStripe.createCardToken(stripeCard, tokenCallback);
    }

}
