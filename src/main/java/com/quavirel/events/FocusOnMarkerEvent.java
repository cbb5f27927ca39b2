package com.quavirel.events;

import com.quavirel.engine.datasets.MapSpace;

/**
 *
 * Fired when marker needs to be focused
 */
public class FocusOnMarkerEvent extends EventBase<MapSpace> { }
