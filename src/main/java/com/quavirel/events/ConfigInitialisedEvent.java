package com.quavirel.events;

/**
 *
 * Sent when configuration is initialised (possibly for the first time)
 * 
 */
public class ConfigInitialisedEvent extends EventBase<Void> { }
