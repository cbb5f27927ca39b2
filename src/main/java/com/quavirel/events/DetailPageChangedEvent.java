package com.quavirel.events;

/**
 *
 * Sent when detail fragment screen is changed
 * via back and forward buttons
 */
public class DetailPageChangedEvent extends EventBase<Integer> {

}
