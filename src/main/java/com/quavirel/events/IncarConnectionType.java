package com.quavirel.events;

/**
 *
 * Used as a payload on incar connection and disconnection events
 * to send which type of connection was being used
 * 
 * Note that the concept of None is used, as when an app is first loaded it
 * does not know what the connection state is, so is assumed to be disconnected
 * 
 */
public enum IncarConnectionType {
    /**
     * Assumed state at startup, before any connection has been reported.
     */
    None,
    MySpin,
    MirrorLink,
    Airbiquity,
}
