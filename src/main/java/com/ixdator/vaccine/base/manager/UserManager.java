package com.ixdator.vaccine.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixdator.vaccine.HsrgApp;

/**
 * The signed-in person's tokens and ids, the push token, and the server setting, kept in the app's
 * SharedPreferences so they outlive the process.
 */
public class UserManager {
    private static final String PREFS_NAME = "user_manager";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_INFO_COMPLETE = "user_info_complete";
    private static final String KEY_PERSON_ZID = "person_zid";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_SERVER_IP = "server_ip";
    private static final String KEY_SERVER_PORT = "server_port";

    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Android caches SharedPreferences by name, so this lookup on each call returns the same
        // instance.
        return HsrgApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void save(String key, String value) {
        // apply writes to disk in the background. A read right after already sees the new value
        // from memory.
        prefs().edit().putString(key, value).apply();
    }

    public String getToken() {
        // "" rather than null when never saved; the other string getters do the same, except
        // getPushToken.
        return prefs().getString(KEY_TOKEN, "");
    }

    public void saveToken(String token) {
        save(KEY_TOKEN, token);
    }

    public String getRefreshToken() {
        return prefs().getString(KEY_REFRESH_TOKEN, "");
    }

    public void saveRefreshToken(String refreshToken) {
        save(KEY_REFRESH_TOKEN, refreshToken);
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public void saveUserId(String userId) {
        save(KEY_USER_ID, userId);
    }

    public String getUserPhone() {
        return prefs().getString(KEY_USER_PHONE, "");
    }

    public void saveUserPhone(String phone) {
        save(KEY_USER_PHONE, phone);
    }

    /**
     * Whether the person's profile has been filled in; the login answer tells it, and saving the
     * profile sets it.
     */
    public void saveUserInfoComplate(boolean complete) {
        prefs().edit().putBoolean(KEY_INFO_COMPLETE, complete).apply();
    }

    public String getPersonZid() {
        return prefs().getString(KEY_PERSON_ZID, "");
    }

    public void savePersonZid(String personZid) {
        save(KEY_PERSON_ZID, personZid);
    }

    /**
     * The device token the push service issued, or null before it has registered.
     */
    public String getPushToken() {
        // The default is null rather than "", so callers can tell that no token was ever issued.
        return prefs().getString(KEY_PUSH_TOKEN, null);
    }

    public void savePushToken(String pushToken) {
        save(KEY_PUSH_TOKEN, pushToken);
    }

    /**
     * Whether a server address has been set; without one the app uses its built-in server.
     */
    public boolean isCustomIp() {
        // saveServer trims the host, so a host typed as only spaces is stored as "" and counts as
        // unset.
        return !TextUtils.isEmpty(getIp());
    }

    /**
     * The server host, "" when none is set.
     */
    public String getIp() {
        return prefs().getString(KEY_SERVER_IP, "");
    }

    /**
     * The server port as it follows the host in a URL, for example ":8080"; "" when no port is
     * set, which leaves the scheme's default.
     */
    public String getPort() {
        // No saved port, or a port of 0 or less, gives no suffix. For example, 8080 gives ":8080"
        // and 0 gives "".
        int port = prefs().getInt(KEY_SERVER_PORT, 0);
        return port > 0 ? ":" + port : "";
    }

    /**
     * The server setting as host and port, or the given fixed address when none is set; pages and
     * downloads opened by URL go to the same server as HttpClient.
     */
    public String getServerAddress(String fixedAddress) {
        // No scheme is added. For example, host "srv" with port 8080 gives "srv:8080", and with
        // port 0 it gives "srv".
        return isCustomIp() ? getIp() + getPort() : fixedAddress;
    }

    /**
     * Points the app at the server on this host and port (port 0 for the scheme's default); an
     * empty host returns it to its built-in server. HttpClient reads this once, when it is first
     * used.
     */
    public void saveServer(String ip, int port) {
        // A null host is stored as "", which reads as unset. Host and port go in one edit, so they
        // always change together.
        prefs().edit().putString(KEY_SERVER_IP, ip == null ? "" : ip.trim()).putInt(KEY_SERVER_PORT, port).apply();
    }
}
