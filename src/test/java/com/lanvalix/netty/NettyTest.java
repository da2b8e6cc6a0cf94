/*
 * Plain JUnit tests of the project's Netty server and client wrappers: a TCP echo round trip
 * followed by shutdown, a UDP datagram echo over NIO, and whether option and attr setters keep or
 * replace earlier values. Every socket binds port 0 so the system picks a free port, which port()
 * reads back from the bound channel. Native epoll is turned off so the tests use the NIO transport
 * on any system. await polls a condition because connecting and starting finish on other threads.
 */
package com.lanvalix.netty;

import com.lanvalix.netty.client.ClientFactory;
import com.lanvalix.netty.client.TcpNettyClient;
import com.lanvalix.netty.client.UdpNettyClient;
import com.lanvalix.netty.server.ServerFactory;
import com.lanvalix.netty.server.TcpNettyServer;
import com.lanvalix.netty.server.UdpNettyServer;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NettyTest {

    @ChannelHandler.Sharable
    static class Echo extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String msg) {
            // The StringEncoder in the same pipeline turns the reply into bytes.
            ctx.writeAndFlush("echo:" + msg);
        }
    }

    /**
     * With port 0, only the bound channel knows the real port.
     */
    static int port(Channel channel) {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    @Test
    public void tcpServerAndClientExchangeAMessageAndStopClosesBoth() throws Exception {
        TcpNettyServer server = ServerFactory.newTcpServer(0, new StringDecoder(), new StringEncoder(), new Echo())
                .useLinuxNativeEpoll(false);
        // isSuccess is checked straight away, so startForAwait returns only once the bind has
        // finished.
        assertTrue(server.startForAwait().isSuccess());
        Channel serverChannel = server.getServeChannel();

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        TcpNettyClient client = ClientFactory.newTcpClient().useLinuxNativeEpoll(false).useDefaultConfig()
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline().addLast(new StringDecoder(), new StringEncoder(), new SimpleChannelInboundHandler<String>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                                received.add(msg);
                            }
                        });
                    }
                });
        // The client is not connected until start is called.
        assertFalse(client.isConnected());
        client.start("127.0.0.1", port(serverChannel));
        // The test polls rather than expecting start to have connected by the time it returns.
        await(client::isConnected);
        // useServerChannel returns true when a channel was there and the action ran; after stop it
        // returns false.
        assertTrue(client.useServerChannel(ch -> ch.writeAndFlush("hi")));
        // poll returns null after 5 s without a reply, which fails the comparison.
        assertEquals("echo:hi", received.poll(5, TimeUnit.SECONDS));

        // The client's channel is kept before stopping so that its close can still be awaited.
        Channel clientChannel = client.getServeChannel();
        client.stop();
        server.stop();
        // await(5000) waits up to 5000 ms and returns true once the channel has closed.
        assertTrue(clientChannel.closeFuture().await(5000));
        assertTrue(serverChannel.closeFuture().await(5000));
        assertFalse(client.isConnected());
        // After stop, the server no longer holds a channel.
        assertNull(server.getServeChannel());
        assertFalse(client.useServerChannel(ch -> ch.writeAndFlush("late")));
    }

    @Test
    public void udpServerAndClientExchangeDatagramsOverNio() throws Exception {
        UdpNettyServer server = ServerFactory.newUdpServer().useLinuxNativeEpoll(false).localAddress(0)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
                        // retain() is needed because SimpleChannelInboundHandler releases the
                        // incoming packet once channelRead0 returns, while the reply shares its
                        // buffer.
                        ctx.writeAndFlush(new DatagramPacket(packet.content().retain(), packet.sender()));
                    }
                });
        assertTrue(server.startForAwait().isSuccess());

        // set up as the app's AbstractUdpClient does: no useDefaultConfig, start returns at once
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        AtomicBoolean running = new AtomicBoolean();
        UdpNettyClient client = ClientFactory.newUdpClient().useLinuxNativeEpoll(false)
                .remoteAddress("127.0.0.1", port(server.getServeChannel())).localAddress(0)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
                        received.add(packet.content().toString(CharsetUtil.UTF_8));
                    }
                });
        // The callback gets the start future; running becomes true only if start succeeded.
        client.start(future -> running.set(future.isSuccess()));
        await(running::get);
        // With epoll off, the client's channel is the NIO datagram type.
        assertTrue(client.getServeChannel() instanceof NioDatagramChannel);
        for (String msg : new String[]{"one", "two"}) {
            // Each datagram goes to the client's remote address, and its echo is awaited before
            // the next one is sent, so order is checked too.
            assertTrue(client.useServerChannel(ch -> ch.writeAndFlush(
                    new DatagramPacket(Unpooled.copiedBuffer(msg, CharsetUtil.UTF_8), (InetSocketAddress) client.remoteAddress()))));
            assertEquals(msg, received.poll(5, TimeUnit.SECONDS));
        }
        client.stop();
        server.stop();
        assertFalse(client.isConnected());
    }

    @Test
    public void optionsAndAttrsKeepAnEarlierValueOnlyWithoutOverride() {
        UdpNettyServer server = ServerFactory.newUdpServer().useLinuxNativeEpoll(false)
                .option(ChannelOption.SO_BROADCAST, false)
                .useDefaultConfig();
        assertEquals(false, server.options().get(ChannelOption.SO_BROADCAST));
        assertEquals(true, server.options().get(ChannelOption.SO_REUSEADDR));
        server.option(ChannelOption.SO_BROADCAST, true);
        // A direct option call made later does replace the value.
        assertEquals(true, server.options0().get(ChannelOption.SO_BROADCAST));
        io.netty.util.AttributeKey<String> key = io.netty.util.AttributeKey.valueOf("k");
        // With false as the third argument, attr keeps the existing "a" rather than storing "b".
        server.attr(key, "a").attr(key, "b", false);
        assertEquals("a", server.attrs().get(key));
        // This server is never started or stopped, so its event loop group is shut down here to
        // free its threads.
        server.group().shutdownGracefully();
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 500 checks 10 ms apart, so about 5 s in total.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        // Fails if the condition is still false after the last check.
        assertTrue(condition.getAsBoolean());
    }
}
