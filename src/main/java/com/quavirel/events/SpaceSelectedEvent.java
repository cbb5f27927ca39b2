package com.quavirel.events;

import com.quavirel.engine.datasets.MapSpace;

/**
 *
 * Used to notify when a current space selection has changed (i.e. not just cleared)
 *
 */
public class SpaceSelectedEvent extends EventBase<MapSpace> { }
