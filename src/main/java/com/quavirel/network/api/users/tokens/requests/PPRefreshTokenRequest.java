/*
 * Holds the fields of a refresh-token grant; grant_type starts as "refresh_token" and the others
 * stay null until set.
 */
package com.quavirel.network.api.users.tokens.requests;

public class PPRefreshTokenRequest {
    public String grant_type = "refresh_token";
    public String client_secret;
    public String client_id;
    public String refresh_token;
}
