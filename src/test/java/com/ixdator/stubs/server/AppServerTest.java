package com.ixdator.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Plain HTTP requests against the server stand-in. */
public class AppServerTest {
    private static final Logger LOG = Logger.getLogger(AppServer.class.getName());
    private final List<String> logged = new CopyOnWriteArrayList<>();
    private final Handler capture = new Handler() {
        @Override public void publish(LogRecord r) { logged.add(r.getMessage()); }
        @Override public void flush() { }
        @Override public void close() { }
    };
    private AppServer server;
    private int status;

    @Before public void setUp() throws IOException {
        LOG.addHandler(capture);
        server = AppServer.start(0);
    }

    @After public void tearDown() {
        server.stop();
        LOG.removeHandler(capture);
    }

    @Test public void loginRefusesEmptyPhoneWrongAndStaleCodes() throws IOException {
        assertRefused(call("/api/x/login/sendSms?phoneNum=&type=3", null, null));
        String code = smsCode("13900000009");
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        assertRefused(call(check("13900000009", wrong), null, null));
        JsonObject bean = data(call(check("13900000009", code), null, null));
        assertFalse(bean.get("accessToken").getAsString().isEmpty());
        assertFalse(bean.get("refreshToken").getAsString().isEmpty());
        assertFalse(bean.get("complete").getAsBoolean());
        assertRefused(call(check("13900000009", code), null, null)); // used once: stale
        JsonObject info = data(call("/api/x/person/get?zid=" + bean.get("zid").getAsString(), token(bean), null));
        assertEquals("13900000009", info.get("phone").getAsString());
        assertFalse(info.has("way"));
    }

    @Test public void personKeepsProfileAndIsolationDetails() throws IOException {
        JsonObject bean = login("13800000002");
        String get = "/api/x/person/get?zid=" + bean.get("zid").getAsString();
        JsonObject info = data(call(get, token(bean), null));
        assertEquals("1", info.get("way").getAsString());
        assertEquals("010-62000002", info.get("isoPhone").getAsString());
        assertEquals("44440002", info.get("deviceNum").getAsString());
        assertEquals(14, info.get("total").getAsInt());
        assertEquals(4, info.get("remian").getAsInt());
        assertTrue(info.get("isolateStartTime").getAsLong() < System.currentTimeMillis());
        assertRefused(call("/api/x/person/get?zid=" + login("13800000001").get("zid").getAsString(), token(bean), null));
        info.addProperty("name", "李四");
        info.addProperty("isolates", "somewhere else");
        assertEquals(200, code(call("/api/x/person/save", token(bean), info)));
        info = data(call(get, token(bean), null));
        assertEquals("李四", info.get("name").getAsString());
        assertEquals("海淀区集中医学观察点 3 号楼", info.get("isolates").getAsString()); // a site is not the person's to change
        assertTrue(login("13800000002").get("complete").getAsBoolean());
    }

    @Test public void dayReportsAreKeptWithServerTimeAndCharted() throws IOException {
        JsonObject bean = login("13800000001");
        String zid = bean.get("zid").getAsString(), token = token(bean);
        long before = System.currentTimeMillis();
        assertEquals(200, code(call("/api/x/dayReport/save", token, report(zid, "36.6"))));
        assertEquals(200, code(call("/api/x/dayReport/save", token, report(zid, "37.5"))));
        assertRefused(call("/api/x/dayReport/save", token, report(zid, "36.8"))); // two a day
        JsonObject today = data(call("/api/x/dayReport/getInfo?pid=" + zid, token, null));
        assertTrue(today.get("currentTime").getAsLong() >= before);
        assertEquals(2, today.getAsJsonArray("list").size());
        JsonObject first = today.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("36.6", first.get("temp").getAsString());
        assertTrue(first.get("time").getAsLong() >= before);
        JsonObject desc = call("/api/x/dayReport/get?pid=" + zid + "&order=desc", token, null);
        assertEquals("37.5", desc.getAsJsonArray("data").get(0).getAsJsonObject().get("temp").getAsString());
        JsonObject asc = call("/api/x/dayReport/get?pid=" + zid + "&order=asc", token, null);
        assertEquals("36.6", asc.getAsJsonArray("data").get(0).getAsJsonObject().get("temp").getAsString());
        String page = text("/ncp/tendencyChart?pid=" + zid);
        assertTrue(page.contains("<polyline") && page.contains("37.5"));
    }

    @Test public void monitoringSessionOpensClosesAndIsReported() throws IOException {
        JsonObject bean = login("13800000001");
        String zid = bean.get("zid").getAsString(), token = token(bean);
        String getDate = "/api/guard/getDate?personZid=" + zid + "&workType=1";
        assertFalse(call(getDate, token, null).has("data"));
        long start = System.currentTimeMillis() - 3_600_000;
        assertRefused(call("/api/freehuxi/recipe/saveTaskDetail", token, task(zid, null, start)));
        assertEquals(200, code(call("/api/freehuxi/recipe/saveTaskDetail", token, task(zid, start, null))));
        assertRefused(call("/api/freehuxi/recipe/saveTaskDetail", token, task(zid, start, null)));
        JsonObject open = data(call(getDate, token, null));
        assertEquals(start, open.get("startTime").getAsLong());
        assertEquals("task-1", open.get("taskZid").getAsString());
        assertTrue(open.get("serverTime").getAsLong() > start);
        assertEquals(200, code(call("/api/freehuxi/recipe/saveTaskDetail", token, task(zid, null, start + 3_600_000))));
        assertFalse(call(getDate, token, null).has("data"));

        JsonObject body = new JsonObject();
        body.addProperty("personZid", data(call("/api/x/person/get?zid=" + zid, token, null)).get("personZid").getAsString());
        JsonObject day = data(call("/api/report/line/page", token, body)).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().toString(), day.get("reportDate").getAsString());
        String page = text("/ncp/monitorReport?sleepZid=" + day.get("sleep").getAsString()
                + "&activeZid=" + day.get("activity").getAsString());
        assertTrue(page.contains("1小时00分"));
        assertTrue(text("/ncp/monitorReport?sleepZid=unknown&activeZid=x").contains("alert('1')"));
    }

    @Test public void versionRecordDownloadAndPushToken() throws IOException {
        JsonObject bean = login("13800000001");
        JsonObject version = data(call("/api/app/version?appType=9", token(bean), null));
        assertEquals(102, version.get("versionCode").getAsInt());
        assertEquals(0, version.get("forceUpdate").getAsInt());
        String apk = text("/api/app/download?id=" + version.get("zid").getAsString());
        assertEquals(200, status);
        assertTrue(apk.startsWith("PK"));
        text("/api/app/download?id=nothing");
        assertEquals(404, status);
        String bind = "/api/freehuxi/user/deviceToken?personZid=" + bean.get("zid").getAsString() + "&deviceToken=";
        assertEquals(200, code(call(bind + "push-1", token(bean), null)));
        assertRefused(call(bind, token(bean), null));
    }

    @Test public void expiredTokenIsRefreshedAndBadTokensRelogin() throws Exception {
        server.stop();
        Path data = Files.createTempFile("server-data", ".json");
        Files.write(data, "{\"accessTokenSeconds\": 1, \"people\": []}".getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(0, data);
        Files.delete(data);
        JsonObject bean = login("13700000007");
        String get = "/api/x/person/get?zid=" + bean.get("zid").getAsString();
        assertEquals(200, code(call(get, token(bean), null)));
        Thread.sleep(1100);
        assertEquals(253, code(call(get, token(bean), null)));
        JsonObject refreshed = call("/api/login/token", bean.get("refreshToken").getAsString(), "");
        assertEquals(200, code(refreshed));
        String fresh = refreshed.get("data").getAsString();
        assertNotEquals(token(bean), fresh);
        assertEquals(200, code(call(get, fresh, null)));
        assertEquals(252, code(call("/api/login/token", "bogus", "")));
        assertEquals(252, code(call(get, "bogus", null)));
        assertEquals(252, code(call(get, null, null)));
    }

    // ---- helpers

    private JsonObject login(String phone) throws IOException {
        return data(call(check(phone, smsCode(phone)), null, null));
    }

    private String smsCode(String phone) throws IOException {
        assertEquals(200, code(call("/api/x/login/sendSms?phoneNum=" + phone + "&type=3", null, null)));
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(type 3\\): (\\d{6})").matcher(logged.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static String check(String phone, String code) {
        return "/api/x/login/checkSms?phoneNum=" + phone + "&type=3&code=" + code;
    }

    private static String token(JsonObject bean) {
        return bean.get("accessToken").getAsString();
    }

    private static JsonObject report(String pid, String temp) {
        JsonObject r = new JsonObject();
        r.addProperty("pid", pid);
        r.addProperty("temp", temp);
        for (String key : new String[]{"spirit", "muscle", "weak", "bex", "chest", "gasp", "diarrhea"}) r.addProperty(key, 1);
        return r;
    }

    private static JsonObject task(String personId, Long start, Long end) {
        JsonObject t = new JsonObject(), data = new JsonObject();
        t.addProperty("workType", 1);
        t.addProperty("taskId", "task-1");
        t.addProperty("personId", personId);
        data.addProperty("startTime", start);
        data.addProperty("endTime", end);
        t.add("data", data);
        return t;
    }

    private JsonObject call(String path, String token, Object body) throws IOException {
        HttpURLConnection c = open(path);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(read(c)).getAsJsonObject();
    }

    private String text(String path) throws IOException {
        return read(open(path));
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
    }

    private String read(HttpURLConnection c) throws IOException {
        status = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int code(JsonObject result) {
        return result.get("code").getAsInt();
    }

    private static JsonObject data(JsonObject result) {
        assertEquals(result.toString(), 200, code(result));
        return result.getAsJsonObject("data");
    }

    private static void assertRefused(JsonObject result) {
        assertNotEquals(200, code(result));
        assertFalse(result.get("message").getAsString().isEmpty());
    }
}
