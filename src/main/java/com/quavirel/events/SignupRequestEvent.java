package com.quavirel.events;

import com.quavirel.auth.AuthData;

/**
 *
 * Event that is fired by the UI when a signup is initiated
 *
 * Uses 'AuthData' as the payload
 *
 */
public class SignupRequestEvent extends EventBase<AuthData> {

}
