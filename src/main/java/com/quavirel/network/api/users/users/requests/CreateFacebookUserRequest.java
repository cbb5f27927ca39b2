/*
 * JSON body for social sign-up; type and source are fixed, package-private values, and
 * SerializedName gives the social fields snake_case keys.
 */
package com.quavirel.network.api.users.users.requests;

import com.google.gson.annotations.SerializedName;

public class CreateFacebookUserRequest {
    public String email;
    String type = "facebook";
    String source = "android";
    @SerializedName("social_id")
    public String socialId;
    @SerializedName("social_token")
    public String socialToken;
    public String username;
}
