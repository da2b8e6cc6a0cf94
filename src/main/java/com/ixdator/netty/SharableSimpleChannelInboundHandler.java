/*
 * Subclasses inherit Netty's Sharable mark, so one instance may be added to several pipelines.
 */
package com.ixdator.netty;

import io.netty.channel.ChannelHandler;
import io.netty.channel.SimpleChannelInboundHandler;

@ChannelHandler.Sharable
public abstract class SharableSimpleChannelInboundHandler<I> extends SimpleChannelInboundHandler<I> {
}
