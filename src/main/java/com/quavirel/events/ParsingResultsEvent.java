/*
 * Event with a Void payload, so subscribers are only notified and always receive null.
 */
package com.quavirel.events;

public class ParsingResultsEvent extends EventBase<Void> { }
