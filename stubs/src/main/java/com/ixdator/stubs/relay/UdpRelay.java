// Stand-in for the UDP monitoring relay that forwards the worn monitor's data, which can't be had here.
package com.ixdator.stubs.relay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A small working replacement of the relay on a loopback DatagramSocket. A heartbeat is
 * {@code 0x12 0x26 0x02} (or {@code 0x05} for breath training), a two-byte length counting the
 * whole frame, then JSON {@code {"type":"heart","person_id":[...]}} (or {@code breathing_training}).
 * Each heartbeat is answered at its sender, for each listed person in relay-data.json, with one
 * second of data, as the client heartbeats once a second: for {@code person_id} a 0x01 vital-sign
 * packet (200 ECG, 25 chest, 25 abdominal and 50 SpO2 samples), a 0x03 blood-pressure packet and a
 * 0x07 breath-wave packet; for {@code breathing_training} a 0x05 breath-training packet. Numbers are
 * big-endian. Each wave array in the data file is one cycle, stretched to the rate it goes with.
 * Ids not in the file get nothing.
 */
public final class UdpRelay {
    private static final Logger LOG = Logger.getLogger(UdpRelay.class.getName());
    private static final byte TAG = 0x12, BTYPE = 0x26, VITALS = 0x01, PRESSURE = 0x03, BREATH_WAVE = 0x07;
    private static final byte HEARTBEAT = 0x02, BREATH = 0x05;

    private final JsonObject people;
    private final DatagramSocket socket;
    /** Packets sent so far per heartbeat kind and person: the sequence number and wave position. */
    private final Map<String, Integer> sent = new HashMap<>();

    private UdpRelay(int port, Reader data) throws IOException {
        people = JsonParser.parseReader(data).getAsJsonObject();
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        new Thread(this::serve, "udp-relay-" + getPort()).start();
        LOG.info("UDP relay stand-in listening on udp://127.0.0.1:" + getPort());
    }

    /** Starts on the loopback port (0 = any free port) with the data file shipped beside this class. */
    public static UdpRelay start(int port) throws IOException {
        try (Reader r = new InputStreamReader(UdpRelay.class.getResourceAsStream("relay-data.json"), StandardCharsets.UTF_8)) {
            return new UdpRelay(port, r);
        }
    }

    /** Starts on the loopback port (0 = any free port) with the given data file. */
    public static UdpRelay start(int port, Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new UdpRelay(port, r);
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    /** Arguments: [port [data file]]; port 0 or none takes any free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        UdpRelay relay = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(relay::stop));
        System.out.println("UDP relay stand-in on udp://127.0.0.1:" + relay.getPort());
    }

    private void serve() {
        byte[] buf = new byte[65535];
        while (!socket.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
                for (byte[] out : answer(buf, in.getLength())) {
                    socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) LOG.warning("datagram dropped: " + e);
            }
        }
    }

    /** The packets answering one datagram: none unless it is a heartbeat naming known persons. */
    private List<byte[]> answer(byte[] d, int length) {
        List<byte[]> out = new ArrayList<>();
        if (length < 5 || d[0] != TAG || d[1] != BTYPE || (d[2] != HEARTBEAT && d[2] != BREATH)) return out;
        JsonObject beat = JsonParser.parseString(new String(d, 5, length - 5, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement ids = beat.get(d[2] == BREATH ? "breathing_training" : "person_id");
        if (!"heart".equals(text(beat, "type")) || ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonElement p = id.isJsonPrimitive() ? people.get(id.getAsString()) : null;
            if (p == null) continue;
            int sn = sent.merge(d[2] + id.getAsString(), 1, Integer::sum);
            if (d[2] == BREATH) {
                out.add(breathTraining(p.getAsJsonObject(), sn));
            } else {
                out.add(vitals(p.getAsJsonObject(), sn));
                out.add(pressure(p.getAsJsonObject(), sn));
                out.add(breathWave(p.getAsJsonObject(), sn));
            }
        }
        return out;
    }

    /** 648 bytes, the layout UdpTools.parseUdpPacket reads; fields the file has no value for stay 0. */
    private static byte[] vitals(JsonObject p, int sn) {
        int hr = num(p, "heartRate"), rr = num(p, "respRate");
        ByteBuffer b = frame(VITALS, 648).put((byte) sn).putInt(device(p)).putInt(sn);
        for (int k = 0; k < 25; k++) b.putShort((short) wave(p, "chest", sn, k, 25, rr));
        for (int k = 0; k < 25; k++) b.putShort((short) wave(p, "abdomen", sn, k, 25, rr));
        for (int k = 0; k < 200; k++) b.putShort((short) wave(p, "ecg", sn, k, 200, hr));
        for (int k = 0; k < 50; k++) b.put((byte) wave(p, "pleth", sn, k, 50, hr));
        b.putShort((short) hr).put((byte) rr);
        b.put(571, (byte) num(p, "spo2"));
        b.put(573, (byte) (p.has("leadOff") && p.get("leadOff").getAsBoolean() ? 0x01 : 0));
        b.put(574, (byte) (num(p, "heartUnusual") & 0x03 | (num(p, "breathUnusual") & 0x03) << 2));
        b.put(575, (byte) (num(p, "spo2Unusual") & 0x03));
        int now = (int) (System.currentTimeMillis() / 1000);
        b.position(636);
        b.putInt(now).putInt(now).putShort((short) num(p, "systolic")).putShort((short) num(p, "diastolic"));
        return b.array();
    }

    /** 17 bytes, as UdpTools.parseUdpMmhgPacket reads them; the time is in epoch seconds. */
    private static byte[] pressure(JsonObject p, int sn) {
        return frame(PRESSURE, 17).put((byte) sn).put((byte) (sn - 1)).putInt(device(p))
                .putInt((int) (System.currentTimeMillis() / 1000))
                .put((byte) num(p, "systolic")).put((byte) num(p, "diastolic")).array();
    }

    /** The file's breathWave values with the live ones added, as JSON after the five-byte header. */
    private static byte[] breathWave(JsonObject p, int sn) {
        JsonObject j = p.getAsJsonObject("breathWave").deepCopy();
        int rr = num(p, "respRate");
        j.addProperty("rr_reality", rr);
        j.addProperty("inAndOutFlag", wave(p, "chest", sn, 24, 25, rr) > wave(p, "chest", sn, 23, 25, rr) ? 1 : 0);
        j.addProperty("trainingTime", sn);
        j.addProperty("effectiveTime", sn);
        byte[] json = j.toString().getBytes(StandardCharsets.UTF_8);
        return frame(BREATH_WAVE, 5 + json.length).put(json).array();
    }

    /**
     * 0x12 0x26 0x05, the JSON, and one end byte (0x00): BreathUdpClient reads the JSON from offset
     * 3 and leaves the last byte out.
     */
    private static byte[] breathTraining(JsonObject p, int sn) {
        JsonObject j = p.getAsJsonObject("breathTraining").deepCopy();
        int rr = num(p, "respRate");
        JsonArray resp = new JsonArray(), chest = new JsonArray(), abdomen = new JsonArray();
        for (int k = 0; k < 25; k++) {
            int c = wave(p, "chest", sn, k, 25, rr), a = wave(p, "abdomen", sn, k, 25, rr);
            chest.add(c);
            abdomen.add(a);
            resp.add((c + a) / 2);
        }
        j.addProperty("deviceId", p.get("device").getAsString());
        j.addProperty("heartRate", num(p, "heartRate"));
        j.addProperty("respRate", rr);
        j.addProperty("spo2", num(p, "spo2"));
        j.add("respList", resp);
        j.add("respChList", chest);
        j.add("respAbList", abdomen);
        byte[] json = j.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(json.length + 4).put(TAG).put(BTYPE).put(BREATH).put(json).put((byte) 0).array();
    }

    /** Header and length: 0x12 0x26, the type, then the whole frame's length in two bytes. */
    private static ByteBuffer frame(byte type, int length) {
        return ByteBuffer.allocate(length).put(TAG).put(BTYPE).put(type).putShort((short) length);
    }

    /** The device number: eight hex digits, four bytes in the packet. */
    private static int device(JsonObject p) {
        return (int) Long.parseLong(p.get("device").getAsString(), 16);
    }

    /**
     * Sample k of packet sn (counting from 1) of a wave sampled fs times a second, where the file's
     * array is one cycle and rate cycles fit in a minute; points between entries are interpolated.
     */
    private static int wave(JsonObject p, String key, int sn, int k, int fs, int rate) {
        JsonArray cycle = p.getAsJsonArray(key);
        long n = (long) (sn - 1) * fs + k;
        double pos = (n * rate / (60.0 * fs)) % 1 * cycle.size();
        int i = (int) pos % cycle.size();
        double f = pos - i;
        return (int) Math.round(cycle.get(i).getAsInt() * (1 - f) + cycle.get((i + 1) % cycle.size()).getAsInt() * f);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
