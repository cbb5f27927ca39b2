/*
 * Event carrying a String payload, with its own subscriber list keyed by this class's name.
 */
package com.quavirel.events;

public class ParsingResultsErrorEvent extends EventBase<String> { }
