package com.quavirel.events;

import com.android.SortItem;

/**
 * Fired when the sort order of spaces changes
 * Picked up by the list and the map (separately)
 */
public class SortOrderChangedEvent extends EventBase<SortItem> {

}
