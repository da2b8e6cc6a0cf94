package com.ixdator.stubs.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Heartbeats, built as UdpClient and BreathUdpClient build them, sent to the relay stand-in. */
public class UdpRelayTest {
    private UdpRelay relay;
    private DatagramSocket socket;

    @Before
    public void setUp() throws Exception {
        relay = UdpRelay.start(0);
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        socket.setSoTimeout(2000);
    }

    @After
    public void tearDown() {
        socket.close();
        relay.stop();
    }

    private void heartbeat(int type, String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[body.length + 5];
        data[0] = 0x12;
        data[1] = 0x26;
        data[2] = (byte) type;
        data[3] = (byte) (data.length >> 8);
        data[4] = (byte) data.length;
        System.arraycopy(body, 0, data, 5, body.length);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), relay.getPort()));
    }

    private byte[] receive() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[4096], 4096);
        socket.receive(p);
        return Arrays.copyOf(p.getData(), p.getLength());
    }

    @Test
    public void answersEachKnownPersonAndIgnoresOthers() throws Exception {
        heartbeat(0x02, "{\"type\":\"heart\",\"person_id\":[\"nobody\"]}");
        socket.setSoTimeout(300);
        try {
            fail("answered an unknown id with " + receive().length + " bytes");
        } catch (SocketTimeoutException expected) {
            socket.setSoTimeout(2000);
        }

        heartbeat(0x02, "{\"type\":\"heart\",\"person_id\":[\"nobody\",\"person-0002\"]}");
        byte[] vitals = receive();
        assertEquals(648, vitals.length);
        assertEquals(0x01, vitals[2]);
        assertEquals(0x44440002, ByteBuffer.wrap(vitals, 6, 4).getInt());
        assertEquals(48, (vitals[564] & 0xFF) << 8 | vitals[565] & 0xFF);
        assertEquals(89, vitals[571]);
        // heart rate low (1) in bits 0-1, respiration high (2) in bits 2-3
        assertEquals(0x09, vitals[574]);
        byte[] pressure = receive();
        assertEquals(17, pressure.length);
        assertEquals(0x03, pressure[2]);
        assertEquals(146, pressure[15] & 0xFF);
        byte[] wave = receive();
        assertEquals(0x07, wave[2]);
        assertEquals(wave.length, (wave[3] & 0xFF) << 8 | wave[4] & 0xFF);
        JsonObject waveJson = JsonParser.parseString(new String(wave, 5, wave.length - 5, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(28, waveJson.get("rr_reality").getAsInt());

        heartbeat(0x05, "{\"type\":\"heart\",\"breathing_training\":[\"person-0001\"]}");
        byte[] breath = receive();
        assertEquals(0x05, breath[2]);
        // BreathUdpClient reads the JSON from offset 3, leaving the last byte out
        JsonObject json = JsonParser.parseString(new String(breath, 3, breath.length - 4, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("44444444", json.get("deviceId").getAsString());
        assertEquals(75, json.get("heartRate").getAsInt());
        assertEquals(25, json.getAsJsonArray("respChList").size());
    }
}
