/*
 * Wraps a lazily built UDP client from the lanvalix netty library in a self-typed base class whose
 * subclasses decode incoming datagrams in handleChannelRead. Callers chain the setters, and the
 * first call to getNettyClient, connect, start or useChannel builds the client from those values.
 * That client gets an inbound handler that passes each DatagramPacket to the subclass.
 * runningState records whether the last start succeeded and is cleared when a stop completes. A
 * static block installs an AndroidNettyLogger with debug on for the whole library.
 */
package com.ixdator.vaccine.io.udp;

import com.lanvalix.netty.INetty;
import com.lanvalix.netty.client.ClientFactory;
import com.lanvalix.netty.client.UdpNettyClient;
import com.lanvalix.netty.log.NettyLogger;
import com.ixdator.vaccine.base.manager.UserManager;

import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Self is the concrete subclass, so the setters return that type for chaining; the cast in self()
 * holds only if a subclass names itself as Self.
 */
public abstract class AbstractUdpClient<Self extends AbstractUdpClient<Self>> {
    static {
        // Runs once when the class is initialised, so every subclass and instance shares this one
        // logger.
        AndroidNettyLogger androidNettyLogger = new AndroidNettyLogger();
        androidNettyLogger.setDebug(true);
        //设置自己定义的logger 实现
        NettyLogger.INSTANCE.setLogger(androidNettyLogger);
    }

    private String host;
    private int remotePort;
    private int localPort = 0;
    /**
     * Becomes true only when a start future succeeds and goes false when a stop completes; atomic
     * so the callback writes are seen by isRunning on other threads.
     */
    private final AtomicBoolean runningState = new AtomicBoolean(false);
    private UdpNettyClient client;

    public AbstractUdpClient() {
    }

    public AbstractUdpClient(String host, int remotePort) {
        this.host = host;
        this.remotePort = remotePort;
    }

    public String getHost() {
        return host;
    }

    public Self setHost(String host) {
        boolean customIp = UserManager.getInstance().isCustomIp();
        String ip = UserManager.getInstance().getIp();
        // With custom IP on and a stored IP A, setHost(B) keeps A; with it off, the argument is
        // stored unchanged.
        this.host = customIp && !ip.equals(host) ? ip : host;
        return self();
    }

    public int getRemotePort() {
        return remotePort;
    }

    public Self setRemotePort(int remotePort) {
        this.remotePort = remotePort;
        return self();
    }

    public int getLocalPort() {
        return localPort;
    }

    public Self setLocalPort(int localPort) {
        this.localPort = localPort;
        return self();
    }

    public boolean isRunning() {
        return runningState.get();
    }


    /**
     * Starts with the listener that updates runningState, as start(listener) does.
     */
    public void connect() {
        getNettyClient().start(future -> runningState.set(future.isSuccess()));
    }

    public UdpNettyClient getNettyClient() {
        if (client == null) {
            synchronized (this) {
                // Checked again inside the lock so that two threads racing here build only one
                // client.
                if (client == null) {

                    // Netty sizes each receive buffer between these bounds from recent read sizes;
                    // the 65535 cap is at least as large as any UDP payload.
                    AdaptiveRecvByteBufAllocator allocator = new AdaptiveRecvByteBufAllocator(
                            1024,//最小值
                            2048,//初始化
                            65535//最大值
                    );

                    // The remote address is resolved from host and remotePort here, so setters
                    // called after this first build do not change the client.
                    client = ClientFactory.newUdpClient()
                            .useLinuxNativeEpoll(false)
                            .remoteAddress(new InetSocketAddress(host, remotePort))
                            .localAddress(localPort)
                            .option(ChannelOption.RCVBUF_ALLOCATOR, allocator)
                            .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                                // A start after a stop adds this same handler to the new channel.
                                @Override
                                public boolean isSharable() {
                                    return true;
                                }

                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
                                    // SimpleChannelInboundHandler releases the packet after this
                                    // returns, so a subclass must finish with its buffer inside
                                    // handleChannelRead.
                                    handleChannelRead(ctx, packet);
                                }


                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                    // Only prints the trace; the channel is not closed here.
                                    cause.printStackTrace();
                                }
                            });

                }
            }
        }
        return client;
    }


    public boolean useChannel(INetty.Consumer<Channel> consumer) {
        return getNettyClient().useServerChannel(consumer);
    }

    protected abstract void handleChannelRead(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception;

    public void start(GenericFutureListener<? extends Future<Void>> listener) {
        getNettyClient().start(future -> runningState.set(future.isSuccess()), listener);
    }

    public void stop(GenericFutureListener<? extends Future<Void>> listener) {
        // When not running nothing happens and the given listener is never called; otherwise
        // runningState is cleared when the stop finishes, whatever its outcome.
        if (runningState.get()) getNettyClient().stop(future -> runningState.set(false), listener);
    }

    public abstract void start();

    public abstract void stop();

    public Self self() {
        return (Self) this;
    }

}
