package com.quavirel.events;

import com.quavirel.network.api.auth.responses.LoginResponse;

/**
 *
 * Fired when a login has successfully completed
 *
 * callbacks get sent the LoginResponse of the login
 */
public class LoginCompletedEvent extends EventBase<LoginResponse> {

}
