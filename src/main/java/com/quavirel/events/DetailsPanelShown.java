package com.quavirel.events;

/**
 *
 * event sent when details panel is shown.
 * bool value is not used, just for satisfying type system
 */
public class DetailsPanelShown extends EventBase<Boolean> {

}
