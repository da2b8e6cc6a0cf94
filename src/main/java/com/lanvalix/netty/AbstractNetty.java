/*
 * Keeps the settings of a Netty server or client and builds a fresh bootstrap from them on each
 * start. start0 calls the subclass's useDefaultConfig when the group or channel factory is
 * missing, makes a bootstrap with newBootstrap, copies the settings into it with setupBootstrap,
 * and hands it to startOnly to bind or connect. The resulting channel is stored at once as
 * serveChannel. stop closes that channel, then shuts down and drops the group, so the next start
 * goes through useDefaultConfig again. Setters return self() so calls chain, and subclasses
 * override self and the setters to keep the chain typed as themselves.
 */
package com.lanvalix.netty;

import com.lanvalix.netty.log.NettyLogger;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ReflectiveChannelFactory;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the settings of a Netty server or client and builds a new bootstrap from them at each start.
 * B - Bootstrap类型
 * C - Channel类型
 */
public abstract class AbstractNetty<B extends AbstractBootstrap<B, C>, C extends Channel> implements INetty<B, C> {

    /**
     * Static, so one counter is shared by every instance of every subclass in the process.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);

    protected final NettyLogger log = NettyLogger.INSTANCE;

    private String name;
    /**
     * volatile, so a channel stored by start0 or cleared by stop is seen by stop, getServeChannel
     * and useServerChannel on other threads.
     */
    private volatile Channel serveChannel;
    /**
     * Set by group(...) or by useDefaultConfig. shutdownGroups sets it back to null after shutting
     * it down.
     */
    private EventLoopGroup group;
    private ChannelFactory<? extends C> channelFactory;
    private ChannelHandler handler;
    private SocketAddress localAddress;
    private SocketAddress remoteAddress;
    /**
     * A LinkedHashMap keeps insertion order, so setupBootstrap applies options to the bootstrap in
     * the order they were first added.
     */
    private final Map<ChannelOption<?>, Object> options = new LinkedHashMap<>();
    private final Map<AttributeKey<?>, Object> attrs = new LinkedHashMap<>();
    /**
     * Read once, when the instance is created. Epoll.isAvailable is false wherever the native
     * transport cannot load.
     */
    private boolean useLinuxNativeEpoll = Epoll.isAvailable();

    /**
     * Runs the action only when the value is null.
     */
    protected void executeWhileNull(Object value, Runnable action) {
        if (value == null) {
            action.run();
        }
    }

    /**
     * Binds or connects the set-up bootstrap without waiting.
     */
    protected abstract ChannelFuture startOnly(B bootstrap);

    @Override
    public String generateName() {
        // Example: the first name generated in the process for a TcpNettyServer is
        // "TcpNettyServer-1", and the next name generated for an instance of any class ends in
        // "-2".
        return getClass().getSimpleName() + "-" + ID.incrementAndGet();
    }

    @Override
    public AbstractNetty<B, C> name(String name) {
        this.name = name;
        return self();
    }

    @Override
    public String name() {
        // Generated once and then kept, so the name stays the same across restarts and ID advances
        // only on the first read.
        if (name == null) {
            name = generateName();
        }
        return name;
    }

    @Override
    public void setupBootstrap(B bootstrap) {
        // A server bootstrap may already hold its boss and worker groups.
        executeWhileNull(bootstrap.config().group(), () -> bootstrap.group(group()));
        // When this factory or the group was null, start0 has already run useDefaultConfig before
        // calling here.
        bootstrap.channelFactory(channelFactory());
        // The handler is optional; when none is set, the bootstrap's handler is left as it is.
        if (handler() != null) {
            bootstrap.handler(handler());
        }
        // Copied even when it is null.
        bootstrap.localAddress(localAddress());
        // Only a client Bootstrap carries a remote address; a ServerBootstrap skips this step.
        if (bootstrap instanceof Bootstrap) {
            ((Bootstrap) bootstrap).remoteAddress(remoteAddress());
        }
        // The casts drop the wildcard types so that each stored value can be passed to the generic
        // bootstrap.option and bootstrap.attr methods.
        forEachOptions(options0(), (option, value) -> bootstrap.option((ChannelOption<Object>) option, value));
        forEachAttrs(attrs0(), (key, value) -> bootstrap.attr((AttributeKey<Object>) key, value));
    }

    @Override
    public ChannelFuture startForAwait() {
        // An empty array, so no listener is added to the future.
        return startForAwait(new GenericFutureListener[0]);
    }

    @Override
    public ChannelFuture startForAwait(GenericFutureListener<? extends Future<Void>>... listeners) {
        // awaitUninterruptibly blocks the calling thread until the bind or connect completes,
        // ignoring interrupts. The returned future then reports success or failure.
        return start0(listeners).awaitUninterruptibly();
    }

    @Override
    public AbstractNetty<B, C> start() {
        return start(new GenericFutureListener[0]);
    }

    @Override
    public AbstractNetty<B, C> start(GenericFutureListener<? extends Future<Void>>... listeners) {
        // The future is not returned; the outcome reaches the caller through the listeners or
        // through getServeChannel.
        start0(listeners);
        return self();
    }

    private ChannelFuture start0(GenericFutureListener<? extends Future<Void>>[] listeners) {
        // A group or channel that is still missing comes from the default config.
        if (group() == null || channelFactory() == null) {
            // Only a missing piece triggers this call, but the subclass decides what it replaces.
            // TcpNettyServer's epoll branch replaces both groups and the channel even when they
            // were already set.
            useDefaultConfig();
        }
        // A new bootstrap on every start, so settings changed since the last start take effect.
        B bootstrap = newBootstrap();
        // Must come after the default config, because setupBootstrap reads group() and
        // channelFactory().
        setupBootstrap(bootstrap);
        // Returns without waiting for the bind or connect to finish.
        ChannelFuture future = startOnly(bootstrap);
        // Stored at once, so the caller's listeners and a stop before the end can use it.
        setServeChannel(future.channel());
        // If the future has already completed, Netty runs these listeners right away.
        return future.addListeners(listeners);
    }

    @Override
    public AbstractNetty<B, C> stop() {
        return stop(new GenericFutureListener[0]);
    }

    @Override
    public AbstractNetty<B, C> stop(GenericFutureListener<? extends Future<Void>>... listeners) {
        // The field is cleared before closing, so a second stop finds null and leaves the channel
        // alone; the groups are still shut down each time.
        Channel channel = getServeChannel();
        setServeChannel(null);
        if (channel != null) {
            SocketAddress address = channel.localAddress();
            // The listeners are attached to the close future, so they run once the channel has
            // closed, which may be after stop returns.
            channel.close().addListeners(listeners);
            log.info(name() + " stopped at " + address);
        }
        // Groups are shut down and dropped, so a later start makes new ones.
        shutdownGroups();
        return self();
    }

    /**
     * Protected so that a subclass holding more groups, as TcpNettyServer does with its child
     * group, shuts those down and then calls this.
     */
    protected void shutdownGroups() {
        EventLoopGroup group = group();
        // Cleared before the shutdown, so group() is null from here on and the next start0 calls
        // useDefaultConfig. shutdownGracefully returns at once, and the group's threads end later.
        this.group = null;
        if (group != null) {
            group.shutdownGracefully();
        }
    }

    @Override
    public Channel getServeChannel() {
        return serveChannel;
    }

    @Override
    public AbstractNetty<B, C> setServeChannel(Channel serveChannel) {
        this.serveChannel = serveChannel;
        return self();
    }

    @Override
    public AbstractNetty<B, C> localAddress(int inetPort) {
        // InetSocketAddress(port) is the wildcard address on that port; port 0 lets the system
        // choose a port.
        return localAddress(new InetSocketAddress(inetPort));
    }

    @Override
    public AbstractNetty<B, C> localAddress(SocketAddress localAddress) {
        this.localAddress = localAddress;
        return self();
    }

    @Override
    public SocketAddress localAddress() {
        return localAddress;
    }

    @Override
    public AbstractNetty<B, C> remoteAddress(String inetHost, int inetPort) {
        // InetSocketAddress resolves the host name right away; a name that cannot be resolved
        // gives an unresolved address instead of an exception.
        return remoteAddress(new InetSocketAddress(inetHost, inetPort));
    }

    @Override
    public AbstractNetty<B, C> remoteAddress(SocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
        return self();
    }

    @Override
    public SocketAddress remoteAddress() {
        return remoteAddress;
    }

    @Override
    public AbstractNetty<B, C> group(EventLoopGroup group) {
        this.group = group;
        return self();
    }

    @Override
    public EventLoopGroup group() {
        return group;
    }

    @Override
    public AbstractNetty<B, C> channelFactory(ChannelFactory<? extends C> channelFactory) {
        this.channelFactory = channelFactory;
        return self();
    }

    @Override
    public ChannelFactory<? extends C> channelFactory() {
        return channelFactory;
    }

    @Override
    public AbstractNetty<B, C> channel(Class<? extends C> channelClass) {
        // ReflectiveChannelFactory creates each channel through channelClass's public no-argument
        // constructor.
        return channelFactory(new ReflectiveChannelFactory<>(channelClass));
    }

    @Override
    public AbstractNetty<B, C> handler(ChannelHandler handler) {
        this.handler = handler;
        return self();
    }

    @Override
    public ChannelHandler handler() {
        return handler;
    }

    @Override
    public <T> AbstractNetty<B, C> option(ChannelOption<T> option, T value) {
        // override true: a value already set for this option is replaced.
        return option(option, value, true);
    }

    @Override
    public AbstractNetty<B, C> options(Map<ChannelOption<?>, Object> options) {
        return options(options, true);
    }

    @Override
    public <T> AbstractNetty<B, C> option(ChannelOption<T> option, T value, boolean override) {
        put(options, option, value, override);
        return self();
    }

    @Override
    public AbstractNetty<B, C> options(Map<ChannelOption<?>, Object> options, boolean override) {
        // Each entry goes through put with the same override flag. With override false, an
        // incoming {A:1, B:2} against a held {A:9} keeps A as 9 and adds B as 2.
        return forEachOptions(options, (option, value) -> put(this.options, option, value, override));
    }

    @Override
    public Map<ChannelOption<?>, Object> options() {
        // A copy taken now and wrapped read-only. Later changes made here don't show in it, and
        // the caller cannot change the held map through it.
        return Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    @Override
    public Map<ChannelOption<?>, Object> options0() {
        // The live map: changes made through it affect the next start.
        return options;
    }

    @Override
    public <T> AbstractNetty<B, C> attr(AttributeKey<T> key, T value) {
        return attr(key, value, true);
    }

    @Override
    public AbstractNetty<B, C> attrs(Map<AttributeKey<?>, Object> attrs) {
        return attrs(attrs, true);
    }

    @Override
    public <T> AbstractNetty<B, C> attr(AttributeKey<T> key, T value, boolean override) {
        put(attrs, key, value, override);
        return self();
    }

    @Override
    public AbstractNetty<B, C> attrs(Map<AttributeKey<?>, Object> attrs, boolean override) {
        return forEachAttrs(attrs, (key, value) -> put(this.attrs, key, value, override));
    }

    @Override
    public Map<AttributeKey<?>, Object> attrs() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attrs));
    }

    @Override
    public Map<AttributeKey<?>, Object> attrs0() {
        return attrs;
    }

    protected static <K> void put(Map<K, Object> map, K key, Object value, boolean override) {
        // A key mapped to null still counts as present, so with override false that null is kept.
        if (override || !map.containsKey(key)) {
            map.put(key, value);
        }
    }

    @Override
    public boolean useServerChannel(INetty.Consumer<Channel> consumer) {
        Channel channel = getServeChannel();
        // A stored channel that is not yet bound or connected, or that is already closed, is not
        // handed out. This covers the gap between start0 storing the channel and the bind
        // finishing.
        if (channel == null || !channel.isActive()) {
            return false;
        }
        // The consumer runs on the calling thread, before this method returns.
        consumer.accept(channel);
        return true;
    }

    @Override
    public AbstractNetty<B, C> useLinuxNativeEpoll(boolean useLinuxNativeEpoll) {
        this.useLinuxNativeEpoll = useLinuxNativeEpoll;
        return self();
    }

    @Override
    public boolean useLinuxNativeEpoll() {
        return useLinuxNativeEpoll;
    }

    @Override
    public EventLoopGroup useEpoll(EventLoopGroup group) {
        // While epoll is on, each call builds a new EpollEventLoopGroup with Netty's default
        // thread count, and the given group is not used.
        return useLinuxNativeEpoll() ? new EpollEventLoopGroup() : group;
    }

    @Override
    public AbstractNetty<B, C> forEachOptions(Map<ChannelOption<?>, Object> options, INetty.NettyBiConsumer<ChannelOption<?>, Object> consumer) {
        // consumer::accept adapts NettyBiConsumer to java.util's BiConsumer; entries are visited
        // in the map's iteration order.
        options.forEach(consumer::accept);
        return self();
    }

    @Override
    public AbstractNetty<B, C> forEachAttrs(Map<AttributeKey<?>, Object> attrs, INetty.NettyBiConsumer<AttributeKey<?>, Object> consumer) {
        attrs.forEach(consumer::accept);
        return self();
    }

    @Override
    public AbstractNetty<B, C> self() {
        // Subclasses override this to return their own type, so chained calls keep access to
        // subclass methods.
        return this;
    }

    /**
     * Re-declared with a narrower return type; each subclass supplies its own transport defaults.
     */
    @Override
    public abstract AbstractNetty<B, C> useDefaultConfig();
}
