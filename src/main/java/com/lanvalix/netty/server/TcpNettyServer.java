/*
 * Configures a TCP server on top of the shared Netty base. The base group acts as the boss group
 * that accepts connections, and a separate child group, handler, options and attrs configure each
 * accepted connection. setupBootstrap writes both groups and the child settings into a
 * ServerBootstrap before the base copies its own settings. stop shuts the child group down through
 * shutdownGroups before the base group. The overrides at the end only narrow return types, so
 * chained calls stay typed as TcpNettyServer.
 */
package com.lanvalix.netty.server;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ServerChannel;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

import java.net.SocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tcp服务端：boss group 接受连接，worker group 服务已接受的连接。
 */
public class TcpNettyServer extends AbstractNettyServer<ServerBootstrap, ServerChannel> implements ITcpNettyServer<ServerBootstrap, ServerChannel> {

    /**
     * Null means workerGroup falls back to the boss group.
     */
    private EventLoopGroup childGroup;
    private ChannelHandler childHandler;
    private final Map<ChannelOption<?>, Object> childOptions = new LinkedHashMap<>();
    private final Map<AttributeKey<?>, Object> childAttrs = new LinkedHashMap<>();

    /**
     * Like UdpNettyServer: the epoll branch replaces both groups and the channel, the NIO branch
     * fills only what is missing.
     */
    @Override
    public TcpNettyServer useDefaultConfig() {
        if (useLinuxNativeEpoll()) {
            // One thread for the boss group, which only accepts connections; the worker group uses
            // Netty's default thread count.
            this.group(new EpollEventLoopGroup(1), new EpollEventLoopGroup());
            this.channel(EpollServerSocketChannel.class);
        } else {
            // Fills in only when the boss group is missing. If only a boss group was set, the
            // child group stays null and the boss group serves the connections too.
            this.executeWhileNull(this.group(), () -> this.group(new NioEventLoopGroup(1), new NioEventLoopGroup()));
            this.executeWhileNull(this.channelFactory(), () -> this.channel(NioServerSocketChannel.class));
        }
        return this.self();
    }

    @Override
    public final ServerBootstrap newBootstrap() {
        return new ServerBootstrap();
    }

    @Override
    public void setupBootstrap(ServerBootstrap bootstrap) {
        // Runs before super.setupBootstrap, so the bootstrap's group is already set and the base's
        // null check skips it; Netty throws IllegalStateException when a group is set twice. Netty
        // also rejects a null child handler, so one must be set before start.
        bootstrap.group(bossGroup(), workerGroup()).childHandler(childHandler());
        // Child options and attrs apply to each accepted connection, while the base options and
        // attrs go to the listening channel.
        childOptions0().forEach((option, value) -> bootstrap.childOption((ChannelOption<Object>) option, value));
        childAttrs0().forEach((key, value) -> bootstrap.childAttr((AttributeKey<Object>) key, value));
        super.setupBootstrap(bootstrap);
    }

    @Override
    protected void shutdownGroups() {
        // The same take-then-clear order as the base, so a repeated stop finds null and skips the
        // shutdown.
        EventLoopGroup childGroup = this.childGroup;
        this.childGroup = null;
        if (childGroup != null) {
            childGroup.shutdownGracefully();
        }
        // The child group is shut down first, then the boss group through the base.
        super.shutdownGroups();
    }

    @Override
    public EventLoopGroup bossGroup() {
        return group();
    }

    /**
     * Without a child group the boss group serves the connections too.
     */
    @Override
    public EventLoopGroup workerGroup() {
        // Example: group(boss, null) makes both bossGroup() and workerGroup() return boss.
        return childGroup != null ? childGroup : group();
    }

    @Override
    public TcpNettyServer group(EventLoopGroup bossGroup, EventLoopGroup childGroup) {
        // Goes through the base setter, so the boss group sits in the base field where start0's
        // null check and shutdownGroups see it.
        this.group(bossGroup);
        this.childGroup = childGroup;
        return this.self();
    }

    @Override
    public TcpNettyServer childHandler(ChannelHandler childHandler) {
        this.childHandler = childHandler;
        return this.self();
    }

    @Override
    public ChannelHandler childHandler() {
        return childHandler;
    }

    @Override
    public <T> TcpNettyServer childOption(ChannelOption<T> childOption, T childValue, boolean override) {
        // Same override rule as the base put: with override false, an option already held keeps
        // its value.
        put(childOptions, childOption, childValue, override);
        return this.self();
    }

    @Override
    public TcpNettyServer childOptions(Map<ChannelOption<?>, Object> childOptions, boolean override) {
        // The parameter shadows the field; this.childOptions is the held map.
        childOptions.forEach((option, value) -> put(this.childOptions, option, value, override));
        return this.self();
    }

    @Override
    public Map<ChannelOption<?>, Object> childOptions() {
        // A read-only copy taken now; childOptions0() is the live map that setupBootstrap reads.
        return Collections.unmodifiableMap(new LinkedHashMap<>(childOptions));
    }

    @Override
    public Map<ChannelOption<?>, Object> childOptions0() {
        return childOptions;
    }

    @Override
    public <T> TcpNettyServer childAttr(AttributeKey<T> childKey, T childValue, boolean override) {
        put(childAttrs, childKey, childValue, override);
        return this.self();
    }

    @Override
    public TcpNettyServer childAttrs(Map<AttributeKey<?>, Object> childAttrs, boolean override) {
        // The parameter shadows the field; this.childAttrs is the held map, and it is filled in
        // the incoming map's order.
        childAttrs.forEach((key, value) -> put(this.childAttrs, key, value, override));
        return this.self();
    }

    @Override
    public Map<AttributeKey<?>, Object> childAttrs() {
        // A read-only copy taken now; childAttrs0() is the live map that setupBootstrap reads.
        return Collections.unmodifiableMap(new LinkedHashMap<>(childAttrs));
    }

    @Override
    public Map<AttributeKey<?>, Object> childAttrs0() {
        return childAttrs;
    }

    // region 以下方法用于在TcpNettyServer中返回自己，因为有链式代码，所以必须能返回子类

    @Override
    public TcpNettyServer name(String name) {
        super.name(name);
        return this.self();
    }

    @Override
    public TcpNettyServer start() {
        // Only the no-argument start and stop are narrowed here; the overloads that take listeners
        // return the base type.
        super.start();
        return this.self();
    }

    @Override
    public TcpNettyServer stop() {
        super.stop();
        return this.self();
    }

    @Override
    public TcpNettyServer localAddress(int inetPort) {
        super.localAddress(inetPort);
        return this.self();
    }

    @Override
    public TcpNettyServer localAddress(SocketAddress localAddress) {
        super.localAddress(localAddress);
        return this.self();
    }

    @Override
    public TcpNettyServer group(EventLoopGroup group) {
        super.group(group);
        return this.self();
    }

    @Override
    public TcpNettyServer channelFactory(ChannelFactory<? extends ServerChannel> channelFactory) {
        super.channelFactory(channelFactory);
        return this.self();
    }

    @Override
    public TcpNettyServer channel(Class<? extends ServerChannel> channelClass) {
        super.channel(channelClass);
        return this.self();
    }

    @Override
    public TcpNettyServer handler(ChannelHandler handler) {
        super.handler(handler);
        return this.self();
    }

    @Override
    public <T> TcpNettyServer option(ChannelOption<T> option, T value) {
        super.option(option, value);
        return this.self();
    }

    @Override
    public <T> TcpNettyServer attr(AttributeKey<T> key, T value) {
        super.attr(key, value);
        return this.self();
    }

    @Override
    public TcpNettyServer useLinuxNativeEpoll(boolean useLinuxNativeEpoll) {
        super.useLinuxNativeEpoll(useLinuxNativeEpoll);
        return this.self();
    }

    @Override
    public TcpNettyServer self() {
        return this;
    }

    // endregion 以上方法用于在TcpNettyServer中返回自己，因为有链式代码，所以必须能返回子类
}
