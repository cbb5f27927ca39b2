package com.quavirel.events;

import com.quavirel.engine.datasets.MapSpace;

/**
 *
 * Fired when a marker is selected
 *
 */
public class MarkerSelectedEvent extends EventBase<MapSpace> { }
