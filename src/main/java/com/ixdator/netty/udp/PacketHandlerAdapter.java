/*
 * Handler contract for UDP datagrams: support tests a payload's bytes, and process handles the
 * packet together with that payload.
 */
package com.ixdator.netty.udp;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

public interface PacketHandlerAdapter {

    boolean support(byte[] body);

    void process(ChannelHandlerContext ctx, DatagramPacket packet, byte[] body);
}
