/*
 * Declares the extra configuration a TCP server needs: a pair of event loop groups, plus a
 * handler, options and attributes for child channels, meaning the connections the server accepts.
 * The short child setters are defaults that call their three-argument forms with override set to
 * true, so implementers only write the full forms.
 */
package com.lanvalix.netty.server;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.util.AttributeKey;

import java.util.Map;

public interface ITcpNettyServer<B extends AbstractBootstrap<B, C>, C extends Channel> {

    EventLoopGroup bossGroup();

    EventLoopGroup workerGroup();

    default <T> ITcpNettyServer<B, C> childOption(ChannelOption<T> childOption, T childValue){
        return childOption(childOption, childValue, true);
    }

    default ITcpNettyServer<B, C> childOptions(Map<ChannelOption<?>, Object> childOptions){
        return childOptions(childOptions, true);
    }

    default <T> ITcpNettyServer<B, C> childAttr(AttributeKey<T> childKey, T childValue){
        return childAttr(childKey, childValue, true);
    }

    default ITcpNettyServer<B, C> childAttrs(Map<AttributeKey<?>, Object> childAttrs){
        return childAttrs(childAttrs, true);
    }

    /**
     * Mirrors the parameter order of Netty's ServerBootstrap.group(parent, child), where the
     * parent group accepts connections and the child group runs the accepted channels.
     */
    ITcpNettyServer<B, C> group(EventLoopGroup bossGroup, EventLoopGroup childGroup);

    ITcpNettyServer<B, C> childHandler(ChannelHandler childHandler);

    ChannelHandler childHandler();

    <T> ITcpNettyServer<B, C> childOption(ChannelOption<T> childOption, T childValue, boolean override);

    ITcpNettyServer<B, C> childOptions(Map<ChannelOption<?>, Object> childOptions, boolean override);

    Map<ChannelOption<?>, Object> childOptions();

    Map<ChannelOption<?>, Object> childOptions0();

    <T> ITcpNettyServer<B, C> childAttr(AttributeKey<T> childKey, T childValue, boolean override);

    ITcpNettyServer<B, C> childAttrs(Map<AttributeKey<?>, Object> childAttrs, boolean override);

    Map<AttributeKey<?>, Object> childAttrs();

    Map<AttributeKey<?>, Object> childAttrs0();

}
