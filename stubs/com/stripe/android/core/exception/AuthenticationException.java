// Stand-in for the Stripe SDK's checked exception for a key it can't authenticate with (no usable Stripe SDK here).
package com.stripe.android.core.exception;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
