package com.quavirel.events;

import com.quavirel.network.api.game.responses.Event;

/**
 *
 * Event fired when a set of game activity results are returned.
 *
 */
public class GameActivityResultsEvent extends EventBase<Event[]> {

}
