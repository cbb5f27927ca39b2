package com.quavirel.events;

/**
 *
 * Sent when the list is populated (after the first set of space payload results are in)
 * 
 */
public class ListPopulatedEvent extends EventBase<Void> { }
