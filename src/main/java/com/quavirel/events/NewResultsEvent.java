package com.quavirel.events;

import com.quavirel.engine.datasets.ResultSet;

/**
 *
 * Event fired when a set of results are returned
 *
 */
public class NewResultsEvent extends EventBase<ResultSet> { }
