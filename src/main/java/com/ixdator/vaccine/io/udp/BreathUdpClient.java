/*
 * Specialises the UDP client for breathing data. An incoming datagram that opens with 0x12 0x26
 * 0x05 has its JSON body parsed into a BreathUdpPacket, which is tagged with the person id mapped
 * to its device. The packet is then passed with the raw JSON to each BreathPacketSubscriber.
 * Heartbeats use the same three-byte start, then a two-byte length and a JSON body naming the
 * persons in the inherited device-to-user map. The inherited packet hooks and PacketSubscriber
 * methods only delegate to the superclass.
 */
package com.ixdator.vaccine.io.udp;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixdator.vaccine.io.entity.BreathUdpPacket;
import com.ixdator.vaccine.io.entity.UdpMmhgPacket;
import com.ixdator.vaccine.io.entity.UdpPacketEntity;
import com.ixdator.vaccine.utils.HsrgUtil;
import com.ixdator.vaccine.utils.Tools;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BreathUdpClient extends UdpClient {

    /**
     * Iteration walks a snapshot, so subscribers can join or leave while a packet is being
     * dispatched without disturbing that dispatch.
     */
    private final List<BreathPacketSubscriber> subscribers = new CopyOnWriteArrayList<>();

    /**
     * Each thread that decodes packets gets its own Gson, created on first use.
     */
    private final ThreadLocal<Gson> gsonCache = new ThreadLocal<Gson>() {
        @Override
        protected Gson initialValue() {
            return new Gson();
        }
    };


    public BreathUdpClient() {
    }

    public BreathUdpClient(String host, int remotePort) {
        super(host, remotePort);
    }

    @Override
    @Deprecated
    public void onHandleUdpMmhgPacket(UdpMmhgPacket udpPacket) {
        super.onHandleUdpMmhgPacket(udpPacket);
    }


    @Override
    @Deprecated
    public void onHandleUdpPacket(UdpPacketEntity udpPacket) {
        super.onHandleUdpPacket(udpPacket);
    }

    public void onHandleRespUdpPacket(BreathUdpPacket udpPacket, String respJson) {
        // A subscriber that throws does not keep the packet from the subscribers after it.
        if (subscribers.isEmpty()) return;
        for (BreathPacketSubscriber subscriber : subscribers) {
            try {
                subscriber.onHandleBreathPacket(udpPacket, respJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @Deprecated
    public void subscribe(PacketSubscriber subscriber) {
        super.subscribe(subscriber);
    }

    @Override
    @Deprecated
    public boolean unsubscribe(PacketSubscriber subscriber) {
        return super.unsubscribe(subscriber);
    }

    public void subscribe(BreathPacketSubscriber subscriber) {
        // Hands this class's own list to the inherited helper, so breath subscribers land in the
        // list that onHandleRespUdpPacket walks.
        super.subscribe(subscribers, subscriber);
    }

    public boolean unsubscribe(BreathPacketSubscriber subscriber) {
        return super.unsubscribe(subscribers, subscriber);
    }

    @Override
    protected final void handleChannelRead(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
        ByteBuf buf = packet.content();
        // Datagrams of six bytes or fewer, and any without the three-byte start, are dropped
        // without logging.
        if (buf.readableBytes() > 6) {
            int len = buf.readableBytes();
            byte[] bytes = getBytesCache(len);
            //信息起始部分
            //0x12 0x26 0x05 （0x05是头部长度）
            buf.readBytes(bytes);

            if (bytes[0] == 0x12 && bytes[1] == 0x26 && bytes[2] == 0x05) {

                log.info("sender: %s, readableBytes: %d", packet.sender().toString(), len);
                // The body is copied from index 3 into the array obtained for len - 4 bytes; for a
                // 20-byte datagram and an array of exactly that size, indices 3 to 18 become the
                // JSON string.
                byte[] content = getBytesCache(len - 4);
                System.arraycopy(bytes, 3, content, 0, content.length);

                // Decoded with the platform default charset.
                String respUdpPacketJson = new String(content);
                BreathUdpPacket respUdpPacket = gsonCache.get().fromJson(respUdpPacketJson, BreathUdpPacket.class);

                Map<String, String> userMap = getDeviceUserMap();
                // A device id absent from the map leaves personZid null.
                respUdpPacket.setPersonZid(userMap.get(respUdpPacket.getDeviceId()));

                onHandleRespUdpPacket(respUdpPacket, respUdpPacketJson);
            }


        }
    }


    @Override
    public byte[] getHeartbeatBytes() {
        //"{\"type\": \"heart\", \"breathing_training\": [\"abc\",\"123\"]}"
        String jsonStr = Tools.toJson(new UdpSendEntity(getDeviceUserMap().values().toArray(new String[]{})));
        // getBytes uses the platform default charset, so the length below counts encoded bytes,
        // not characters.
        byte[] bytes = jsonStr.getBytes();
        //报文长度，占2个字节

        byte[] value = HsrgUtil.hexStringToBytes(HsrgUtil.int2HexString(bytes.length + 5, 4));
        byte[] heartbeat = new byte[(bytes.length + 5)];

        // 信息起始部分
        heartbeat[0] = 0x12;
        heartbeat[1] = 0x26;
        heartbeat[2] = 0x05;

        System.arraycopy(value, 0, heartbeat, 3, 2);
        // A 50-byte JSON body gives a 55-byte frame: start bytes at 0 to 2, length at 3 and 4,
        // body at 5 to 54.
        System.arraycopy(bytes, 0, heartbeat, 5, bytes.length);

        return heartbeat;
    }


    /**
     * Gson writes this as the heartbeat body, with type defaulting to heart and the person ids
     * under breathing_training.
     */
    public static class UdpSendEntity {
        @SerializedName("type")
        private String type = "heart";
        @SerializedName("breathing_training")
        private String[] personIds;

        public UdpSendEntity() {
        }

        public UdpSendEntity(String[] personIds) {
            this.personIds = personIds;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String[] getPersonIds() {
            return personIds;
        }

        public void setPersonIds(String[] personIds) {
            this.personIds = personIds;
        }

        @Override
        public String toString() {
            return "UdpSendEntity{" +
                    "type='" + type + '\'' +
                    ", personIds=" + Arrays.toString(personIds) +
                    '}';
        }
    }


    public interface BreathPacketSubscriber {
        void onHandleBreathPacket(BreathUdpPacket resp, String rawJson);
    }
}
