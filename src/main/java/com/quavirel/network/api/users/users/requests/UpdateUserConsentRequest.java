package com.quavirel.network.api.users.users.requests;

/**
 * Consent body whose single field always holds the string "1".
 */
public class UpdateUserConsentRequest {
    String mark_consented = "1";
}
