package com.quavirel.events;

import com.quavirel.network.api.users.users.responses.User;

/**
 *
 * Fired when user info is updated
 *
 * callbacks get sent the updated User object
 */
public class UserInfoUpdatedEvent extends EventBase<User> {

}
