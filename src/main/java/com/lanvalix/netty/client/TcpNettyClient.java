/*
 * Configures and starts a TCP client on a Netty Bootstrap. Almost every method forwards to
 * AbstractNettyClient and then returns self(), so the class mainly narrows return types to
 * TcpNettyClient for fluent chains. Two methods carry TCP-specific choices. useDefaultConfig picks
 * an epoll or NIO event loop group together with a matching socket channel class. startUnsync0
 * turns the prepared Bootstrap into a connect attempt. Setup calls such as remoteAddress, group,
 * handler and option therefore belong before a start overload.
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
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Map;

/**
 * Implements both INettyClient and INetty with Bootstrap and Channel as type arguments, so an
 * instance can be passed wherever either interface is expected while its own methods still return
 * TcpNettyClient.
 */
public class TcpNettyClient extends AbstractNettyClient implements INettyClient<Bootstrap, Channel>, INetty<Bootstrap, Channel> {
    @Override
    public String generateName() {
        return super.generateName();
    }

    @Override
    public TcpNettyClient name(String name) {
        super.name(name);
        // Returning self() instead of the superclass result keeps the static type, so a chain such
        // as newTcpClient().name("a").remoteAddress("host", 80).start() stays on TcpNettyClient at
        // every step; the same pattern repeats in every setter below.
        return this.self();
    }

    @Override
    public String name() {
        return super.name();
    }

    @Override
    public TcpNettyClient useDefaultConfig() {
        // The epoll branch runs only when useLinuxNativeEpoll() returns true, and it sets the
        // group and channel class outright without reading earlier values, so a group or channel
        // set before this call is replaced; EpollEventLoopGroup needs Netty's native Linux
        // transport to load.
        if (useLinuxNativeEpoll()) {
            group(new EpollEventLoopGroup());
            channel(EpollSocketChannel.class);
        } else {
            // Unlike the epoll branch, each NIO setting is handed to executeWhileNull together
            // with its current value rather than being assigned outright; a NioEventLoopGroup
            // built with no arguments uses Netty's default thread count.
            executeWhileNull(group(), () -> group(new NioEventLoopGroup()));
            executeWhileNull(channelFactory(), () -> channel(NioSocketChannel.class));
        }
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
        return super.startForAwait(futureListeners);
    }

    @Override
    public TcpNettyClient start() {
        super.start();
        return this.self();
    }

    @Override
    public TcpNettyClient start(GenericFutureListener<? extends Future<Void>>... futureListeners) {
        super.start(futureListeners);
        return this.self();
    }

    @Override
    public TcpNettyClient start(String inetHost, int inetPort) {
        // Returns before the connection exists, so isConnected() right after this call may still
        // be false; use the listener overload of start or startForAwait to act on the outcome.
        super.start(inetHost, inetPort);
        return this.self();
    }

    @Override
    public TcpNettyClient stop() {
        super.stop();
        return this.self();
    }

    @Override
    protected ChannelFuture startUnsync0(Bootstrap bootstrap) {
        // Bootstrap.connect() with no arguments dials the remote address already stored in the
        // bootstrap and throws IllegalStateException if none was set; the returned future
        // completes later, when the TCP handshake succeeds or fails, so a refused or unreachable
        // host shows up as a failed future, not as an exception here.
        return bootstrap.connect();
    }

    @Override
    public TcpNettyClient start(InetSocketAddress address) {
        super.start(address);
        return this.self();
    }

    @Override
    public TcpNettyClient stop(GenericFutureListener<? extends Future<Void>>... futureListeners) {
        super.stop(futureListeners);
        return this.self();
    }

    @Override
    public Channel getServeChannel() {
        return super.getServeChannel();
    }

    @Override
    public TcpNettyClient setServeChannel(Channel channel) {
        super.setServeChannel(channel);
        return this.self();
    }

    @Override
    public TcpNettyClient localAddress(int inetPort) {
        super.localAddress(inetPort);
        return this.self();
    }

    @Override
    public TcpNettyClient localAddress(SocketAddress socketAddress) {
        super.localAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress localAddress() {
        return super.localAddress();
    }

    @Override
    public TcpNettyClient remoteAddress(String inetHost, int inetPort) {
        super.remoteAddress(inetHost, inetPort);
        return this.self();
    }

    @Override
    public TcpNettyClient remoteAddress(SocketAddress socketAddress) {
        super.remoteAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress remoteAddress() {
        return super.remoteAddress();
    }

    @Override
    public TcpNettyClient group(EventLoopGroup group) {
        super.group(group);
        return this.self();
    }

    @Override
    public EventLoopGroup group() {
        return super.group();
    }

    @Override
    public TcpNettyClient channelFactory(ChannelFactory<? extends Channel> channelFactory) {
        super.channelFactory(channelFactory);
        return this.self();
    }

    @Override
    public ChannelFactory<? extends Channel> channelFactory() {
        return super.channelFactory();
    }

    @Override
    public TcpNettyClient channel(Class<? extends Channel> channelClass) {
        super.channel(channelClass);
        return this.self();
    }

    /**
     * For a Bootstrap this is the handler of the single client channel, not of accepted children.
     */
    @Override
    public TcpNettyClient handler(ChannelHandler handler) {
        super.handler(handler);
        return this.self();
    }

    @Override
    public ChannelHandler handler() {
        return super.handler();
    }

    @Override
    public <T> TcpNettyClient option(ChannelOption<T> option, T value) {
        super.option(option, value);
        return this.self();
    }

    @Override
    public TcpNettyClient options(Map<ChannelOption<?>, Object> options) {
        super.options(options);
        return this.self();
    }

    /**
     * With override false an option already present is left unchanged; with true it is
     * overwritten.
     */
    @Override
    public <T> TcpNettyClient option(ChannelOption<T> option, T value, boolean override) {
        super.option(option, value, override);
        return this.self();
    }

    @Override
    public TcpNettyClient options(Map<ChannelOption<?>, Object> options, boolean override) {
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
    public <T> TcpNettyClient attr(AttributeKey<T> key, T value) {
        super.attr(key, value);
        return this.self();
    }

    @Override
    public TcpNettyClient attrs(Map<AttributeKey<?>, Object> attrs) {
        super.attrs(attrs);
        return this.self();
    }

    @Override
    public <T> TcpNettyClient attr(AttributeKey<T> key, T value, boolean override) {
        super.attr(key, value, override);
        return this.self();
    }

    @Override
    public TcpNettyClient attrs(Map<AttributeKey<?>, Object> attrs, boolean override) {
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
    public TcpNettyClient useLinuxNativeEpoll(boolean epoll) {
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
    public TcpNettyClient forEachOptions(Map<ChannelOption<?>, Object> options, INetty.NettyBiConsumer<ChannelOption<?>, Object> callback) {
        super.forEachOptions(options, callback);
        return this.self();
    }

    @Override
    public TcpNettyClient forEachAttrs(Map<AttributeKey<?>, Object> attrs, INetty.NettyBiConsumer<AttributeKey<?>, Object> callback) {
        super.forEachAttrs(attrs, callback);
        return this.self();
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public TcpNettyClient self() {
        // This is the single place that yields the concrete type; each fluent override above ends
        // in this call, so changing it would change what every chain returns.
        return this;
    }
}
