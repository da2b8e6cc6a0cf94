/*
 * Client side of the Netty base. Each start makes a plain Bootstrap, and startOnly hands it to the
 * subclass's startUnsync0, adding a listener that logs success or failure along with both
 * addresses. The start overloads that take an address set the remote address first and then start.
 * isConnected is true only while the stored channel is active.
 */
package com.lanvalix.netty.client;

import com.lanvalix.netty.AbstractNetty;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;

/**
 * Netty客户端抽象实现超类，子类决定是连接(TCP)还是绑定(UDP)。
 */
public abstract class AbstractNettyClient extends AbstractNetty<Bootstrap, Channel> implements INettyClient<Bootstrap, Channel> {

    @Override
    public Bootstrap newBootstrap() {
        return new Bootstrap();
    }

    @Override
    protected ChannelFuture startOnly(Bootstrap bootstrap) {
        // This log listener is added before start0 adds the caller's listeners, so it runs ahead
        // of them.
        return startUnsync0(bootstrap).addListener(future -> log.info(name() + (future.isSuccess() ? " started" : " start failed")
                + " at localAddress: " + bootstrap.config().localAddress() + ", remoteAddress: " + bootstrap.config().remoteAddress()));
    }

    /**
     * Connects or binds the bootstrap without waiting.
     */
    protected abstract ChannelFuture startUnsync0(Bootstrap bootstrap);

    @Override
    public AbstractNettyClient start(String inetHost, int inetPort) {
        // The remote address must be set before start(), because setupBootstrap copies it into the
        // new bootstrap.
        remoteAddress(inetHost, inetPort);
        start();
        return this;
    }

    @Override
    public AbstractNettyClient start(InetSocketAddress address) {
        remoteAddress(address);
        start();
        return this;
    }

    @Override
    public boolean isConnected() {
        Channel channel = getServeChannel();
        return channel != null && channel.isActive();
    }
}
