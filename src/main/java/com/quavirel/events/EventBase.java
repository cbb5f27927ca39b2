package com.quavirel.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavirel.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 *
 * Base class for the internal event service used in the application
 *
 * Classes derived from this class are typically events the application
 * should listen for. It's not compliant with all types of message publishing,
 * but should serve adequately.
 *
 * @param <T> - the payload type for this event. Used to wrap data in the event from the
 *            publishing class
 */
public class EventBase<T> implements IEventAggregator<T> {

    /**
     * Static and keyed by class name, so every instance of one event class shares a single
     * subscriber list. Nothing here is synchronised.
     */
    private static HashMap<String, ArrayList<SubscriberEntry>> sEventMap
            = new HashMap<>();

    /**
     * This set and mSubscriberHandlerMap belong to each instance, unlike sEventMap. Once flags and
     * looper handlers set through one instance are not seen when another instance of the same
     * class publishes.
     */
    private HashSet<IEventSubscriber> mAddOnceSet = new HashSet<>();

    private HashMap<IEventSubscriber, Handler> mSubscriberHandlerMap
            = new HashMap<>();

    private final String mEventName;

    public EventBase() {
        super();
        // The runtime class name, so each subclass gets its own list in sEventMap.
        mEventName = getClass().getName();
    }

    /**
     * Sends a payload to all listeners for this type of event
     * <p/>
     * Note that threadsafety isn't implemented here, so dont make state changes
     * in the handlers of this event before or after publishing. The behaviour of the app
     * will become undefined.
     *
     * @param payload
     */
    @Override
    public void publish(T payload) {

        Logger.debug("Publishing Event - " + mEventName);

        ArrayList<SubscriberEntry> subscribers = sEventMap.get(mEventName);

        if (subscribers == null) {
            return;
        }

        if (checkAndClearEventMap(subscribers)) { // true if event map was
            // empty
            return;
        }

        // create a stable list for iterating.

        ArrayList<SubscriberEntry> callbackArray = new ArrayList<>(subscribers);

        // perform callbacks

        Collections.sort(callbackArray, new Comparator<SubscriberEntry>() {
            @Override
            public int compare(SubscriberEntry arg0, SubscriberEntry arg1) {
                // Ascending order, so priority 0 runs before the default 999. Collections.sort is
                // stable, so entries with equal priority keep their subscription order.
                return arg0.priority.compareTo(arg1.priority);
            }
        });

        for (SubscriberEntry sub : callbackArray) {

            if (mAddOnceSet.contains(sub.subscriber)) {
                // Once-subscribers leave the live list before their callback runs. The sorted copy
                // still delivers to them this one time.
                subscribers.remove(sub);
            }

            Handler handler = mSubscriberHandlerMap.get(sub.subscriber);

            // With no looper given, the callback runs synchronously on the publishing thread.
            if (handler == null) {
                sub.subscriber.onEventTriggered(payload);
            } else {
                // Looper subscribers are queued instead, so publish returns before they run. They
                // receive the same payload object.
                Message message = new Message();
                message.obj = payload;
                handler.sendMessage(message);
            }
        }

        // Drops the map entry if only once-subscribers were registered.
        checkAndClearEventMap(subscribers);

        // Once flags cover only this publish. The whole set is emptied afterwards.
        mAddOnceSet.clear();
    }

    /**
     * Add a new subscriber to the event, using the priority of "Lowest". This means
     * that this event will be called after all previously registered callbacks
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void add(IEventSubscriber<T> subscriber) {
        // 999 is only the default. Larger values still run after it.
        add(subscriber, 999);
    }

    /**
     * Add a new subscriber to the event
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void add(IEventSubscriber<T> subscriber, int priority) {

        ArrayList<SubscriberEntry> list = sEventMap.get(mEventName);

        if (list == null) {
            list = new ArrayList<>();
            sEventMap.put(mEventName, list);
        }

        // Subscribers are matched by reference, so adding the same one again is ignored and its
        // first priority stays. Wrappers like addOnce still apply their flag or looper.
        for (SubscriberEntry entry : list) {
            if (entry.subscriber == subscriber) {
                return;
            }
        }

        list.add(new SubscriberEntry<T>(subscriber, priority));
    }

    /**
     * Add a new subscriber to the event that will be removed after all
     * callbacks have fired once
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void addOnce(IEventSubscriber<T> subscriber) {
        add(subscriber);
        mAddOnceSet.add(subscriber);
    }

    public void addOnce(IEventSubscriber<T> subscriber, int priority) {
        add(subscriber, priority);
        mAddOnceSet.add(subscriber);
    }

    /**
     * Add a new subscriber to the event, and specify a looper (thread context)
     * to callback onto.
     * The default of "Lowest" priority.
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void addOnLooper(IEventSubscriber<T> subscriber, Looper looper) {
        add(subscriber);
        addSubscriberContext(subscriber, looper);
    }

    /**
     * Add a new subscriber to the event, and specify a looper (thread context)
     * to callback onto
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void addOnLooper(IEventSubscriber<T> subscriber, int priority, Looper looper) {
        add(subscriber, priority);
        addSubscriberContext(subscriber, looper);
    }

    /**
     * Add a new subscriber to the event, and specify a looper (thread context)
     * to callback onto. The event listener will be removed after all callbacks
     * have fired once
     *
     * @param subscriber - the class that receives callbacks for this event
     */
    public void addOnLooperOnce(IEventSubscriber<T> subscriber, Looper looper) {
        addOnLooper(subscriber, looper);
        mAddOnceSet.add(subscriber);
    }

    public void addOnLooperOnce(IEventSubscriber<T> subscriber, int priority, Looper looper) {
        addOnLooper(subscriber, priority, looper);
        mAddOnceSet.add(subscriber);
    }

    /**
     * Removes a subscriber to this event
     *
     * @param subscriber
     */
    public void remove(IEventSubscriber<T> subscriber) {

        ArrayList<SubscriberEntry> list = sEventMap.get(mEventName);

        if (list == null) {
            return;
        }

        // Iterates over a copy, so removing from the live list does not disturb the loop. Only the
        // first match is removed.
        ArrayList<SubscriberEntry> listCopy = new ArrayList<>(list);

        for (SubscriberEntry entry : listCopy) {
            if (entry.subscriber == subscriber) {
                list.remove(entry);
                mSubscriberHandlerMap.remove(entry.subscriber);
                break;
            }
        }

        checkAndClearEventMap(list);
    }

    /**
     * Empties the list for this class name, which drops subscribers added through any instance.
     * Handlers and once flags are left as they are.
     */
    public void clear() {
        ArrayList<SubscriberEntry> subscribers = sEventMap.get(mEventName);

        if (subscribers != null) {
            subscribers.clear();
        }

        sEventMap.remove(mEventName);
    }

    private void addSubscriberContext(final IEventSubscriber finalSubscriber,
                                      Looper looper) {

        // The Handler is bound to the given looper, so handleMessage, and with it the callback,
        // runs on that looper's thread.
        Handler looperCallbackHandler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {
                finalSubscriber.onEventTriggered(msg.obj);
                super.handleMessage(msg);
            }
        };

        // Replaces any earlier handler for this subscriber, so the last looper given wins.
        mSubscriberHandlerMap.put(finalSubscriber, looperCallbackHandler);
    }

    /**
     * Checks if the event subscriber list is empty, and if so, removes the entry from the hashmap
     *
     * @param subscribers
     * @return true if the map was cleared, false otherwise
     */
    private boolean checkAndClearEventMap(ArrayList<SubscriberEntry> subscribers) {

        // Removing the empty list lets a later add create a fresh one.
        if (subscribers.size() == 0) {
            sEventMap.remove(mEventName);
            return true;
        }

        return false;
    }
}
