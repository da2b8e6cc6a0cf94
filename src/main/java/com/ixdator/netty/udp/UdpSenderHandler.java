/*
 * Ties a UdpSender to a channel's lifetime: activation starts it with this handler's context
 * before passing the event on, and deactivation passes the event on first, then stops it.
 */
package com.ixdator.netty.udp;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;

@ChannelHandler.Sharable
public class UdpSenderHandler extends ChannelDuplexHandler
{
    private final UdpSender sender;

    public UdpSenderHandler(UdpSender sender)
    {
        this.sender = sender;
    }

    @Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		sender.start(ctx);
		super.channelActive(ctx);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
		sender.stop();
	}
}
