// Stand-in for the Stripe SDK's card brand (no usable Stripe SDK here): the brand a card number's leading digits name.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress("American Express", "34", "37"),
    Discover("Discover", "6011", "644-649", "65"),
    JCB("JCB", "3528-3589"),
    DinersClub("Diners Club", "300-305", "309", "36", "38-39"),
    Visa("Visa", "4"),
    MasterCard("MasterCard", "2221-2720", "51-55"),
    Unknown("Unknown");

    private final String mDisplayName;
    /** Ranges of leading digits, "from-to" or a single prefix. */
    private final String[] mPrefixRanges;

    CardBrand(String displayName, String... prefixRanges) {
        mDisplayName = displayName;
        mPrefixRanges = prefixRanges;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    static CardBrand fromCardNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        for (CardBrand brand : values()) {
            for (String range : brand.mPrefixRanges) {
                String[] ends = range.split("-");
                int length = ends[0].length();
                if (digits.length() >= length) {
                    int prefix = Integer.parseInt(digits.substring(0, length));
                    if (prefix >= Integer.parseInt(ends[0]) && prefix <= Integer.parseInt(ends[ends.length - 1])) {
                        return brand;
                    }
                }
            }
        }
        return Unknown;
    }
}
