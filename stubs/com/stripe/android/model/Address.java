// Stand-in for the Stripe SDK's billing address (no usable Stripe SDK here); the app only ever builds an empty one.
package com.stripe.android.model;

public class Address {

    private Address() {
    }

    public static class Builder {
        public Address build() {
            return new Address();
        }
    }
}
