package com.ixdator.vaccine.io.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.io.entity.BreathUdpPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class BreathUdpClientTest {

    /** person-0001 wears 44444444, which this client has not registered: its packets name nobody. */
    @Test
    public void handsTheRelaysBreathPacketsToSubscribersWithTheDevicesPerson() {
        TestApp.useLocalServer();
        Map<String, BreathUdpPacket> received = new ConcurrentHashMap<>();
        Map<String, String> json = new ConcurrentHashMap<>();
        BreathUdpClient client = new BreathUdpClient("127.0.0.1", TestApp.RELAY_PORT);
        client.addUser("44440002", "person-0002");
        client.addUser("00000001", "person-0001");
        client.subscribe((packet, raw) -> {
            json.put(packet.getDeviceId(), raw);
            received.put(packet.getDeviceId(), packet);
        });
        client.start();
        try {
            TestApp.await(() -> received.size() == 2);
        } finally {
            client.stop();
        }
        BreathUdpPacket p = received.get("44440002");
        assertEquals("person-0002", p.getPersonZid());
        assertEquals(48, p.getHeartRate());
        assertEquals(28, p.getRespRate());
        assertEquals(25, p.getRespChList().length);
        assertTrue(p.getSettingList().length > 0);
        assertEquals(48, JsonParser.parseString(json.get("44440002")).getAsJsonObject().get("heartRate").getAsInt());
        assertNull(received.get("44444444").getPersonZid());
    }
}
