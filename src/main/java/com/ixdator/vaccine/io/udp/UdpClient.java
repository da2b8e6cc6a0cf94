/*
 * Receives datagrams from a remote service, accepts only those whose three header bytes and length
 * match one of three packet kinds, parses them with UdpTools and hands the results to every
 * registered PacketSubscriber, filling in user ids from the device-to-user map. A separate send
 * thread is started once the parent's start completes and loops while threadLife is set. On each
 * pass it sends a JSON heartbeat carrying either the ward code or all mapped user ids, and raises
 * a timeout event when no accepted packet has arrived for udpTimeout milliseconds. The receive
 * path and the send thread share lastRecvTime, deviceUserMap and the subscriber list, each held in
 * a concurrent type.
 */
package com.ixdator.vaccine.io.udp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixdator.vaccine.io.entity.UdpBreathWavePacket;
import com.ixdator.vaccine.io.entity.UdpMmhgPacket;
import com.ixdator.vaccine.io.entity.UdpPacketEntity;
import com.ixdator.vaccine.utils.HsrgUtil;
import com.ixdator.vaccine.utils.Tools;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * UDP客户端
 */
public class UdpClient extends AbstractUdpClient<UdpClient> implements Runnable {

    /**
     * Names come from a counter shared by all instances, so the first client gets "UdpClient-1"
     * and the next "UdpClient-2"; the name is later given to the send thread.
     */
    public static String generateName() {
        return "UdpClient-" + ID.incrementAndGet();
    }

    protected final AndroidNettyLogger log = new AndroidNettyLogger(false, "UdpClient");
    private volatile Thread sendThread;
    private static final AtomicInteger ID = new AtomicInteger(0);
    /**
     * Chooses the payload built in getHeartbeatBytes and, for WARD_CODE, keeps heartbeats going
     * even with no users mapped.
     */
    private Heartbeat heartbeat = Heartbeat.PATIENT;
    /**
     * Device id to user id; read by the receive path to fill packet user ids and by the send
     * thread to build the PATIENT heartbeat, hence a concurrent map.
     */
    private final Map<String, String> deviceUserMap = new ConcurrentHashMap<>();
    private String name = generateName();
    /**
     * Target period of the send loop; run subtracts the time spent sending so one iteration takes
     * about this long.
     */
    private long sleepMillis = 1000L;
    /**
     * Keeps the send loop alive; cleared by stop's completion callback or setThreadLife(false),
     * and set again on each start.
     */
    private final AtomicBoolean threadLife = new AtomicBoolean(true);
    /**
     * Milliseconds without an accepted packet before onHandleUdpTimeout fires; volatile because
     * the send thread reads it while other threads may set it.
     */
    private volatile long udpTimeout = 1500;
    private String wardCode;
    private final List<PacketSubscriber> subscribers = new CopyOnWriteArrayList<>();
    /**
     * One reusable receive buffer per thread and per packet length, so a stream of equally sized
     * datagrams does not allocate an array each time; the array is overwritten by the next packet
     * of that length on the same thread.
     */
    private final ThreadLocal<WeakHashMap<Integer, byte[]>> bytesCache = new ThreadLocal<WeakHashMap<Integer, byte[]>>() {
        @Override
        protected WeakHashMap<Integer, byte[]> initialValue() {
            return new WeakHashMap<>();
        }
    };

    /**
     * 最后收到数据包的时间
     */
    private final AtomicLong lastRecvTime = new AtomicLong(0);

    public UdpClient() {
    }

    public UdpClient(String host, int port) {
        super(host, port);
    }

    public String getName() {
        return name;
    }

    public UdpClient setName(String name) {
        this.name = name;
        return this.self();
    }

    public boolean isThreadLife() {
        return threadLife.get();
    }

    public void setThreadLife(boolean threadLife) {
        this.threadLife.set(threadLife);
    }

    public long getSleepMillis() {
        return sleepMillis;
    }

    public UdpClient setSleepMillis(long sleepMillis) {
        this.sleepMillis = sleepMillis;
        return this.self();
    }

    public Heartbeat getHeartbeat() {
        return heartbeat;
    }

    public UdpClient setHeartbeat(Heartbeat heartbeat) {
        this.heartbeat = heartbeat;
        return this.self();
    }

    public Map<String, String> getDeviceUserMap() {
        return deviceUserMap;
    }

    public String getWardCode() {
        return wardCode;
    }

    public UdpClient setWardCode(String wardCode) {
        this.wardCode = wardCode;
        return this.self();
    }

    public long getUdpTimeout() {
        return udpTimeout;
    }

    public UdpClient setUdpTimeout(long udpTimeout) {
        this.udpTimeout = udpTimeout;
        return this.self();
    }

    public boolean isWardCode() {
        // In WARD_CODE mode run sends heartbeats even when deviceUserMap is empty.
        return this.getHeartbeat() == Heartbeat.WARD_CODE;
    }

    public boolean isEmpty() {
        return this.deviceUserMap.isEmpty();
    }

    public void addUsers(Map<String, String> deviceUserMap) {
        this.deviceUserMap.putAll(deviceUserMap);
    }

    public UdpClient addUser(String device, String user) {
        // Null or empty device ids are only logged, so the map never gets an empty key.
        if (device != null && device.length() > 0) {
            this.deviceUserMap.put(device, user);
        } else {
            log.warn("无法添加设备[device: " + device + ", user: " + user + "]");
        }
        return self();
    }

    public String removeUser(String device) {
        return this.deviceUserMap.remove(device);
    }

    public void clearUsers() {
        this.deviceUserMap.clear();
    }

    /**
     * 开启通道
     */
    @Override
    public void start() {
        // Runs on the RxJava io scheduler, so start returns at once and the channel comes up in
        // the background; the isRunning check makes a call while already running do nothing.
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    if (!this.isRunning()) {
                        // The send thread is created only in the completion callback because run
                        // refuses to loop unless isRunning is already true; threadLife is set
                        // first for the same reason.
                        super.start(future -> {
                            this.threadLife.set(true);
                            sendThread = new Thread(this);
                            sendThread.setName(name);
                            sendThread.start();
                        });
                    }
                });
    }

    /**
     * 关闭通道
     */
    @Override
    public void stop() {
        // Also asynchronous. The send thread is interrupted, but sleep only logs the interruption,
        // so the loop ends once the callback below clears threadLife.
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    super.stop(future -> {
                        this.threadLife.set(false);
                    });
                    if (sendThread != null && !sendThread.isInterrupted()) {
                        sendThread.interrupt();
                        sendThread = null;
                    }
                });
    }

    /**
     * 将字节数组放入缓存
     *
     * @param length 数组长度
     * @param data   字节数组
     */
    protected void setBytesCache(Integer length, byte[] data) {
        this.bytesCache.get().put(length, data);
    }

    /**
     * 从缓存中获取字节数组
     *
     * @param length 数组长度
     * @return 字节数组
     */
    public byte[] getBytesCache(Integer length) {
        // Lazily allocates a zero-filled array of exactly length bytes on the first request for
        // that length; a null length returns null.
        byte[] bytes = this.bytesCache.get().get(length);
        if (bytes == null && length != null) {
            bytes = new byte[length];
            this.setBytesCache(length, bytes);
        }
        return bytes;
    }


    /**
     * 处理已读取的字节缓冲区。
     *
     * @param ctx    通道上下文
     * @param packet udp数据包
     */
    @Override
    protected void handleChannelRead(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
        ByteBuf content = packet.content();
        // Empty datagrams are ignored; the buffer is sized to readableBytes so data.length equals
        // the bytes received.
        if (content.readableBytes() > 0) {
            final int readableBytes = content.readableBytes();
            byte[] data = this.getBytesCache(readableBytes);
            content.readBytes(data);
            // Only datagrams with the expected two leading bytes, a third byte of 0x01, 0x03 or
            // 0x07, and enough bytes for that kind are parsed; all others are dropped silently and
            // do not refresh lastRecvTime.
            if (readableBytes >= 3 && data[0] == 0x12 && data[1] == 0x26 && (data[2] == 0x01 || data[2] == 0x03 || data[2] == 0x07)
                    && hasCompletePacket(data, readableBytes)) {
                UdpPacketEntity udp;
                UdpBreathWavePacket breathWavePacket;
                UdpMmhgPacket mmhgPacket;
                log.info("sender: %s, readableBytes: %d", packet.sender().toString(), readableBytes);
                // Refreshing this before dispatch is what stops run from firing onHandleUdpTimeout
                // while accepted packets keep arriving.
                lastRecvTime.set(System.currentTimeMillis());
                final Map<String, String> deviceUserMap = this.getDeviceUserMap();
                if (data[2] == 0x07) {
                    // 呼吸波形的数据包
                    breathWavePacket = UdpTools.parseUdpBreathWavePacket(data);
                    this.onHandleUdpBreathWavePacket(breathWavePacket);
                } else if (data[2] == 0x03) {
                    mmhgPacket = UdpTools.parseUdpMmhgPacket(data);
                    // The pressure packet's device id is not looked up; only when exactly one
                    // device is mapped is that user assigned, otherwise the user id stays unset.
                    if (deviceUserMap.size() == 1) {
                        for (Map.Entry<String, String> entry : deviceUserMap.entrySet()) {
                            mmhgPacket.setUserId(entry.getValue());
                        }
                    }
                    this.onHandleUdpMmhgPacket(mmhgPacket);
                } else {
                    udp = UdpTools.parseUdpPacket(data);
                    // A device id missing from the map yields a null user id; with an empty map
                    // the setter is not called at all.
                    if (deviceUserMap.size() > 0) {
                        udp.setUserId(deviceUserMap.get(udp.getDeviceId()));
                    }
                    this.onHandleUdpPacket(udp);
                }
            }
        }
    }

    /**
     * 判断数据包长度是否满足对应类型的解析要求
     *
     * @param data   数据
     * @param length 实际收到的字节数
     * @return 长度是否足够
     */
    private static boolean hasCompletePacket(byte[] data, int length) {
        // Each minimum matches the highest index its parser reads. For 0x07 the declared total in
        // bytes 3-4 must cover at least the 5-byte header and not exceed what arrived: declared 30
        // with 40 bytes received passes and the parser takes bytes 5-29, while declared 50 fails.
        switch (data[2]) {
            case 0x07:
                if (length < 5) {
                    return false;
                }
                int declared = (int) HsrgUtil.bytes2Long(new byte[]{data[3], data[4]});
                return declared >= 5 && declared <= length;
            case 0x03:
                // parseUdpMmhgPacket reads up to index 16.
                return length >= 17;
            default:
                // parseUdpPacket reads up to index 647, so a 0x01 datagram shorter than 648 bytes
                // is dropped.
                return length >= 648;
        }
    }

    /**
     * 处理udp数据包
     *
     * @param udp udp数据包
     */
    public void onHandleUdpPacket(UdpPacketEntity udp) {
        // Subscribers are called in registration order on the calling thread; the try wraps the
        // whole loop, so an exception from one subscriber ends delivery of this event and is
        // printed. The three dispatch methods below work the same way.
        if (this.subscribers.isEmpty()) {
            return;
        }
        try {
            for (PacketSubscriber subscriber : this.subscribers) {
                subscriber.onHandleUdpPacket(udp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理mmhg的udp包
     *
     * @param mmhgPacket udp数据包
     */
    public void onHandleUdpMmhgPacket(UdpMmhgPacket mmhgPacket) {
        if (this.subscribers.isEmpty()) {
            return;
        }
        try {
            for (PacketSubscriber subscriber : this.subscribers) {
                subscriber.onHandleUdpMmhgPacket(mmhgPacket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理BreathWavePacket
     *
     * @param udp udp数据包
     */
    public void onHandleUdpBreathWavePacket(UdpBreathWavePacket udp) {
        if (this.subscribers.isEmpty()) {
            return;
        }
        try {
            for (PacketSubscriber subscriber : this.subscribers) {
                subscriber.onHandleUdpBreathWavePacket(udp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时后的消息处理
     */
    public void onHandleUdpTimeout() {
        // Called from the send thread, not from the receive path.
        if (this.subscribers.isEmpty()) {
            return;
        }
        try {
            for (PacketSubscriber subscriber : this.subscribers) {
                subscriber.onHandleUdpTimeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 线程休眠毫秒数
     *
     * @param millis 毫秒
     */
    public void sleep(long millis) {
        // Catching the interrupt clears the thread's interrupt status, so an interrupt alone does
        // not end run.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            log.error("throw: %s", e.getMessage());
        }
    }


    /**
     * 核心代码
     * 定时发送心跳包，准备接收UDP数据包
     */
    @Override
    public final void run() {
        // Refuses to loop if the channel is not running or threadLife was cleared, e.g. when run
        // is invoked directly.
        if (!this.isRunning() || !this.threadLife.get()) {
            log.error("An unknown error has occurred !");
            return;
        }

        while (this.threadLife.get()) {
            try {
                // lastRecvTime starts at 0, so the first pass fires a timeout at once; resetting
                // it after firing spaces events out. With 1500 ms and a 1000 ms period, the check
                // passes every second iteration, about every 2 s of silence.
                if ((System.currentTimeMillis() - lastRecvTime.get()) >= this.udpTimeout) {
                    this.onHandleUdpTimeout();
                    lastRecvTime.set(System.currentTimeMillis());
                }
                // In PATIENT mode with no users nothing is sent and the loop just waits
                // sleepMillis.
                if (this.isWardCode() || !this.isEmpty()) {
                    long time = System.currentTimeMillis();
                    this.useChannel(channel -> {
                        // A null result means no JSON could be produced; that round sends nothing.
                        byte[] data = this.getHeartbeatBytes();
                        if (data == null)
                            return;
                        // 转byte[]为ByteBuf
                        ByteBuf buf = Unpooled.copiedBuffer(data);
                        // 设置服务地址和端口
                        InetSocketAddress sockets = new InetSocketAddress(this.getHost(), this.getRemotePort());
                        // 写入套接字并刷新发送
                        channel.writeAndFlush(new DatagramPacket(buf, sockets)).addListener(future -> {
                            log.debug("发送心跳包: %s", future.isSuccess());
                        });
                    });
                    // Subtracts the time spent building and queuing the heartbeat: a 1000 ms
                    // period with 12 ms elapsed sleeps 988 ms.
                    sleep(this.sleepMillis - (System.currentTimeMillis() - time));
                } else {
                    this.sleep(this.sleepMillis);
                }
            } catch (Exception e) {
                // A failure in one iteration is logged and the loop carries on with the next.
                log.error("throw exception: %s", e.getMessage(), e);
            }
        }

        // Reached once threadLife is false; calling stop also closes the channel when the loop was
        // ended through setThreadLife(false).
        this.stop();
    }


    /**
     * 获取UDP发送字节数组
     *
     * @return 字节数组
     */
    public byte[] getHeartbeatBytes() {
        // Frame layout: bytes 0-2 are fixed header bytes with 0x02 as the kind, bytes 3-4 the
        // total frame length, then the JSON bytes in the platform default charset; a 20-byte JSON
        // gives a length of 25 and a 25-byte array.
        String json;
        if (this.getHeartbeat() == Heartbeat.WARD_CODE) {
            json = Tools.toJson(new UdpSendEntity(this.wardCode));
        } else {
            // 拼接患者ID的心跳包
            json = Tools.toJson(new UdpSendEntity(this.getDeviceUserMap().values().toArray(new String[]{})));
        }
        if (TextUtils.isEmpty(json)) return null;

        // 得到Json数据的字节数组
        byte[] data = json.getBytes();
        byte tag = 0x12;
        byte btype = 0x26;
        byte stype = 0x02;
        // HsrgUtil turns the total length into hex digits and back into bytes; only the first two
        // resulting bytes are copied into positions 3-4.
        byte[] baseBytes = HsrgUtil.hexStringToBytes(HsrgUtil.int2HexString(data.length + 5, 4));
        byte[] bytes = new byte[data.length + 5];
        bytes[0] = tag;
        bytes[1] = btype;
        bytes[2] = stype;

        System.arraycopy(baseBytes, 0, bytes, 3, 2);
        System.arraycopy(data, 0, bytes, 5, data.length);
        return bytes;
    }


    /**
     * The helper checks contains first, so subscribing the same object twice leaves one entry; the
     * copy-on-write list lets dispatch iterate while subscribers change.
     */
    public void subscribe(PacketSubscriber subscriber) {
        this.subscribe(this.subscribers, subscriber);
    }

    public boolean unsubscribe(PacketSubscriber subscriber) {
        return this.unsubscribe(this.subscribers, subscriber);
    }

    protected <T> void subscribe(List<T> subscribers, T subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    /**
     * Removes the first equal entry and reports whether one was present.
     */
    protected <T> boolean unsubscribe(List<T> subscribers, T subscriber) {
        return subscribers.remove(subscriber);
    }


    /**
     * Heartbeat body turned into JSON by Tools.toJson; the annotations give the keys "type",
     * "person_id" and "ward_code", and type starts as "heart". The client's two constructors set
     * only one of personIds or wardCode.
     */
    public static class UdpSendEntity {

        public UdpSendEntity() {
        }

        public UdpSendEntity(String wardCode) {
            this.wardCode = wardCode;
        }

        /**
         * The client passes an array of the map's values, so a user mapped to two devices appears
         * twice.
         */
        public UdpSendEntity(String[] personIds) {
            this.personIds = personIds;
        }

        /**
         * 操作类型
         */
        @SerializedName("type")
        private String type = "heart";
        /**
         * 患者ID
         */
        @SerializedName("person_id")
        private String[] personIds;

        /**
         * 病区码.心跳包数据类型
         */
        @SerializedName("ward_code")
        private String wardCode;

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

        public String getWardCode() {
            return wardCode;
        }

        public void setWardCode(String wardCode) {
            this.wardCode = wardCode;
        }

        @Override
        public String toString() {
            return "UdpSendEntity{" +
                    "type='" + type + '\'' +
                    ", personIds=" + Arrays.toString(personIds) +
                    '}';
        }
    }


    /**
     * Decides which UdpSendEntity constructor getHeartbeatBytes uses and whether run sends with an
     * empty user map.
     */
    public enum Heartbeat {
        /**
         * 病人ID
         */
        PATIENT,

        /**
         * 病区码
         */
        WARD_CODE
    }

    /**
     * Only onHandleUdpPacket is abstract, so a subscriber can be a lambda while the other three
     * events default to doing nothing.
     */
    public interface PacketSubscriber {
        /**
         * 超时后的消息处理
         */
        default void onHandleUdpTimeout() {
        }

        /**
         * 处理mmhg的udp包
         *
         * @param mmhgPacket udp数据包
         */
        default void onHandleUdpMmhgPacket(UdpMmhgPacket mmhgPacket) {
        }

        /**
         * 处理BreathWavePacket
         *
         * @param udp udp数据包
         */
        default void onHandleUdpBreathWavePacket(UdpBreathWavePacket udp) {
        }

        /**
         * 处理udp数据包
         *
         * @param udp udp数据包
         */
        void onHandleUdpPacket(UdpPacketEntity udp);
    }

}
