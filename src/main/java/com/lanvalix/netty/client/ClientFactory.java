package com.lanvalix.netty.client;

/**
 * 获取{@link INettyClient}对象
 **/
public class ClientFactory {

    /**
     * 构建一个TCP客户端，不立即运行，需要用{@link TcpNettyClient#start(String, int)}等方法启动。<br/>
     *
     * @return 不会为空，但是客户端对象还没启动好。
     */
    public static TcpNettyClient newTcpClient() {
        // Only constructs the object; no group, channel or addresses are set. start falls back to
        // useDefaultConfig for a missing group or channel; addresses must be set before it.
        return new TcpNettyClient();
    }

    /**
     * 构建一个UDP客户端，不立即运行，需要用{@link UdpNettyClient#start(String, int)}等方法启动。<br/>
     *
     * @return 不会为空，但是客户端对象还没启动好。
     */
    public static UdpNettyClient newUdpClient() {
        return new UdpNettyClient();
    }

}
