package com.quavirel.events;

import com.quavirel.engine.datasets.Space;

/**
 *
 * Published when a price level filter is selected
 *
 */
public class PriceFilterSelectedEvent extends EventBase<Space.PriceLevel> {

}
