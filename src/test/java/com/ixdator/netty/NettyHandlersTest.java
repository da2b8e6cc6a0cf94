/*
 * Tests for the Netty side. An embedded channel checks that the event-post handler hands Event
 * messages to the matching registered adapter and still passes every message on. A real UDP client
 * on loopback checks that UdpSender holds queued datagrams until its channel is active, sends
 * them, and stops with the channel. A closed channel makes the sender refuse new messages.
 */
package com.ixdator.netty;

import com.ixdator.core.event.BaseEventAdapter;
import com.ixdator.core.event.Event;
import com.ixdator.core.event.EventBusPoster;
import com.ixdator.netty.udp.NettyChannelEventPostHandler;
import com.ixdator.netty.udp.UdpSender;
import com.ixdator.netty.udp.UdpSenderHandler;
import com.lanvalix.netty.client.ClientFactory;
import com.lanvalix.netty.client.UdpNettyClient;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import org.junit.Test;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NettyHandlersTest {

    static class Ping implements Event {
    }

    static class Pong implements Event {
    }

    static class PingAdapter extends BaseEventAdapter<Ping> {
        final List<Ping> received = new ArrayList<>();

        @Override
        public void process(Ping event) {
            received.add(event);
        }
    }

    @Test
    public void eachInboundEventIsPostedToItsAdapterAndPassedOn() {
        PingAdapter adapter = new PingAdapter();
        // The poster is a shared instance, so the adapter is unregistered in finally to keep it
        // from seeing other tests' events.
        EventBusPoster.getInstance().register(adapter);
        try {
            EmbeddedChannel channel = new EmbeddedChannel(new NettyChannelEventPostHandler());
            Ping ping = new Ping();
            Pong pong = new Pong();
            channel.writeInbound(ping, pong, "text");
            // Only the Ping reaches the Ping adapter; the Pong and the plain string are not
            // delivered to it.
            assertEquals(Collections.singletonList(ping), adapter.received);
            assertSame(ping, channel.readInbound());
            assertSame(pong, channel.readInbound());
            assertEquals("text", channel.readInbound());
        } finally {
            EventBusPoster.getInstance().unregister(adapter);
        }
    }

    @Test
    public void udpSenderSendsQueuedDatagramsOnceTheChannelIsActiveAndStopsWithIt() throws Exception {
        // Port 0 takes a free port on loopback; the five-second timeout makes a lost datagram fail
        // receive instead of hanging the test.
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            receiver.setSoTimeout(5000);
            InetSocketAddress to = new InetSocketAddress(InetAddress.getLoopbackAddress(), receiver.getLocalPort());
            UdpSender sender = new UdpSender();
            sender.addMsg(new DatagramPacket(Unpooled.copiedBuffer("queued", CharsetUtil.UTF_8), to));
            // The message is queued before any channel exists, so the sender is not running yet.
            assertFalse(sender.isRunning());

            // The native epoll transport is switched off for this client.
            UdpNettyClient client = ClientFactory.newUdpClient().useLinuxNativeEpoll(false).handler(new UdpSenderHandler(sender));
            assertTrue(client.startForAwait().isSuccess());
            assertEquals("queued", receive(receiver));
            assertTrue(sender.isRunning());
            sender.addMsg(new DatagramPacket(Unpooled.copiedBuffer("later", CharsetUtil.UTF_8), to));
            assertEquals("later", receive(receiver));
            assertTrue(sender.sendNow("now".getBytes(CharsetUtil.UTF_8), to));
            assertEquals("now", receive(receiver));

            client.stop();
            // Stopping is polled for up to about five seconds until the sender is stopped and its
            // context is cleared.
            for (int i = 0; i < 500 && (sender.isRunning() || sender.getCtx() != null); i++) {
                Thread.sleep(10);
            }
            assertFalse(sender.isRunning());
            assertNull(sender.getCtx());
        }
    }

    @Test(expected = InterruptedException.class)
    public void udpSenderRefusesAMessageOnceItHasStopped() throws Exception {
        UdpSender sender = new UdpSender();
        // Closing the embedded channel stops the sender, so addMsg must throw
        // InterruptedException, as the annotation expects.
        new EmbeddedChannel(new UdpSenderHandler(sender)).close();
        assertFalse(sender.isRunning());
        sender.addMsg(new DatagramPacket(Unpooled.copiedBuffer("late", CharsetUtil.UTF_8), new InetSocketAddress(9)));
    }

    private static String receive(DatagramSocket socket) throws Exception {
        // 64 bytes holds these short messages, and only getLength() bytes are decoded.
        java.net.DatagramPacket packet = new java.net.DatagramPacket(new byte[64], 64);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), CharsetUtil.UTF_8);
    }
}
