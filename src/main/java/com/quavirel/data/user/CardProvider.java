/*
 * Lists, per card brand, the leading-digit strings of card numbers issued under that brand, so a
 * number can be classed by which prefix it starts with.
 */
package com.quavirel.data.user;

/**
 * Issuer identification number (IIN) prefixes of the card types PaymentCard recognises.
 */
public class CardProvider {

    public static final String[] PREFIXES_AMERICAN_EXPRESS = {"34", "37"};
    /**
     * Discover covers 6011, 644 through 649, and every number starting with 65.
     */
    public static final String[] PREFIXES_DISCOVER = {"6011", "644", "645", "646", "647", "648", "649", "65"};
    public static final String[] PREFIXES_JCB = {"35"};
    /**
     * Diners Club covers 300 through 305 and 309 as three-digit prefixes, plus numbers starting
     * 36, 38 or 39.
     */
    public static final String[] PREFIXES_DINERS_CLUB = {"300", "301", "302", "303", "304", "305", "309", "36", "38", "39"};
    public static final String[] PREFIXES_VISA = {"4"};
    // 51-55 and the 2-series range 2221-2720
    public static final String[] PREFIXES_MASTERCARD = {"51", "52", "53", "54", "55",
            "2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229",
            "223", "224", "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720"};
}
