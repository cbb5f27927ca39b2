package com.quavirel.events;

import android.os.Looper;

/**
 *
 * Base interface for event aggregation
 *
 * Events can be published directly, but only subscribed to indirectly			<br/>
 * via callbacks set in. This is to allow objects such as local <br/>
 * broadast managers and event aggregators to express the concept.
 *
 * @param <T> - the type of the objects published by this object
 */
public interface IEventAggregator<T> {

    /**
     * Delivers obj to current subscribers. In EventBase, once-subscribers are dropped after this
     * call.
     */
    public void publish(T obj);

    public void add(IEventSubscriber<T> subscriber);

    public void addOnce(IEventSubscriber<T> subscriber);

    public void addOnLooper(IEventSubscriber<T> subscriber, Looper looper);

    /**
     * Combines addOnLooper and addOnce: one queued delivery on that looper.
     */
    public void addOnLooperOnce(IEventSubscriber<T> subscriber, Looper looper);

    public void remove(IEventSubscriber<T> subscriber);

    public void clear();
}
