/*
 * Plain holder of four string fields, each null until the caller sets it.
 */
package com.quavirel.network.api.users.tokens.requests;

public class SocTokenRequest {
    public String type;
    public String id;
    public String token;
    public String cid;
}
