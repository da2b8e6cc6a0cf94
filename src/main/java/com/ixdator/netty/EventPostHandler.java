package com.ixdator.netty;

import com.ixdator.core.event.EventBusPoster;

import java.util.function.BiConsumer;

/**
 * Posts each message to the poster, then hands it on through fireNext when one is set.
 * C - 上下文类型, E - 消息类型
 */
public class EventPostHandler<C, E> {

    private final EventBusPoster poster;
    private volatile BiConsumer<C, E> fireNext;

    public EventPostHandler(EventBusPoster poster) {
        this.poster = poster;
    }

    public void setFireNext(BiConsumer<C, E> fireNext) {
        this.fireNext = fireNext;
    }

    public void process(C ctx, E msg) {
        // Subscribers get the message before the next stage does.
        poster.post(msg);
        // Read once into a local, so a concurrent setFireNext cannot null it between the check and
        // the call.
        BiConsumer<C, E> fireNext = this.fireNext;
        if (fireNext != null) {
            fireNext.accept(ctx, msg);
        }
    }
}
