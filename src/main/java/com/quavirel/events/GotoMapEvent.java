package com.quavirel.events;

/**
 *
 * Sent to go to the map
 * 
 */
public class GotoMapEvent extends EventBase<Void> { }
