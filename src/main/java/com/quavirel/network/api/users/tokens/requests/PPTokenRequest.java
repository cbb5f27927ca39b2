/*
 * Holds the fields of a password grant; grant_type starts as "password" and the rest stay null
 * until set.
 */
package com.quavirel.network.api.users.tokens.requests;

public class PPTokenRequest {
    public String grant_type = "password";
    public String client_secret;
    public String client_id;
    public String password;
    public String username;
}
