/*
 * Configures and starts a UDP endpoint on a Netty Bootstrap. As in the TCP client, almost every
 * method forwards to AbstractNettyClient and returns self(), keeping UdpNettyClient as the type of
 * fluent chains. The UDP-specific parts are useDefaultConfig and startUnsync0. Besides the event
 * loop group and datagram channel class, useDefaultConfig offers port 0 as the local address and
 * turns on broadcast and address reuse. startUnsync0 binds a local socket rather than connecting
 * to a peer, so a local address matters here more than a remote one.
 */
package com.lanvalix.netty.client;

import com.lanvalix.netty.INetty;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.EpollDatagramChannel;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Map;

public class UdpNettyClient extends AbstractNettyClient {
    @Override
    public String generateName() {
        return super.generateName();
    }

    @Override
    public UdpNettyClient name(String name) {
        super.name(name);
        // Chaining works as in the TCP client:
        // newUdpClient().name("a").localAddress(9000).useDefaultConfig() keeps the type
        // UdpNettyClient through each step.
        return this.self();
    }

    @Override
    public String name() {
        return super.name();
    }

    @Override
    public UdpNettyClient useDefaultConfig() {
        // When useLinuxNativeEpoll() is true, the group and the EpollDatagramChannel class are
        // assigned outright, replacing any set earlier; otherwise each NIO default goes through
        // executeWhileNull with the current value, as in the TCP client.
        if (useLinuxNativeEpoll()) {
            group(new EpollEventLoopGroup());
            channel(EpollDatagramChannel.class);
        } else {
            executeWhileNull(group(), () -> group(new NioEventLoopGroup()));
            executeWhileNull(channelFactory(), () -> channel(NioDatagramChannel.class));
        }
        // Port 0 asks the operating system for any free ephemeral port at bind time, so several
        // clients on one host get different ports; the chosen port is known only from the bound
        // channel's localAddress().
        executeWhileNull(localAddress(), () -> localAddress(0));
        // SO_BROADCAST lets the socket send datagrams to a broadcast address; without it the
        // operating system refuses such sends.
        option(ChannelOption.SO_BROADCAST, true);
        // SO_REUSEADDR lets another socket bind the same address and port, which matters when a
        // fixed local port is chosen instead of 0.
        option(ChannelOption.SO_REUSEADDR, true);
        return this.self();
    }

    @Override
    public void setupBootstrap(Bootstrap bootstrap) {
        super.setupBootstrap(bootstrap);
    }

    @Override
    public Bootstrap newBootstrap() {
        return super.newBootstrap();
    }

    @Override
    public ChannelFuture startForAwait() {
        return super.startForAwait();
    }

    @Override
    public ChannelFuture startForAwait(GenericFutureListener<? extends Future<Void>>... futureListeners) {
        // Returns a ChannelFuture rather than this, so a caller can wait with sync() or await() or
        // add listeners instead of chaining.
        return super.startForAwait(futureListeners);
    }

    @Override
    public UdpNettyClient start() {
        super.start();
        return this.self();
    }

    @Override
    public UdpNettyClient start(GenericFutureListener<? extends Future<Void>>... futureListeners) {
        super.start(futureListeners);
        return this.self();
    }

    @Override
    public UdpNettyClient start(String inetHost, int inetPort) {
        super.start(inetHost, inetPort);
        return this.self();
    }

    @Override
    public UdpNettyClient stop() {
        super.stop();
        return this.self();
    }

    @Override
    protected ChannelFuture startUnsync0(Bootstrap bootstrap) {
        // Bootstrap.bind() with no arguments binds to the local address stored in the bootstrap
        // and throws IllegalStateException if none was set; no peer is contacted, so on these
        // datagram channels each outgoing DatagramPacket names its own recipient, and a bind
        // failure such as a port already in use appears on the returned future.
        return bootstrap.bind();
    }

    @Override
    public UdpNettyClient start(InetSocketAddress address) {
        super.start(address);
        return this.self();
    }

    @Override
    public UdpNettyClient stop(GenericFutureListener<? extends Future<Void>>... futureListeners) {
        super.stop(futureListeners);
        return this.self();
    }

    @Override
    public Channel getServeChannel() {
        return super.getServeChannel();
    }

    @Override
    public UdpNettyClient setServeChannel(Channel channel) {
        super.setServeChannel(channel);
        return this.self();
    }

    @Override
    public UdpNettyClient localAddress(int inetPort) {
        // useDefaultConfig reads localAddress() and passes it to executeWhileNull before offering
        // port 0, so a fixed port that peers must reach belongs here, set before that call.
        super.localAddress(inetPort);
        return this.self();
    }

    @Override
    public UdpNettyClient localAddress(SocketAddress socketAddress) {
        super.localAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress localAddress() {
        return super.localAddress();
    }

    @Override
    public UdpNettyClient remoteAddress(String inetHost, int inetPort) {
        super.remoteAddress(inetHost, inetPort);
        return this.self();
    }

    @Override
    public UdpNettyClient remoteAddress(SocketAddress socketAddress) {
        super.remoteAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress remoteAddress() {
        return super.remoteAddress();
    }

    @Override
    public UdpNettyClient group(EventLoopGroup group) {
        super.group(group);
        return this.self();
    }

    @Override
    public EventLoopGroup group() {
        return super.group();
    }

    @Override
    public UdpNettyClient channelFactory(ChannelFactory<? extends Channel> channelFactory) {
        super.channelFactory(channelFactory);
        return this.self();
    }

    @Override
    public ChannelFactory<? extends Channel> channelFactory() {
        return super.channelFactory();
    }

    @Override
    public UdpNettyClient channel(Class<? extends Channel> channelClass) {
        super.channel(channelClass);
        return this.self();
    }

    /**
     * For a Bootstrap this is the handler of the one datagram channel.
     */
    @Override
    public UdpNettyClient handler(ChannelHandler handler) {
        super.handler(handler);
        return this.self();
    }

    @Override
    public ChannelHandler handler() {
        return super.handler();
    }

    @Override
    public <T> UdpNettyClient option(ChannelOption<T> option, T value) {
        super.option(option, value);
        return this.self();
    }

    @Override
    public UdpNettyClient options(Map<ChannelOption<?>, Object> options) {
        super.options(options);
        return this.self();
    }

    /**
     * override false keeps an existing value; call this after useDefaultConfig with true to
     * replace its broadcast or reuse settings.
     */
    @Override
    public <T> UdpNettyClient option(ChannelOption<T> option, T value, boolean override) {
        super.option(option, value, override);
        return this.self();
    }

    @Override
    public UdpNettyClient options(Map<ChannelOption<?>, Object> options, boolean override) {
        super.options(options, override);
        return this.self();
    }

    @Override
    public Map<ChannelOption<?>, Object> options() {
        return super.options();
    }

    @Override
    public Map<ChannelOption<?>, Object> options0() {
        return super.options0();
    }

    @Override
    public <T> UdpNettyClient attr(AttributeKey<T> key, T value) {
        super.attr(key, value);
        return this.self();
    }

    @Override
    public UdpNettyClient attrs(Map<AttributeKey<?>, Object> attrs) {
        super.attrs(attrs);
        return this.self();
    }

    @Override
    public <T> UdpNettyClient attr(AttributeKey<T> key, T value, boolean override) {
        super.attr(key, value, override);
        return this.self();
    }

    @Override
    public UdpNettyClient attrs(Map<AttributeKey<?>, Object> attrs, boolean override) {
        super.attrs(attrs, override);
        return this.self();
    }

    @Override
    public Map<AttributeKey<?>, Object> attrs() {
        return super.attrs();
    }

    @Override
    public Map<AttributeKey<?>, Object> attrs0() {
        return super.attrs0();
    }

    @Override
    public boolean useServerChannel(INetty.Consumer<Channel> consumer) {
        return super.useServerChannel(consumer);
    }

    @Override
    public UdpNettyClient useLinuxNativeEpoll(boolean epoll) {
        super.useLinuxNativeEpoll(epoll);
        return this.self();
    }

    @Override
    public boolean useLinuxNativeEpoll() {
        return super.useLinuxNativeEpoll();
    }

    @Override
    public EventLoopGroup useEpoll(EventLoopGroup group) {
        return super.useEpoll(group);
    }

    @Override
    public UdpNettyClient forEachOptions(Map<ChannelOption<?>, Object> options, INetty.NettyBiConsumer<ChannelOption<?>, Object> callback) {
        super.forEachOptions(options, callback);
        return this.self();
    }

    @Override
    public UdpNettyClient forEachAttrs(Map<AttributeKey<?>, Object> attrs, INetty.NettyBiConsumer<AttributeKey<?>, Object> callback) {
        super.forEachAttrs(attrs, callback);
        return this.self();
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public UdpNettyClient self() {
        // This is the single place that yields the concrete type; each fluent override in this
        // class ends in this call, so every chain keeps the type UdpNettyClient.
        return this;
    }
}
