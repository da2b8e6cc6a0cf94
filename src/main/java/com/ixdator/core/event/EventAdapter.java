/*
 * Listener contract whose onEvent is marked for Guava EventBus subscription.
 */
package com.ixdator.core.event;

import com.google.common.eventbus.Subscribe;

public interface EventAdapter<E> {
    @Subscribe
    void onEvent(E event);
}
