package com.quavirel.events;

/**
 *
 * Sent to go to the list
 * 
 */
public class GotoListEvent extends EventBase<Void> { }
