package com.quavirel.network.api.users.users.requests;

/**
 * Sign-up body with caller-set credentials plus fixed type and source values.
 */
public class CreateQuavirelUserRequest {
    public String email;
    public String password;
    public String username;
    String type = "quavirel";
    String source = "android";
}
