package com.quavirel.events;

import com.quavirel.engine.datasets.ResultSet;

/**
 *
 * Fired when filters are applied to the result set
 *
 */
public class FiltersChangedEvent extends EventBase<ResultSet> {}
