package com.quavirel.events;

/**
 *
 * Sent when the map is populated (after the first set of space payload results are in)
 * 
 * Marker window icons for the initial set of data in the map fragment will not be loaded
 * at this point, but space data is ready to use
 * 
 */
public class MapPopulatedEvent extends EventBase<Void> {

}
