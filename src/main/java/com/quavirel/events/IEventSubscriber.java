package com.quavirel.events;

/**
 *
 * An object that listens to events
 * @param <T> - the object type
 */
public interface IEventSubscriber<T> {

    /**
     * Runs on the publishing thread or on the subscriber's looper. For Void events, args is null.
     */
    public void onEventTriggered(T args);
}
