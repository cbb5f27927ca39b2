package com.quavirel.events;

import com.quavirel.network.api.game.responses.UserStatResponse;

/**
 *
 * Fired when a set of UserParking data has been successfully received
 *
 * callbacks get sent the UserStatResponse
 */
public class UserStatsReceivedEvent extends EventBase<UserStatResponse> {

}
