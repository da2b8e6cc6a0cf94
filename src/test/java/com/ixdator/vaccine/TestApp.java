package com.ixdator.vaccine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdator.stubs.calendar.CalendarProviderStub;
import com.ixdator.stubs.relay.UdpRelay;
import com.ixdator.stubs.server.AppServer;
import com.ixdator.vaccine.base.manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.BindException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app against the server and relay stand-ins on loopback, as the start command does.
 * The stand-ins start once per class loader, like the HttpClient that keeps the first address.
 */
public final class TestApp {
    /** The relay port that WaveRTViewModel names. */
    public static final int RELAY_PORT = 52014;
    /**
     * StringBuffer, not StringBuilder: the server logs from its own threads while tests read the
     * log.
     */
    private static final StringBuffer LOG = new StringBuffer();
    private static AppServer server;
    private static UdpRelay relay;

    private TestApp() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            try {
                // The handler is added before the server starts, so every line it logs, SMS codes
                // included, is captured.
                Logger.getLogger(AppServer.class.getName()).addHandler(new Handler() {
                    @Override
                    public void publish(LogRecord record) {
                        LOG.append(record.getMessage()).append('\n');
                    }

                    @Override
                    public void flush() {
                    }

                    @Override
                    public void close() {
                    }
                });
                // Port 0 takes a free port; callers read the actual one through getPort().
                server = AppServer.start(0);
                // A fixed port, because the app sends to RELAY_PORT itself.
                relay = UdpRelay.start(RELAY_PORT);
            } catch (BindException e) {
                // a relay of another class loader (or run) already serves that port
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /**
     * Points UserManager's server setting at the stand-ins, and registers the calendar provider
     * stand-in (Robolectric has no system calendar; its providers are reset for each test).
     */
    public static void useLocalServer() {
        // The loopback address must be saved before the first request: the HTTP client keeps the
        // first address it is given.
        UserManager.getInstance().saveServer("127.0.0.1", server().getPort());
        // Repeated on every call, because Robolectric resets its content providers for each test.
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY);
    }

    /** The last code the server issued for that phone (it logs codes: no SMS goes out here). */
    public static String lastSmsCode(String phone) {
        // The log keeps every code issued. The loop keeps the last match, so a resent code wins;
        // null when none was issued.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(type \\d+\\): (\\d{6})").matcher(LOG);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Logs a phone in on the server and stores the tokens as the login screen does. */
    public static void loginAs(String phone) {
        get("/api/x/login/sendSms?phoneNum=" + phone + "&type=3");
        String body = get("/api/x/login/checkSms?phoneNum=" + phone + "&type=3&code=" + lastSmsCode(phone));
        UserManager user = UserManager.getInstance();
        user.saveToken(field(body, "accessToken"));
        user.saveRefreshToken(field(body, "refreshToken"));
        user.saveUserId(field(body, "zid"));
        user.saveUserPhone(phone);
    }

    private static String field(String json, String name) {
        // Matches only quoted string values: a numeric or missing field gives null.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://127.0.0.1:" + server().getPort() + path).openConnection();
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole stream one token; an empty body throws
                // NoSuchElementException.
                return s.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of the last toast that ToastUtil showed, once the main looper has run. */
    public static String lastToast() {
        // Idles first, so a toast posted to the main looper has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the custom view's R.id.toast_tv, the view ToastUtil puts the
        // message in.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        // 30 s deadline. The looper is idled each round, so callbacks posted from network threads
        // run before each check.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without failing, so the caller's next
                // check decides.
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out");
    }
}
