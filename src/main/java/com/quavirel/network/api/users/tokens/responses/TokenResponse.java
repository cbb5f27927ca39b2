/*
 * Receives a token reply; Gson fills the two fields from the access_token and refresh_token keys
 * through SerializedName.
 */
package com.quavirel.network.api.users.tokens.responses;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("access_token")
    public String token;
    @SerializedName("refresh_token")
    public String refreshToken;
}
