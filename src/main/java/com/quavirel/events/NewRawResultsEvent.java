/*
 * Event carrying a String payload, kept as a separate event from NewResultsEvent's ResultSet.
 */
package com.quavirel.events;

public class NewRawResultsEvent extends EventBase<String> { }
