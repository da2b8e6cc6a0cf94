package com.lanvalix.netty.client;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;

import java.net.InetSocketAddress;

/**
 * 定义通用客户端的开启关闭操作。简化多样化Netty客户端的开发。使得大部分Netty的客户端都是通用的。<br/>
 *
 */
public interface INettyClient<B extends AbstractBootstrap<B, C>, C extends Channel> {
    /**
     * 这一个start方法，会立即返回，不会等待客户端与服务端的连接真实连上。<br/>
     *
     * @param inetHost 客户端连接服务端地址
     * @param inetPort 客户端连接服务端端口
     */
    INettyClient<B, C> start(String inetHost, int inetPort);

    /**
     * 这一个start方法，会立即返回，不会等待客户端与服务端的连接真实连上。<br/>
     *
     * @param address 客户端连接服务端地址
     */
    INettyClient<B, C> start(InetSocketAddress address);

    /**
     * 判断客户端是否已经连接上了服务器端。
     *
     * @return true=已经连接上，false=客户端与服务端的连接是断开的。
     */
    boolean isConnected();
}
