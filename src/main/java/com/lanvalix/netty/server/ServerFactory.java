/*
 * Static shortcuts that build TCP and UDP servers; the TCP form that takes a port and handlers
 * sets the local address and installs those handlers on each accepted connection.
 */
package com.lanvalix.netty.server;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

import java.util.Arrays;
import java.util.List;

public class ServerFactory {

    public static TcpNettyServer newTcpServer(){
        return new TcpNettyServer();
    }

    public static TcpNettyServer newTcpServer(int port, ChannelHandler ...handlers){
        return newTcpServer(port, Arrays.asList(handlers));
    }

    public static TcpNettyServer newTcpServer(int port, List<ChannelHandler> handlers){
        // initChannel runs once per accepted SocketChannel and adds the handlers in list order, so
        // every connection gets the same instances. Each handler must therefore be marked
        // @Sharable, or Netty rejects adding it to a second pipeline.
        return new TcpNettyServer().localAddress(port).childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) throws Exception {
                ChannelPipeline pipeline = ch.pipeline() ;
                for (ChannelHandler handler : handlers) {
                    pipeline.addLast(handler);
                }
            }
        });
    }

    public static UdpNettyServer newUdpServer(){
        return new UdpNettyServer();
    }

}
