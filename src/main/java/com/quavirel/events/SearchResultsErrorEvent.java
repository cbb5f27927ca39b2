/*
 * Event carrying a String payload, delivered by priority order to each current subscriber.
 */
package com.quavirel.events;

public class SearchResultsErrorEvent extends EventBase<String> {}
