package com.quavirel.events;

/**
 *
 * Event that is fired when the duration end time needs to be displayed
 *
 */
public class ShowDurationEndTimeEvent extends EventBase<Void> {

}
