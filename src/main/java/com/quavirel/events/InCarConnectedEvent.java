package com.quavirel.events;

/**
 *
 * Fired when incar connects
 * 
 */
public class InCarConnectedEvent extends EventBase<IncarConnectionType> {

}
