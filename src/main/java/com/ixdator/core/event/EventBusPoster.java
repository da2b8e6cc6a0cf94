package com.ixdator.core.event;

import com.google.common.eventbus.EventBus;

/**
 * Process-wide Guava EventBus: registered subscribers (e.g. {@link BaseEventAdapter}) get each
 * posted event on the posting thread.
 */
public class EventBusPoster {

    private static final EventBusPoster INSTANCE = new EventBusPoster();

    public static EventBusPoster getInstance() {
        return INSTANCE;
    }

    /**
     * Guava calls subscribers on the posting thread. An exception thrown by a subscriber is logged
     * and does not reach the poster.
     */
    private final EventBus eventBus = new EventBus("EventBusPoster");

    private EventBusPoster() {
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
