/*
 * Update body carrying an array of purchase records; SerializedName writes each entry's fields
 * under snake_case keys.
 */
package com.quavirel.network.api.users.users.requests;

import com.google.gson.annotations.SerializedName;

public class UpdateUserRequest {

    Purchases[] purchases;

    public static class Purchases {
        @SerializedName("order_id")
        public String orderId;

        @SerializedName("product_id")
        public String productId;

        @SerializedName("order_timestamp")
        public String orderTimestamp;
    }

    /**
     * The array is stored by reference, not copied.
     */
    public UpdateUserRequest(Purchases[] purchases) {
        this.purchases = purchases;
    }
}
