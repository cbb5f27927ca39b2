package com.quavirel.events;

/**
 *
 * Fired when consent is required to go any further in the login process
 * the event carries no basic payload here
 *
 */
public class LoginConsentRequiredEvent extends EventBase<Void> {
}
