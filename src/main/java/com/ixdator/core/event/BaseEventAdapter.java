/*
 * Base class for Guava EventBus subscribers that runs process only on events of the adapter's type
 * E, and logs any failure instead of passing it back to the bus. The no-argument constructor uses
 * Netty's TypeParameterMatcher to find E from the subclass declaration, so that subclass must bind
 * E to a concrete type.
 */
package com.ixdator.core.event;

import com.google.common.eventbus.Subscribe;
import io.netty.util.internal.TypeParameterMatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseEventAdapter<E> implements EventAdapter<E> {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private final TypeParameterMatcher matcher;

    public BaseEventAdapter() {
        matcher = TypeParameterMatcher.find(this, BaseEventAdapter.class, "E");
    }

    /**
     * Create a new instance
     *
     * @param matcher decides which events will be handled by this adapter
     */
    public BaseEventAdapter(TypeParameterMatcher matcher) {
        this.matcher = matcher;
    }

    public boolean support(Object msg) {
        return matcher.match(msg);
    }

    @Subscribe
    @Override
    public final void onEvent(E event) {
        // The erased parameter type of onEvent is Object, so the bus delivers every posted event
        // here, and this check drops the ones that are not E.
        if (support(event)) {
            try {
                process(event);
            } catch (Throwable t) {
                logger.error("throw: " + t.getMessage(), t);
            }
        }
    }

    public abstract void process(E event);
}
