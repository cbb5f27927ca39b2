package com.quavirel.events;

/**
 *
 * Event the fires when a duration button in the price panel is pressed
 *
 * The event sends no payload as it's up to subscribers to be in the same
 * state
 */
public class PriceDurationChangeEvent extends EventBase<Void> { }
