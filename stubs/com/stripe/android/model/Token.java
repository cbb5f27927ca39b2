// Stand-in for the Stripe SDK's card token (no usable Stripe SDK can be had here).
package com.stripe.android.model;

public class Token {

    private final String mId;

    public Token(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
