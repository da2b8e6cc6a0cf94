/*
 * Netty inbound handler that passes each Event message, with its context, to an EventPostHandler;
 * SimpleChannelInboundHandler forwards messages of other types unchanged. The constructors chain
 * down to an EventPostHandler built on the shared EventBusPoster instance.
 */
package com.ixdator.netty.udp;

import com.ixdator.core.event.Event;
import com.ixdator.core.event.EventBusPoster;
import com.ixdator.netty.EventPostHandler;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Netty 事件分发处理器
 * 处理 com.ixdator.core.event.Event 的消息
 */
@ChannelHandler.Sharable
public class NettyChannelEventPostHandler extends SimpleChannelInboundHandler<Event> {

    private EventPostHandler<ChannelHandlerContext, Event> handler;

    public NettyChannelEventPostHandler() {
        this(EventBusPoster.getInstance());
    }

    public NettyChannelEventPostHandler(EventBusPoster poster) {
        this(new EventPostHandler<>(poster));
    }

    public NettyChannelEventPostHandler(EventPostHandler<ChannelHandlerContext, Event> handler) {
        this.handler = handler;
        // Sets the handler's forwarding step to ctx.fireChannelRead(msg), which passes the event
        // to the next inbound handler. Any step the given handler already had is replaced.
        this.handler.setFireNext(ChannelHandlerContext::fireChannelRead);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Event msg) throws Exception {
        this.handler.process(ctx, msg);
    }
}
