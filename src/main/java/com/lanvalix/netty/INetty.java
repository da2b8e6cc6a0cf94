package com.lanvalix.netty;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.SocketAddress;
import java.util.Map;

/**
 * 通用Netty服务端/客户端的配置与启停操作，设置方法可链式调用。
 * B - Bootstrap类型
 * C - Channel类型
 */
public interface INetty<B extends AbstractBootstrap<B, C>, C extends Channel> {

    /**
     * Single-method interfaces, so a lambda can be passed.
     */
    interface Consumer<T> {
        void accept(T t);
    }

    interface NettyBiConsumer<K, V> {
        void accept(K k, V v);
    }

    /**
     * Gives a new name on every call; name() keeps the first one it gets.
     */
    String generateName();

    INetty<B, C> name(String name);

    /**
     * A name is generated on first read when none was set.
     */
    String name();

    /**
     * Applies the group, channel, handler, addresses, options and attrs held here to the bootstrap.
     */
    void setupBootstrap(B bootstrap);

    /**
     * Called on every start; a bootstrap is never reused.
     */
    B newBootstrap();

    /**
     * Starts and waits until the bind or connect is done; the returned future tells the outcome.
     */
    ChannelFuture startForAwait();

    ChannelFuture startForAwait(GenericFutureListener<? extends Future<Void>>... listeners);

    /**
     * Starts and returns at once; the listeners run, in order, when the bind or connect is done.
     */
    INetty<B, C> start();

    INetty<B, C> start(GenericFutureListener<? extends Future<Void>>... listeners);

    /**
     * Closes the channel (the listeners run when it is closed) and shuts the event loop groups down.
     */
    INetty<B, C> stop();

    /**
     * Shuts the groups down even when no channel is held; the listeners then never run.
     */
    INetty<B, C> stop(GenericFutureListener<? extends Future<Void>>... listeners);

    Channel getServeChannel();

    /**
     * stop closes whatever channel is held here.
     */
    INetty<B, C> setServeChannel(Channel channel);

    INetty<B, C> localAddress(int inetPort);

    INetty<B, C> localAddress(SocketAddress localAddress);

    SocketAddress localAddress();

    INetty<B, C> remoteAddress(String inetHost, int inetPort);

    INetty<B, C> remoteAddress(SocketAddress remoteAddress);

    SocketAddress remoteAddress();

    /**
     * stop shuts this group down and drops it, so a group passed here lasts only one run.
     */
    INetty<B, C> group(EventLoopGroup group);

    EventLoopGroup group();

    INetty<B, C> channelFactory(ChannelFactory<? extends C> channelFactory);

    ChannelFactory<? extends C> channelFactory();

    INetty<B, C> channel(Class<? extends C> channelClass);

    INetty<B, C> handler(ChannelHandler handler);

    ChannelHandler handler();

    <T> INetty<B, C> option(ChannelOption<T> option, T value);

    INetty<B, C> options(Map<ChannelOption<?>, Object> options);

    /**
     * With override false an option already set keeps its value.
     */
    <T> INetty<B, C> option(ChannelOption<T> option, T value, boolean override);

    INetty<B, C> options(Map<ChannelOption<?>, Object> options, boolean override);

    /**
     * A read-only copy; options0() is the live map.
     */
    Map<ChannelOption<?>, Object> options();

    /**
     * The live map; setupBootstrap reads this one, not a copy.
     */
    Map<ChannelOption<?>, Object> options0();

    <T> INetty<B, C> attr(AttributeKey<T> key, T value);

    INetty<B, C> attrs(Map<AttributeKey<?>, Object> attrs);

    <T> INetty<B, C> attr(AttributeKey<T> key, T value, boolean override);

    /**
     * With override false, existing keys keep their values and only new keys are added.
     */
    INetty<B, C> attrs(Map<AttributeKey<?>, Object> attrs, boolean override);

    Map<AttributeKey<?>, Object> attrs();

    Map<AttributeKey<?>, Object> attrs0();

    /**
     * Hands the channel to the consumer only while it is active; returns whether it did.
     */
    boolean useServerChannel(Consumer<Channel> consumer);

    INetty<B, C> useLinuxNativeEpoll(boolean useLinuxNativeEpoll);

    /**
     * Defaults to whether netty's native epoll transport is available here.
     */
    boolean useLinuxNativeEpoll();

    /**
     * Gives a new epoll group in place of the given one when native epoll is in use, else the given one.
     */
    EventLoopGroup useEpoll(EventLoopGroup group);

    INetty<B, C> forEachOptions(Map<ChannelOption<?>, Object> options, NettyBiConsumer<ChannelOption<?>, Object> consumer);

    INetty<B, C> forEachAttrs(Map<AttributeKey<?>, Object> attrs, NettyBiConsumer<AttributeKey<?>, Object> consumer);

    /**
     * Returns this instance, typed so that chained calls keep the subclass methods.
     */
    INetty<B, C> self();

    /**
     * Fills in the transport (group and channel) and the options this kind of server or client needs.
     */
    INetty<B, C> useDefaultConfig();
}
