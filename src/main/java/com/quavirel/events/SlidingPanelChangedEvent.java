package com.quavirel.events;

/**
 *
 * Fired when a sliding panel is clicked and it's state changes
 */
public class SlidingPanelChangedEvent extends EventBase<Boolean> {

}
