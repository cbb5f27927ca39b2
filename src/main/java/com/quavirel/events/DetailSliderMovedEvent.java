package com.quavirel.events;

/**
 *
 * Payload sent is the standard offset event passed back by panels
 *
 */
public class DetailSliderMovedEvent extends EventBase<Float> {}
