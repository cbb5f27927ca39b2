// Stand-in for the Stripe SDK client (no usable Stripe SDK can be had here).
// No payment service can be reached, so card tokenisation answers with an error: bookings stay unpaid.
// sTokenizer is the one hook; only tests replace it.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.core.exception.AuthenticationException;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class Stripe {

    public interface Tokenizer {
        void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback);
    }

    public static Tokenizer sTokenizer = (cardParams, callback) ->
            callback.onError(new Exception("Card payments are not available"));

    public Stripe(Context context, String publishableKey) throws AuthenticationException {
        if (publishableKey == null || publishableKey.isEmpty()) {
            throw new AuthenticationException("No publishable key");
        }
    }

    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        sTokenizer.createCardToken(cardParams, callback);
    }
}
