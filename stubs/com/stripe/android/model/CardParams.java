// Stand-in for the Stripe SDK's card details (no usable Stripe SDK can be had here).
// The constructor takes what the app passes (metadata as a HashMap<String, Object>); only the number and expiry
// are kept, for the getters the booking code reads.
package com.stripe.android.model;

import java.util.Map;

public class CardParams {

    private final String mNumber;
    private final int mExpMonth;
    private final int mExpYear;

    public CardParams(String number, int expMonth, int expYear, String cvc, String name, Address address,
                      String currency, Map<String, Object> metadata) {
        mNumber = number;
        mExpMonth = expMonth;
        mExpYear = expYear;
    }

    public int getExpMonth() {
        return mExpMonth;
    }

    public int getExpYear() {
        return mExpYear;
    }

    public String getLast4() {
        String digits = mNumber.replaceAll("\\D", "");
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    public CardBrand getBrand() {
        return CardBrand.fromCardNumber(mNumber);
    }
}
