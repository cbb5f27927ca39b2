package com.quavirel.events;

import com.quavirel.engine.datasets.MapSpace;

/**
 *
 * Sent when the user presses an item in the list
 * 
 */
public class ListItemSelectedEvent extends EventBase<MapSpace> { }
