/*
 * Fields filled from a login reply; created stays false when the reply omits it.
 */
package com.quavirel.network.api.auth.responses;

public class LoginResponse {
    public Integer role;
    public String uid;
    public String token;
    public String email;
    public String username;
    public Integer expiry;
    public String type;
    public Boolean created = false;
}
