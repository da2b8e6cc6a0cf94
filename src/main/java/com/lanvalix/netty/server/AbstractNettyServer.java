/*
 * Binds a Netty bootstrap as a server and logs the address it bound to, while every other method
 * forwards to AbstractNetty. Setters and lifecycle calls return self(), so a fluent chain keeps
 * the AbstractNettyServer<B, C> type instead of falling back to the superclass type, and getters
 * hand back the superclass value unchanged. All configuration state lives in the superclass, and
 * this class adds none. Subclasses must supply newBootstrap() to create the concrete bootstrap and
 * useDefaultConfig() to fill in defaults.
 */
package com.lanvalix.netty.server;

import com.lanvalix.netty.AbstractNetty;
import com.lanvalix.netty.INetty;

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
 * Netty子类抽象实现超类
 * B - Bootstrap类型
 * C - Channel类型
 */
public abstract class AbstractNettyServer<B extends AbstractBootstrap<B, C>, C extends Channel> extends AbstractNetty<B, C> {

    /**
     * Binds with the no-argument bind(), so the local address must already be set on the
     * bootstrap, and Netty throws IllegalStateException when it is missing. The listener runs when
     * the bind completes and reads the address back from b.config(). It logs that address at info
     * level on success and on failure alike. The bind future itself is returned, so the caller
     * decides whether to wait on it.
     */
    @Override
    protected ChannelFuture startOnly(B b){
        return b.bind().addListener(future -> {
            SocketAddress socketAddress = b.config().localAddress();
            if(future.isSuccess()) {
                log.info("Netty server started at localAddress: " + socketAddress);
            }else{
                log.info("Netty server start failed at localAddress: " + socketAddress);
            }
        });
    }

    /**
     * Each fluent override below follows the same pattern: it calls the superclass for the effect,
     * then returns self() so later calls in the chain resolve against this class's signatures.
     */
    @Override
    public AbstractNettyServer<B, C> name(String name) {
        super.name(name);
        return this.self();
    }

    @Override
    public String name() {
        return super.name();
    }

    @Override
    public void setupBootstrap(B b) {
        super.setupBootstrap(b);
    }

    /**
     * Returns the future from the superclass so the caller can sync on it or add listeners,
     * whereas start() returns the server itself for chaining.
     */
    @Override
    public ChannelFuture startForAwait() {
        return super.startForAwait();
    }

    @Override
    public ChannelFuture startForAwait(GenericFutureListener<? extends Future<Void>>... futureListener) {
        return super.startForAwait(futureListener);
    }

    @Override
    public AbstractNettyServer<B, C> start() {
        super.start();
        return this.self();
    }

    /**
     * The listeners are passed straight to the superclass. The call returns this server, not the
     * start future, so use startForAwait(...) when the result of the bind is needed.
     */
    @Override
    public AbstractNettyServer<B, C> start(GenericFutureListener<? extends Future<Void>>... futureListener) {
        super.start(futureListener);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> stop() {
        super.stop();
        return this.self();
    }

    /**
     * Forwards the listeners to the superclass stop and returns this server, so a shutdown can
     * still end a fluent chain.
     */
    @Override
    public AbstractNettyServer<B, C> stop(GenericFutureListener<? extends Future<Void>>... futureListener) {
        super.stop(futureListener);
        return this.self();
    }

    @Override
    public Channel getServeChannel() {
        return super.getServeChannel();
    }

    @Override
    public AbstractNettyServer<B, C> setServeChannel(Channel serveChannel) {
        super.setServeChannel(serveChannel);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> localAddress(int inetPort) {
        super.localAddress(inetPort);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> localAddress(SocketAddress socketAddress) {
        super.localAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress localAddress() {
        return super.localAddress();
    }

    @Override
    public AbstractNettyServer<B, C> remoteAddress(String inetHost, int inetPort) {
        super.remoteAddress(inetHost, inetPort);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> remoteAddress(SocketAddress socketAddress) {
        super.remoteAddress(socketAddress);
        return this.self();
    }

    @Override
    public SocketAddress remoteAddress() {
        return super.remoteAddress();
    }

    @Override
    public AbstractNettyServer<B, C> group(EventLoopGroup eventLoopGroup) {
        super.group(eventLoopGroup);
        return this.self();
    }

    @Override
    public EventLoopGroup group() {
        return super.group();
    }

    @Override
    public AbstractNettyServer<B, C> channelFactory(ChannelFactory<? extends C> channelFactory) {
        super.channelFactory(channelFactory);
        return this.self();
    }

    @Override
    public ChannelFactory<? extends C> channelFactory() {
        return super.channelFactory();
    }

    @Override
    public AbstractNettyServer<B, C> channel(Class<? extends C> channelClass) {
        super.channel(channelClass);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> handler(ChannelHandler channelHandler) {
        super.handler(channelHandler);
        return this.self();
    }

    @Override
    public ChannelHandler handler() {
        return super.handler();
    }

    @Override
    public <T> AbstractNettyServer<B, C> option(ChannelOption<T> option, T value) {
        super.option(option, value);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> options(Map<ChannelOption<?>, Object> options) {
        super.options(options);
        return this.self();
    }

    /**
     * The three-argument form passes the override flag through unchanged, while the two-argument
     * form above leaves that choice to the superclass.
     */
    @Override
    public <T> AbstractNettyServer<B, C> option(ChannelOption<T> option, T value, boolean override) {
        super.option(option, value, override);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> options(Map<ChannelOption<?>, Object> options, boolean override) {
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
    public <T> AbstractNettyServer<B, C> attr(AttributeKey<T> key, T value) {
        super.attr(key, value);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> attrs(Map<AttributeKey<?>, Object> attrs) {
        super.attrs(attrs);
        return this.self();
    }

    @Override
    public <T> AbstractNettyServer<B, C> attr(AttributeKey<T> key, T value, boolean override) {
        super.attr(key, value, override);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> attrs(Map<AttributeKey<?>, Object> attrs, boolean override) {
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
    public AbstractNettyServer<B, C> useLinuxNativeEpoll(boolean useLinuxNativeEpoll) {
        super.useLinuxNativeEpoll(useLinuxNativeEpoll);
        return this.self();
    }

    @Override
    public boolean useLinuxNativeEpoll() {
        return super.useLinuxNativeEpoll();
    }

    /**
     * Unlike the neighbouring setters, this returns an EventLoopGroup, namely the superclass
     * result for the given group, not the server, so it cannot continue a fluent chain.
     */
    @Override
    public EventLoopGroup useEpoll(EventLoopGroup eventLoopGroup) {
        return super.useEpoll(eventLoopGroup);
    }

    @Override
    public AbstractNettyServer<B, C> forEachOptions(Map<ChannelOption<?>, Object> options, INetty.NettyBiConsumer<ChannelOption<?>, Object> consumer) {
        super.forEachOptions(options, consumer);
        return this.self();
    }

    @Override
    public AbstractNettyServer<B, C> forEachAttrs(Map<AttributeKey<?>, Object> attrs, INetty.NettyBiConsumer<AttributeKey<?>, Object> consumer) {
        super.forEachAttrs(attrs, consumer);
        return this.self();
    }

    /**
     * Each concrete server decides here which bootstrap class and channel type to create.
     */
    @Override
    public abstract B newBootstrap();

    /**
     * Returning this typed as AbstractNettyServer<B, C> is what lets every fluent override above
     * end with self() without a cast.
     */
    @Override
    public AbstractNettyServer<B, C> self() {
        return this;
    }

    /**
     * Left abstract so each concrete server chooses its own default settings; it returns the
     * server, so it can open a chain.
     */
    @Override
    public abstract AbstractNettyServer<B, C> useDefaultConfig();

}
