// Stand-in for the Stripe SDK's result callback (no usable Stripe SDK can be had here).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
