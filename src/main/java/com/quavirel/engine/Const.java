package com.quavirel.engine;

/**
 * App-wide settings.
 */
public class Const {

    // Stripe publishable key; a test-mode placeholder, replace with the account's own key.
    private static final String STRIPE_PUBLISHABLE_KEY = "pk_test_00000000000000000000000000";

    public static String getStripeToken() {
        return STRIPE_PUBLISHABLE_KEY;
    }
}
