package com.quavirel.events;

import com.quavirel.auth.AuthData;

/**
 *
 * Event that is fired by the UI when a login reset is initiated
 *
 * Uses 'AuthData' as the payload
 *
 */
public class LoginResetEvent extends EventBase<AuthData> {

}
