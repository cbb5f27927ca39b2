package com.quavirel.data.user;

import com.google.gson.annotations.SerializedName;

/**
 * Simple POJO to contain the claims from a JWT. Contains getters to retrieve the claims but no
 * setters or constructors.
 */
public class Token {

  // Public claims
  @SerializedName("iss") String issuer;
  /**
   * Claims are kept as raw strings. Times such as "iat", "exp" and "nbf" are not parsed here.
   */
  @SerializedName("sub") String userId;
  @SerializedName("iat") String issuedAt;
  @SerializedName("exp") String expiresAt;
  @SerializedName("nbf") String notValidBefore;
  @SerializedName("jti") String tokenIdentifier;

  // Private claims
  String[] scopes;


  /**
   * Has no SerializedName, so it maps from the JSON key "scopes". It stays null when that key is
   * absent.
   */
  public String[] getScopes() {
    return scopes;
  }

  public String getUserId() {
    return userId;
  }

  public String getIssuer() {
    return issuer;
  }

  public String getIssuedAt() {
    return issuedAt;
  }

  public String getExpiresAt() {
    return expiresAt;
  }

  public String getNotValidBefore() {
    return notValidBefore;
  }

  public String getTokenIdentifier() {
    return tokenIdentifier;
  }

}
