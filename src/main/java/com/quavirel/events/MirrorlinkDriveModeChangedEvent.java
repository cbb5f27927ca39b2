/*
 * Event carrying a Boolean payload, shared as a single static instance in Events.
 */
package com.quavirel.events;

public class MirrorlinkDriveModeChangedEvent extends EventBase<Boolean> {
}
