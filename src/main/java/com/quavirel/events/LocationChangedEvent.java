package com.quavirel.events;

import android.location.Location;

/**
 *
 * fired when location changes
 *
 */
public class LocationChangedEvent extends EventBase<Location> { 
	
    
}
