// Stand-in for the app's HTTP server (the one io.http.ServiceApi talks to), which can't be had here.
package com.ixdator.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small working replacement of the app's server on the JDK's built-in HTTPS server, bound to
 * loopback only. It serves every ServiceApi path under {@code /api/}, {@code /api/login/token},
 * the apk download {@code /api/app/download?id=}, the trend-chart page
 * {@code /ncp/tendencyChart?pid=} and the monitor-report page
 * {@code /ncp/monitorReport?sleepZid=&activeZid=}. Every JSON answer is {@code {code, message,
 * data}} with 200 for success; field names follow the app's io.entity classes. State is kept in
 * memory; the starting data (people, version records, lifetimes) comes from server-data.json.
 */
public final class AppServer {
    private static final Logger LOG = Logger.getLogger(AppServer.class.getName());
    private static final int OK = 200, BAD = 400, DENIED = 403, MISSING = 404, RELOGIN = 252, REFRESH = 253;
    private static final long DAY = 86_400_000L;
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    /** UserInfo fields the person may save; isolation details come from the data file. */
    private static final String[] PROFILE = {"name", "gender", "nation", "birth", "nativePlace", "idcard", "symptom", "isolateGroup"};
    /** DayInfoEntity scores, in the order of the report screen. */
    private static final String[] SCORES = {"spirit", "muscle", "weak", "bex", "chest", "gasp", "diarrhea"};
    private static final String[] SCORE_NAMES = {"精神", "肌肉酸疼", "乏力", "咳嗽", "胸闷", "喘气", "腹泻"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HttpServer http;
    private final long accessMillis, refreshMillis, smsMillis;
    /** Length of an isolation that starts when a new person completes the profile. */
    private final int isolateDays;
    private final List<Person> people = new ArrayList<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private volatile long clockOffset;
    private final Map<String, Grant> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(), smsCodes = new HashMap<>();

    /** One person: UserInfo-named details in {@code info}, plus reports, sessions and push token. */
    private static final class Person {
        final JsonObject info;
        final String zid, personZid, phone;
        final List<JsonObject> reports = new ArrayList<>(), sessions = new ArrayList<>();
        boolean complete;
        String deviceToken;

        Person(JsonObject info) {
            this.info = info;
            complete = info.has("complete") && info.remove("complete").getAsBoolean();
            zid = idOf(info, "zid");
            personZid = idOf(info, "personZid");
            phone = str(info, "phone");
        }

        private static String idOf(JsonObject info, String key) {
            if (str(info, key) == null) info.addProperty(key, newId());
            return str(info, key);
        }
    }

    /** An issued token or SMS code and when it stops being valid. */
    private static final class Grant {
        final String value;
        final Person person;
        final long expires;

        Grant(String value, Person person, long expires) {
            this.value = value;
            this.person = person;
            this.expires = expires;
        }
    }

    /** A refused request: answered as HttpResult with this code and message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private AppServer(int port, Reader data) throws IOException {
        JsonObject d = JsonParser.parseReader(data).getAsJsonObject();
        accessMillis = seconds(d, "accessTokenSeconds", 7200);
        refreshMillis = seconds(d, "refreshTokenSeconds", 30 * 86400);
        smsMillis = seconds(d, "smsCodeSeconds", 300);
        isolateDays = d.has("isolateDays") ? d.get("isolateDays").getAsInt() : 14;
        for (JsonElement e : array(d, "people")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (p.has("startDaysAgo")) {
                LocalDate start = LocalDate.now().minusDays(p.remove("startDaysAgo").getAsLong());
                p.addProperty("isolateStartTime", start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            people.add(new Person(p));
        }
        for (JsonElement e : array(d, "versions")) versions.add(e.getAsJsonObject());
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        LOG.info("App server stand-in listening on https://127.0.0.1:" + getPort() + "/api/");
    }

    /** Starts on the loopback port (0 = any free port) with the data file shipped beside this class. */
    public static AppServer start(int port) throws IOException {
        try (Reader r = new InputStreamReader(AppServer.class.getResourceAsStream("server-data.json"), StandardCharsets.UTF_8)) {
            return new AppServer(port, r);
        }
    }

    /** TLS with the self-signed certificate for 127.0.0.1 in server.p12; the tests' JVM trusts it (pom.xml). */
    private static SSLContext tls() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("server.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "stand-in".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "stand-in".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Sets this server's clock this many milliseconds ahead of the machine's (behind if negative). */
    public void setClockOffset(long millis) {
        clockOffset = millis;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Argument: [port]; port 0 or none takes any free port. */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("App server stand-in on https://127.0.0.1:" + server.getPort() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                if (path.startsWith("/ncp/")) {
                    String page = page(path, q);
                    send(ex, page == null ? 404 : 200, HTML, page == null ? html("未找到", "<p>没有这个页面</p>") : page);
                } else if (path.equals("/api/app/download")) {
                    download(ex, q.get("id"));
                } else {
                    Map<String, Object> reply;
                    try {
                        reply = path.startsWith("/api/") ? api(path.substring(5), q, ex, body) : null;
                    } catch (Refusal r) {
                        reply = result(r.code, r.getMessage(), null);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
                        reply = result(BAD, "请求格式错误", null);
                    }
                    if (reply == null) send(ex, 404, JSON, gson.toJson(result(MISSING, "没有这个接口", null)));
                    else send(ex, 200, JSON, gson.toJson(reply));
                }
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "request failed: " + ex.getRequestURI(), e);
            try {
                send(ex, 500, JSON, gson.toJson(result(500, "服务器错误", null)));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String api, Map<String, String> q, HttpExchange ex, String body) {
        switch (api) {
            case "x/login/sendSms": return sendSms(q.get("phoneNum"), q.get("type"));
            case "x/login/checkSms": return checkSms(q.get("phoneNum"), q.get("type"), q.get("code"));
            case "login/token": return refresh(ex);
            // the rest need the caller's access token (checked by own or caller)
            case "x/person/get": return ok(userInfo(own(ex, q.get("zid"))));
            case "x/person/save": return savePerson(ex, json(body));
            case "x/dayReport/save": return saveReport(ex, json(body));
            case "x/dayReport/get": return reportHistory(own(ex, q.get("pid")), q.get("order"));
            case "x/dayReport/getInfo": return reportToday(own(ex, q.get("pid")));
            case "freehuxi/recipe/saveTaskDetail": return saveTask(ex, json(body));
            case "guard/getDate": return openSession(own(ex, q.get("personZid")), q.get("workType"));
            case "report/line/page": return reportDays(own(ex, str(json(body), "personZid")));
            case "app/version": return ok(version(q.get("appType"), caller(ex)));
            case "freehuxi/user/deviceToken": return deviceToken(own(ex, q.get("personZid")), q.get("deviceToken"));
            default: return null;
        }
    }

    // ---- login and tokens

    private Map<String, Object> sendSms(String phone, String type) {
        if (empty(phone)) throw new Refusal(BAD, "请输入手机号");
        if (!phone.trim().matches("\\+?\\d{5,15}")) throw new Refusal(BAD, "手机号格式不正确");
        // Unlike the real service, which texts the six-digit code to the phone, the code here only
        // reaches the log, so a test has to read it from there.
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone.trim() + "|" + type, new Grant(code, null, now() + smsMillis));
        LOG.info("SMS code for " + phone.trim() + " (type " + type + "): " + code + " (no SMS is sent by this stand-in)");
        return ok(null);
    }

    private Map<String, Object> checkSms(String phone, String type, String code) {
        if (empty(phone) || empty(code)) throw new Refusal(BAD, "请输入手机号和验证码");
        String key = phone.trim() + "|" + type;
        Grant sms = smsCodes.get(key);
        if (sms == null || sms.expires <= now()) throw new Refusal(BAD, "验证码已失效，请重新获取");
        if (!sms.value.equals(code.trim())) throw new Refusal(BAD, "验证码错误");
        smsCodes.remove(key);
        Person p = null;
        for (Person each : people) if (phone.trim().equals(each.phone)) p = each;
        if (p == null) {
            JsonObject info = new JsonObject();
            info.addProperty("phone", phone.trim());
            people.add(p = new Person(info));
            LOG.info("new person " + p.zid + " for " + p.phone);
        }
        String refresh = newId();
        refreshTokens.put(refresh, new Grant(refresh, p, now() + refreshMillis));
        JsonObject bean = new JsonObject();
        bean.addProperty("accessToken", issueAccess(p));
        bean.addProperty("refreshToken", refresh);
        bean.addProperty("zid", p.zid);
        bean.addProperty("complete", p.complete);
        return ok(bean);
    }

    private Map<String, Object> refresh(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("refreshToken");
        Grant g = refreshTokens.get(empty(token) ? bearer(ex) : token.trim());
        if (g == null || g.expires <= now()) throw new Refusal(RELOGIN, "请重新登录");
        return ok(issueAccess(g.person));
    }

    private String issueAccess(Person p) {
        String token = newId();
        accessTokens.put(token, new Grant(token, p, now() + accessMillis));
        return token;
    }

    /** The person whose access token the request carries: an unknown one is 252, an expired one 253. */
    private Person caller(HttpExchange ex) {
        Grant g = accessTokens.get(bearer(ex));
        if (g == null) throw new Refusal(RELOGIN, "登录已失效，请重新登录");
        if (g.expires <= now()) throw new Refusal(REFRESH, "登录已过期");
        return g.person;
    }

    /** The person named by id (zid or personZid), who must be the caller. */
    private Person own(HttpExchange ex, String id) {
        Person me = caller(ex);
        if (empty(id)) throw new Refusal(BAD, "缺少人员编号");
        for (Person p : people) {
            if (id.equals(p.zid) || id.equals(p.personZid)) {
                if (p != me) throw new Refusal(DENIED, "无权访问该人员的数据");
                return p;
            }
        }
        throw new Refusal(MISSING, "没有这个人员");
    }

    // ---- person

    private JsonObject userInfo(Person p) {
        JsonObject u = p.info.deepCopy();
        Long start = lng(u, "isolateStartTime");
        if (start != null && u.has("isolateDays")) {
            int total = u.get("isolateDays").getAsInt();
            long passed = ChronoUnit.DAYS.between(date(start), LocalDate.now());
            u.addProperty("isolateEndTime", start + total * DAY);
            u.addProperty("total", total);
            u.addProperty("remian", (int) Math.max(0, Math.min(total, total - passed)));
        }
        return u;
    }

    private Map<String, Object> savePerson(HttpExchange ex, JsonObject body) {
        Person p = own(ex, str(body, "zid") != null ? str(body, "zid") : str(body, "personZid"));
        if (empty(str(body, "name"))) throw new Refusal(BAD, "请填写姓名");
        for (String key : PROFILE) {
            if (body.has(key) && !body.get(key).isJsonNull()) p.info.add(key, body.get(key));
        }
        String way = str(p.info, "way");
        if ((way == null || way.equals("0")) && !empty(str(body, "isolates"))) {
            p.info.addProperty("isolates", str(body, "isolates")); // a home address is the person's own
            p.info.addProperty("way", "0"); // no way yet: the app showed it as home isolation
        }
        if (!p.info.has("isolateStartTime")) { // the observation starts on the day the profile is complete
            p.info.addProperty("isolateStartTime", date(now()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            if (!p.info.has("isolateDays")) p.info.addProperty("isolateDays", isolateDays);
        }
        p.complete = true;
        return ok(null);
    }

    private Map<String, Object> deviceToken(Person p, String token) {
        if (empty(token)) throw new Refusal(BAD, "缺少设备token");
        p.deviceToken = token;
        LOG.info("push token of " + p.zid + ": " + token);
        return ok(null);
    }

    // ---- day reports

    private Map<String, Object> saveReport(HttpExchange ex, JsonObject body) {
        Person p = own(ex, str(body, "pid"));
        double temp;
        try {
            temp = Double.parseDouble(str(body, "temp"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new Refusal(BAD, "请正确填写体温");
        }
        if (temp < 30 || temp > 45) throw new Refusal(BAD, "请正确填写体温");
        if (today(p).size() >= 2) throw new Refusal(BAD, "今日已上报两次");
        JsonObject r = new JsonObject();
        r.addProperty("zid", newId());
        r.addProperty("pid", p.zid);
        r.addProperty("temp", str(body, "temp").trim());
        for (String key : SCORES) {
            if (!body.has(key) || body.get(key).isJsonNull()) throw new Refusal(BAD, "请填写完整的上报信息");
            r.addProperty(key, body.get(key).getAsInt());
        }
        long now = now();
        r.addProperty("time", now);
        r.addProperty("timeString", format(now, TIME));
        p.reports.add(r);
        return ok(null);
    }

    private Map<String, Object> reportHistory(Person p, String order) {
        List<JsonObject> list = byTime(p.reports, "time");
        if ("desc".equalsIgnoreCase(order)) Collections.reverse(list);
        return ok(list);
    }

    private Map<String, Object> reportToday(Person p) {
        JsonObject info = new JsonObject();
        info.addProperty("currentTime", now());
        info.add("list", gson.toJsonTree(today(p)));
        return ok(info);
    }

    private List<JsonObject> today(Person p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : byTime(p.reports, "time")) {
            if (date(r.get("time").getAsLong()).equals(date(now()))) list.add(r);
        }
        return list;
    }

    // ---- monitoring sessions

    private Map<String, Object> saveTask(HttpExchange ex, JsonObject body) {
        Person p = own(ex, str(body, "personId"));
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        Long start = lng(data, "startTime"), end = lng(data, "endTime");
        int workType = lng(body, "workType") == null ? 1 : body.get("workType").getAsInt();
        JsonObject open = open(p, workType);
        if (start != null && end != null || start == null && end == null) {
            throw new Refusal(BAD, "请给出开始时间或结束时间之一");
        }
        if (start != null) {
            if (open != null) throw new Refusal(BAD, "监护已在进行中");
            JsonObject s = new JsonObject();
            s.addProperty("zid", newId());
            s.addProperty("taskZid", empty(str(body, "taskId")) ? str(s, "zid") : str(body, "taskId"));
            s.addProperty("bigType", str(body, "bigType"));
            s.addProperty("smallType", str(body, "smallType"));
            s.addProperty("workType", workType);
            s.addProperty("startTime", start);
            p.sessions.add(s);
            LOG.info("monitoring opened for " + p.zid + ": " + str(s, "zid"));
            return ok(str(s, "zid"));
        }
        if (open == null) throw new Refusal(BAD, "没有进行中的监护");
        if (end < open.get("startTime").getAsLong()) throw new Refusal(BAD, "结束时间早于开始时间");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonNull() && !open.has(e.getKey())) open.add(e.getKey(), e.getValue());
        }
        open.addProperty("endTime", end);
        open.addProperty("reportDate", date(end).toString());
        open.addProperty("sleepZid", newId());
        open.addProperty("activeZid", newId());
        LOG.info("monitoring closed for " + p.zid + ": " + str(open, "zid"));
        return ok(str(open, "zid"));
    }

    private JsonObject open(Person p, int workType) {
        for (JsonObject s : p.sessions) {
            if (!s.has("endTime") && s.get("workType").getAsInt() == workType) return s;
        }
        return null;
    }

    private Map<String, Object> openSession(Person p, String workType) {
        JsonObject s = open(p, empty(workType) ? 1 : Integer.parseInt(workType.trim()));
        if (s == null) return ok(null);
        JsonObject status = s.deepCopy(); // zid, taskZid, bigType, smallType, workType, startTime
        status.addProperty("serverTime", now());
        return ok(status);
    }

    /** TotalReportData: one row a day on which a session ended (the day's last session). */
    private Map<String, Object> reportDays(Person p) {
        Map<String, JsonObject> days = new TreeMap<>();
        for (JsonObject s : byTime(p.sessions, "endTime")) {
            if (s.has("endTime")) days.put(str(s, "reportDate"), s);
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : days.values()) {
            JsonObject row = s.deepCopy(); // zid, reportDate, startTime, endTime ...
            row.addProperty("personZid", p.personZid);
            row.addProperty("personName", str(p.info, "name"));
            row.addProperty("sleep", str(s, "sleepZid"));
            row.addProperty("activity", str(s, "activeZid"));
            row.addProperty("status", 1);
            row.add("time", s.get("endTime"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    // ---- version and download

    /** The first record of the app type offered to the caller: one that lists "phones" is a staged release to those phones only. */
    private JsonObject version(String appType, Person caller) {
        for (JsonObject v : versions) {
            if (appType != null && appType.equals(str(v, "appType"))
                    && (!v.has("phones") || v.getAsJsonArray("phones").contains(new JsonPrimitive(caller.phone)))) {
                JsonObject copy = v.deepCopy();
                copy.remove("phones");
                copy.addProperty("downloadPath", "/api/app/download?id=" + str(v, "zid"));
                return copy;
            }
        }
        return null;
    }

    private void download(HttpExchange ex, String id) throws IOException {
        JsonObject v = null;
        for (JsonObject each : versions) if (id != null && id.equals(str(each, "zid"))) v = each;
        if (v == null) {
            send(ex, 404, JSON, gson.toJson(result(MISSING, "没有这个安装包", null)));
            return;
        }
        // no real package here: a small zip (an apk is one) holding the version record
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.json"));
            zip.write(gson.toJson(v).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        String name = str(v, "fileName") != null ? str(v, "fileName") : id + ".apk";
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // ---- pages

    private String page(String path, Map<String, String> q) {
        if (path.equals("/ncp/tendencyChart")) {
            for (Person p : people) {
                if (p.zid.equals(q.get("pid")) || p.personZid.equals(q.get("pid"))) return trendPage(p);
            }
        } else if (path.equals("/ncp/monitorReport")) {
            for (Person p : people) {
                for (JsonObject s : p.sessions) {
                    String sleep = q.get("sleepZid"), active = q.get("activeZid");
                    if (sleep != null && sleep.equals(str(s, "sleepZid")) && (empty(active) || active.equals(str(s, "activeZid")))) {
                        return monitorPage(p, s);
                    }
                }
            }
            // the report screen shows "no data" on an alert saying 1
            return html("监护报告", "<p>暂无数据</p><script>alert('1')</script>");
        }
        return null;
    }

    private String trendPage(Person p) {
        List<JsonObject> list = byTime(p.reports, "time");
        if (list.isEmpty()) return html("体温趋势", "<p>暂无上报数据</p>");
        StringBuilder points = new StringBuilder(), rows = new StringBuilder("<tr><th>时间</th><th>体温</th>");
        for (String name : SCORE_NAMES) rows.append("<th>").append(name).append("</th>");
        rows.append("</tr>");
        for (int i = 0; i < list.size(); i++) {
            JsonObject r = list.get(i);
            double x = list.size() == 1 ? 300 : 40 + i * 520.0 / (list.size() - 1);
            points.append(String.format(Locale.ROOT, "%.1f,%.1f ", x, tempY(Double.parseDouble(str(r, "temp")))));
            rows.append("<tr><td>").append(esc(str(r, "timeString"))).append("</td><td>").append(esc(str(r, "temp"))).append("</td>");
            for (String key : SCORES) rows.append("<td>").append(r.get(key).getAsInt()).append("</td>");
            rows.append("</tr>");
        }
        String fever = String.format(Locale.ROOT, "%.1f", tempY(37.2));
        return html("体温趋势", "<p>" + esc(name(p)) + "</p>"
                + "<svg viewBox='0 0 600 240' width='100%'><text x='0' y='" + fever + "' font-size='10'>37.2</text>"
                + "<line x1='40' x2='560' y1='" + fever + "' y2='" + fever + "' stroke='#ccc' stroke-dasharray='4'/>"
                + "<polyline fill='none' stroke='#FFA133' stroke-width='2' points='" + points.toString().trim() + "'/></svg>"
                + "<table>" + rows + "</table>");
    }

    private static double tempY(double temp) {
        return 220 - (Math.max(35, Math.min(42, temp)) - 35) * 200 / 7;
    }

    private String monitorPage(Person p, JsonObject s) {
        long start = s.get("startTime").getAsLong(), end = s.get("endTime").getAsLong();
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("姓名", name(p));
        rows.put("报告日期", str(s, "reportDate"));
        rows.put("开始时间", format(start, TIME));
        rows.put("结束时间", format(end, TIME));
        rows.put("监护时长", String.format("%d小时%02d分", (end - start) / 3_600_000, (end - start) / 60_000 % 60));
        rows.put("睡眠报告", str(s, "sleepZid"));
        rows.put("活动报告", str(s, "activeZid"));
        for (Map.Entry<String, JsonElement> e : s.entrySet()) { // measures sent with the end time
            if (!e.getKey().matches("zid|taskZid|workType|startTime|endTime|reportDate|sleepZid|activeZid")) {
                rows.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        StringBuilder table = new StringBuilder("<table>");
        for (Map.Entry<String, String> e : rows.entrySet()) {
            table.append("<tr><th>").append(esc(e.getKey())).append("</th><td>").append(esc(e.getValue())).append("</td></tr>");
        }
        return html("监护报告", table.append("</table>").toString());
    }

    private static String name(Person p) {
        return str(p.info, "name") != null ? str(p.info, "name") : p.phone;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px}table{border-collapse:collapse;width:100%}"
                + "th,td{border:1px solid #ddd;padding:4px;font-size:13px;text-align:left}</style></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- plumbing

    private static Map<String, Object> ok(Object data) {
        return result(OK, "success", data);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject json(String body) {
        return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Long lng(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : null;
    }

    private static long seconds(JsonObject o, String key, double fallback) {
        return (long) ((o.has(key) ? o.get(key).getAsDouble() : fallback) * 1000);
    }

    private static List<JsonObject> byTime(List<JsonObject> list, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong(o -> o.has(key) ? o.get(key).getAsLong() : Long.MAX_VALUE));
        return sorted;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String format(long millis, DateTimeFormatter f) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(f);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }
}
