package com.quavirel.events;

/**
 *
 * Fired when incar disconnects
 * 
 */
public class InCarDisconnectedEvent extends EventBase<IncarConnectionType> {

}
