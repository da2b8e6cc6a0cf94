/*
 * Builds and runs a UDP server on Netty's Bootstrap, adding to AbstractNettyServer only a
 * transport choice and the bootstrap type; all configuration and lifecycle state is held by the
 * superclass. useDefaultConfig picks either the native epoll datagram transport or NIO and fills
 * in default socket options, so it should be called after useLinuxNativeEpoll(boolean) and after
 * any explicit group, channel or option it is meant to respect. The remaining overrides forward
 * straight to the superclass.
 */
package com.lanvalix.netty.server;

import com.lanvalix.netty.INetty;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.EpollChannelOption;
import io.netty.channel.epoll.EpollDatagramChannel;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.SocketAddress;
import java.util.Map;

/**
 * Udp服务端
 */
public class UdpNettyServer extends AbstractNettyServer<Bootstrap, Channel> {

	@Override
	public UdpNettyServer useDefaultConfig() {
		// The epoll branch always installs a new group and channel, replacing any set earlier,
		// while the NIO branch below only fills them in when they are still null.
		if (useLinuxNativeEpoll()) {
			// Constructing an EpollEventLoopGroup needs Netty's native epoll library to load,
			// otherwise it throws.
			this.group(new EpollEventLoopGroup());
			this.channel(EpollDatagramChannel.class);
			// SO_REUSEPORT is an epoll-only option, so it is set only when the native epoll
			// transport is chosen.
			// The false third argument is passed so that a value the caller set earlier is kept.
			this.option(EpollChannelOption.SO_REUSEPORT, true, false);
		} else {
			// 仅在未设置时使用默认值
			this.executeWhileNull(this.group(), () -> this.group(new NioEventLoopGroup()));
			// Testing channelFactory() rather than a channel class means a factory supplied
			// directly also counts as an already configured channel.
			this.executeWhileNull(this.channelFactory(), () -> this.channel(NioDatagramChannel.class));
		}
		// SO_BROADCAST lets the datagram socket send to broadcast addresses; like the line below,
		// it does not replace a caller's value.
		this.option(ChannelOption.SO_BROADCAST, true, false);
		// SO_REUSEADDR lets the socket bind to a local address that another socket still holds.
		this.option(ChannelOption.SO_REUSEADDR, true, false);

		return this.self();
	}

	@Override
	public final Bootstrap newBootstrap() {
		// UDP uses a plain Bootstrap rather than a ServerBootstrap because a datagram channel has
		// no accepted child channels; the method is final so subclasses cannot change the
		// bootstrap type.
		return new Bootstrap();
	}

	@Override
	protected ChannelFuture startOnly(Bootstrap bootstrap) {
		return super.startOnly(bootstrap);
	}

	// region 以下方法用于在UdpNettyServer中返回自己，因为有链式代码，所以必须能返回子类

	@Override
	public String generateName() {
		return super.generateName();
	}

	@Override
	public UdpNettyServer name(String name) {
		super.name(name);
		return this.self();
	}

	@Override
	public String name() {
		return super.name();
	}

	@Override
	public void setupBootstrap(Bootstrap bootstrap) {
		super.setupBootstrap(bootstrap);
	}

	@Override
	public ChannelFuture startForAwait() {
		// Unlike start(), this hands back the ChannelFuture so the caller can wait on or inspect
		// the start result.
		return super.startForAwait();
	}

	@Override
	public ChannelFuture startForAwait(GenericFutureListener<? extends Future<Void>>... listeners) {
		return super.startForAwait(listeners);
	}

	@Override
	public UdpNettyServer start() {
		// The superclass result is dropped and this is returned, so the start outcome is only
		// observable through the listener overload or startForAwait.
		super.start();
		return this.self();
	}

	@Override
	public UdpNettyServer start(GenericFutureListener<? extends Future<Void>>... listeners) {
		super.start(listeners);
		return this.self();
	}

	@Override
	public UdpNettyServer stop(GenericFutureListener<? extends Future<Void>>... listeners) {
		super.stop(listeners);
		return this.self();
	}

	@Override
	public UdpNettyServer stop() {
		super.stop();
		return this.self();
	}

	@Override
	public Channel getServeChannel() {
		return super.getServeChannel();
	}

	@Override
	public UdpNettyServer setServeChannel(Channel channel) {
		super.setServeChannel(channel);
		return this.self();
	}

	@Override
	public UdpNettyServer localAddress(int inetPort) {
		// Port-only form of the bind address; the superclass decides the host part.
		super.localAddress(inetPort);
		return this.self();
	}

	@Override
	public UdpNettyServer localAddress(SocketAddress localAddress) {
		super.localAddress(localAddress);
		return this.self();
	}

	@Override
	public SocketAddress localAddress() {
		return super.localAddress();
	}

	@Override
	public UdpNettyServer remoteAddress(String inetHost, int inetPort) {
		super.remoteAddress(inetHost, inetPort);
		return this.self();
	}

	@Override
	public UdpNettyServer remoteAddress(SocketAddress remoteAddress) {
		super.remoteAddress(remoteAddress);
		return this.self();
	}

	@Override
	public SocketAddress remoteAddress() {
		return super.remoteAddress();
	}

	@Override
	public UdpNettyServer group(EventLoopGroup group) {
		// A group set here survives useDefaultConfig only on the NIO path; the epoll path
		// overwrites it.
		super.group(group);
		return this.self();
	}

	@Override
	public EventLoopGroup group() {
		return super.group();
	}

	@Override
	public UdpNettyServer channelFactory(ChannelFactory<? extends Channel> channelFactory) {
		super.channelFactory(channelFactory);
		return this.self();
	}

	@Override
	public ChannelFactory<? extends Channel> channelFactory() {
		return super.channelFactory();
	}

	@Override
	public UdpNettyServer channel(Class<? extends Channel> channelClass) {
		// As with group(), a channel class set here is kept by useDefaultConfig only when epoll is
		// not chosen.
		super.channel(channelClass);
		return this.self();
	}

	@Override
	public UdpNettyServer handler(ChannelHandler handler) {
		super.handler(handler);
		return this.self();
	}

	@Override
	public ChannelHandler handler() {
		return super.handler();
	}

	@Override
	public <T> UdpNettyServer option(ChannelOption<T> option, T value) {
		super.option(option, value);
		return this.self();
	}

	@Override
	public UdpNettyServer options(Map<ChannelOption<?>, Object> options) {
		super.options(options);
		return this.self();
	}

	@Override
	public <T> UdpNettyServer option(ChannelOption<T> option, T value, boolean override) {
		super.option(option, value, override);
		return this.self();
	}

	@Override
	public UdpNettyServer options(Map<ChannelOption<?>, Object> options, boolean override) {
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
	public <T> UdpNettyServer attr(AttributeKey<T> key, T value) {
		super.attr(key, value);
		return this.self();
	}

	@Override
	public UdpNettyServer attrs(Map<AttributeKey<?>, Object> attrs) {
		super.attrs(attrs);
		return this.self();
	}

	@Override
	public <T> UdpNettyServer attr(AttributeKey<T> key, T value, boolean override) {
		super.attr(key, value, override);
		return this.self();
	}

	@Override
	public UdpNettyServer attrs(Map<AttributeKey<?>, Object> attrs, boolean override) {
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
	public UdpNettyServer useLinuxNativeEpoll(boolean useLinuxNativeEpoll) {
		super.useLinuxNativeEpoll(useLinuxNativeEpoll);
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
	public UdpNettyServer forEachOptions(Map<ChannelOption<?>, Object> options,
			INetty.NettyBiConsumer<ChannelOption<?>, Object> consumer) {
		super.forEachOptions(options, consumer);
		return this.self();
	}

	@Override
	public UdpNettyServer forEachAttrs(Map<AttributeKey<?>, Object> attrs,
			INetty.NettyBiConsumer<AttributeKey<?>, Object> consumer) {
		super.forEachAttrs(attrs, consumer);
		return this.self();
	}

	@Override
	public UdpNettyServer self() {
		return this;
	}

	// endregion 以上方法用于在UdpNettyServer中返回自己，因为有链式代码，所以必须能返回子类
}
