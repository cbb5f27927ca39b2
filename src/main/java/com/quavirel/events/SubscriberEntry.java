package com.quavirel.events;

/**
 *
 * Local struct to contain the subscriber set to the event and it's priority
 * 
 * @param <T>
 */
public class SubscriberEntry<T> {
    
    public IEventSubscriber<T> subscriber;
    /**
     * Lower values are called first. Adding without a priority uses 999.
     */
    public Integer priority;
    
    public SubscriberEntry(IEventSubscriber<T> subscriber, Integer priority) {
        this.subscriber = subscriber;
        this.priority = priority;
    } 
}
