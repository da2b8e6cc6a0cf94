/*
 * Static helpers shared across the app: JSON through one locked Gson instance, date formatting and
 * parsing through per-thread cached SimpleDateFormat objects, age and number-to-text helpers,
 * dp/px conversion, keyboard hiding, dialog builders and a small expiring cache. The expiring
 * cache works with the post helpers: putDelayCache stores a ClearRunnable under its key and posts
 * it on the SyncHandler, and running it removes the entry. Date helpers build on one another, e.g.
 * todayTime formats the current moment through fmtNow and parses it back through parseToLong.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdator.android.handler.SyncHandler;
import com.ixdator.vaccine.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class Tools {
    /**
     * Single Gson instance; toJson and both fromJson overloads hold its monitor, so conversions
     * run one at a time.
     */
    private static final Gson _GSON = new Gson();
    /**
     * Pattern strings for getSdf and the format and parse helpers; names ending in _C use Chinese
     * day, hour, minute and second unit characters in place of colons.
     */
    public static final String _Hm = "HH:mm";
    public static final String _Hm_C = "HH时mm分";
    public static final String _Hms = "HH:mm:ss";
    public static final String _Hms_C = "HH时mm分ss秒";

    public static final String _ms = "mm:ss";
    public static final String _yMd = "yyyy-MM-dd";
    public static final String _yMdStandard = "yyyyMMdd";

    public static final String _yMdHm = "yyyy-MM-dd HH:mm";
    public static final String _yMdHms = "yyyy-MM-dd HH:mm:ss";
    public static final String _yMdHmsS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String _dHm_C = "dd天HH时mm分";

    public static final long _MINUTE = TimeUnit.MINUTES.toMillis(1);
    public static final long _HOUR = TimeUnit.HOURS.toMillis(1);
    public static final long _DAY = TimeUnit.DAYS.toMillis(1);
    public static final long _WEEK = TimeUnit.DAYS.toMillis(7);
    /**
     * Fixed spans: a month is counted as 30 days and a year as 365 days, with no calendar or
     * leap-year adjustment.
     */
    public static final long _MONTH = TimeUnit.DAYS.toMillis(30);
    public static final long _YEAR = TimeUnit.DAYS.toMillis(1) * 365;
    /**
     * Per-thread formatter caches keyed by pattern, so each thread reuses its own SimpleDateFormat
     * instances; local-zone and UTC formatters live in separate maps, so one pattern can exist in
     * both.
     */
    private static final ThreadLocal<WeakHashMap<String, SimpleDateFormat>> SDF_CACHE = new ThreadLocal<WeakHashMap<String, SimpleDateFormat>>() {
        @Override
        protected WeakHashMap<String, SimpleDateFormat> initialValue() {
            return new WeakHashMap<>();
        }
    };
    private static final ThreadLocal<WeakHashMap<String, SimpleDateFormat>> SDF_CACHE_UTC = new ThreadLocal<WeakHashMap<String, SimpleDateFormat>>() {
        @Override
        protected WeakHashMap<String, SimpleDateFormat> initialValue() {
            return new WeakHashMap<>();
        }
    };

    public static String toJson(Object obj) {
        synchronized (_GSON) {
            return _GSON.toJson(obj);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        synchronized (_GSON) {
            return _GSON.fromJson(json, clazz);
        }
    }

    /**
     * Locks both the Tools class and the Gson instance; the TypeToken carries a full generic type,
     * such as a List of some element type, which a plain Class cannot express.
     */
    public synchronized static <T> T fromJson(String json, TypeToken<T> token) {
        synchronized (_GSON) {
            return _GSON.fromJson(json, token.getType());
        }
    }

    /**
     * Uses the device default locale, so digits and separators in the result follow the user's
     * settings.
     */
    public static String fmtStr(String fmt, Object... args) {
        return String.format(Locale.getDefault(), fmt, args);
    }

    /**
     * Whole years between the date and now in the default time zone; a date later than now gives a
     * negative result.
     */
    public static int getAge(Date date) {
        Calendar now = nowCalendar();
        Calendar of = nowCalendar();
        of.setTime(date);
        // Calendar years, less one while this year's birthday is still to come.
        int diff = now.get(Calendar.YEAR) - of.get(Calendar.YEAR);
        // Example: a birth date on day 10 of a month, today on day 9 of that same month, three
        // calendar years apart, gives 2; on day 10 itself the result is 3.
        if (now.get(Calendar.MONTH) < of.get(Calendar.MONTH) || now.get(Calendar.MONTH) == of.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < of.get(Calendar.DAY_OF_MONTH)) {
            diff--;
        }
        return diff;
    }

    public static int getAge(long date) {
        return getAge(new Date(date));
    }

    /**
     * Treats the argument as the epoch millis of a birth date; through getStr(Number) an age of 0
     * comes out as an empty string.
     */
    public static String getAgeStr(long date) {
        return getStr(getAge(new Date(date)));
    }

    /**
     * Null gives an empty string; any other Number is read as epoch millis, as in the long
     * overload.
     */
    public static String getAgeStr(Number age) {
        if (age == null)
            return "";
        return getStr(getAge(new Date(age.longValue())));
    }

    public static String getStr(String str) {
        return getStr(str, "");
    }

    public static String getStr(String str, String def) {
        // Null and empty both fall back to def; whitespace-only text is returned unchanged.
        return str == null || str.isEmpty() ? def : str;
    }

    public static SimpleDateFormat getSdf(String fmt) {
        return getSdf(fmt, false);
    }

    /**
     * Returns this thread's cached formatter for fmt with its time zone set: UTC when utc is true,
     * otherwise the current device default, read again on every call so a changed default is
     * picked up. SimpleDateFormat keeps mutable state, so the returned instance should stay on the
     * calling thread.
     */
    public static SimpleDateFormat getSdf(String fmt, boolean utc) {
        WeakHashMap<String, SimpleDateFormat> weakHashMap = utc ? SDF_CACHE_UTC.get() : SDF_CACHE.get();
        // A weak-keyed map can drop an entry once nothing else references its pattern string; a
        // fresh formatter is then built and stored here.
        SimpleDateFormat sdf = weakHashMap.get(fmt);
        if (sdf == null) {
            sdf = new SimpleDateFormat(fmt, Locale.getDefault());
            weakHashMap.put(fmt, sdf);
        }
        if (utc)
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        else
            sdf.setTimeZone(TimeZone.getDefault());
        return sdf;
    }

    /**
     * Local date as yyyy-MM-dd; getTodayDateStandard gives the same date with no separators.
     */
    public static String getTodayDate() {
        return getDate(System.currentTimeMillis());
    }

    public static String getTodayDateStandard() {
        return getDate(_yMdStandard, System.currentTimeMillis());
    }

    public static String getDate(Date date) {
        return getDate(date.getTime());
    }

    /**
     * The long is boxed to a Long, which DateFormat.format(Object) accepts as epoch millis.
     */
    public static String getDate(long time) {
        return getSdf(_yMd).format(time);
    }

    public static String getDate(String fmt, long time) {
        return getSdf(fmt).format(time);
    }

    /**
     * value may be a Date or a Number of epoch millis; any other type makes DateFormat throw
     * IllegalArgumentException.
     */
    public static String format(Object value, String fmt, boolean utc) {
        return getSdf(fmt, utc).format(value);
    }

    public static String format(Object value, String fmt) {
        return format(value, fmt, false);
    }

    public static String format(Object value) {
        return format(value, _yMdHms);
    }

    public static String fmtDateNow() {
        return format(now(), _yMd);
    }

    public static String fmtNow(String fmt) {
        return format(new Date(), fmt);
    }

    public static Date parseToDate(String value, String fmt) {
        return parseToDate(value, fmt, false);
    }

    /**
     * Returns null when the text does not match fmt, after printing the stack trace, so callers
     * must check for null.
     */
    public static Date parseToDate(String value, String fmt, boolean utc) {
        try {
            return getSdf(fmt, utc).parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed parse yields 0 instead of a time.
     */
    public static long parseToLong(String value, String fmt) {
        Date date = parseToDate(value, fmt);
        return date != null ? date.getTime() : 0;
    }

    public static Calendar nowCalendar() {
        Calendar of = Calendar.getInstance();
        of.setTime(new Date());
        return of;
    }

    public static Date getTime(int year, int month, int day) {
        return getTime(year, month, day, 0, 0, 0, 0);
    }

    public static Date getTime(int year, int month, int day, int hour, int minute, int second) {
        return getTime(year, month, day, hour, minute, second, 0);
    }

    /**
     * month is 1-based and shifted to Calendar's 0-based field, so getTime(y, 1, 5) gives the
     * fifth of January at 00:00:00.000 local time. The Calendar is lenient by default, so
     * out-of-range fields roll over, e.g. day 32 of month 1 lands on the first of February.
     */
    public static Date getTime(int year, int month, int day, int hour, int minute, int second, int millis) {
        Calendar of = Calendar.getInstance();
        of.set(Calendar.YEAR, year);
        of.set(Calendar.MONTH, month - 1);
        of.set(Calendar.DAY_OF_MONTH, day);
        of.set(Calendar.HOUR_OF_DAY, hour);
        of.set(Calendar.MINUTE, minute);
        of.set(Calendar.SECOND, second);
        of.set(Calendar.MILLISECOND, millis);
        return of.getTime();
    }

    /**
     * Unlike getTime, only year, month (1-based) and day are set, so the hour, minute, second and
     * millisecond of the current moment carry into the result.
     */
    public static long getDayTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime().getTime();
    }

    /**
     * Start of the current local day in epoch millis: formatting as yyyy-MM-dd drops the time of
     * day, and parsing the text back yields midnight.
     */
    public static long todayTime() {
        String date = fmtNow(_yMd);
        return parseToLong(date, _yMd);
    }

    /**
     * Returns the epoch millis of the parsed date, or 0 when parsing fails; no difference to
     * another time is taken.
     */
    public static long calculateDuration(String date, String fmt) {
        Date date1 = parseToDate(date, fmt);
        return date1 != null ? date1.getTime() : 0;
    }

    /**
     * Returns the view's trimmed text; def is used only when the view is null, not when its text
     * is empty.
     */
    public static String getText(TextView text, String def) {
        if (text != null)
            return text.getText().toString().trim();
        else return def;
    }

    public static String getText(TextView text) {
        return getText(text, "");
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: at density 2.0, 10.3
     * dp gives 20.6 + 0.5 = 21.1, cast to 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + .5f);
    }

    /**
     * Same rounding in reverse: 21 px at density 2.0 gives 10.5 + 0.5 = 11.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + .5f);
    }

    /**
     * Does nothing when no view in the activity has focus, since the window token comes from the
     * focused view.
     */
    public static void hideInputMethod(Activity context) {
        //隐藏键盘
        View currentFocus = context.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the field's own window token, so it works whichever view in that window holds focus.
     */
    public static void hideInputMethod(EditText editText) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Milliseconds left until effectiveDate + effectiveTime, negative once that moment has passed;
     * e.g. 1000 + 5000 with the clock at 4000 gives 2000.
     */
    public static long calculateCountdown(long effectiveDate, long effectiveTime) {
        return effectiveDate + effectiveTime - System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getStr(Number number) {
        return getStr(number, "");
    }

    /**
     * Null and any value that prints exactly as "0" both give def; only that exact text matches,
     * so a Double 0.0 is returned as "0.0".
     */
    public static String getStr(Number number, String def) {
        return number == null || number.toString().equals("0") ? def : String.valueOf(number);
    }

    public static int getInt(Integer integer, int def) {
        return integer != null ? integer.intValue() : def;
    }

    public static int getIntOrZero(Integer integer) {
        return getInt(integer, 0);
    }

    /**
     * Expiring cache: each key maps to the ClearRunnable that will later remove it; putDelayCache
     * fills it and ClearRunnable.run empties it.
     */
    private static final Map<Object, ClearRunnable> DELAY_CACHE = new ConcurrentHashMap<>();

    /**
     * Holds the key to clear and the value stored with it; running it removes its key from
     * DELAY_CACHE.
     */
    static class ClearRunnable<T> implements Runnable {

        private final T value;

        private final Object key;

        public ClearRunnable(Object key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            DELAY_CACHE.remove(key);
        }

        public Object getKey() {
            return key;
        }

        public T getValue() {
            return value;
        }
    }

    public static SyncHandler getHandler() {
        return SyncHandler.getInstance();
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * Calls removeCallbacks for this runnable before posting it again with the new delay.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        removeCallbacks(runnable);
        getHandler().postDelayed(runnable, delay);
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static void removeCallbacks(Runnable... runnables) {
        for (Runnable runnable : runnables) {
            getHandler().removeCallbacks(runnable);
        }
    }

    /**
     * Uses the value itself as the key and clears the entry after 10 seconds.
     */
    public static <T> void putDelayCache(T value) {
        putDelayCache(value, value, TimeUnit.SECONDS.toMillis(10));
    }

    /**
     * Colours the first '*' red and the rest of the title grey (#666666); e.g. "Name*" gets "Name"
     * grey and "*" red, and "*Name" gets "*" red and "Name" grey. Stars after the first get no
     * special colour.
     */
    public static SpannableString putChar2Red(String title) {
        SpannableString mSpannableString = new SpannableString(title);
        int charIndex = title.indexOf("*");
        // With the star at index 0 this branch is skipped; a title without a star gets no colour.
        if (charIndex > 0) {
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    charIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A star with text after it splits the title into three spans; e.g. "A*B" becomes grey
            // 0–1, red 1–2, grey 2–3.
            if (title.length() > charIndex + 1) {
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                        charIndex,
                        charIndex + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        charIndex + 1,
                        title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                        charIndex,
                        title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (charIndex == 0) {
            if (title.length() > charIndex + 1) {
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                        charIndex,
                        charIndex + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        charIndex + 1,
                        title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                        charIndex,
                        charIndex + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return mSpannableString;
    }

    public static <T> void putDelayCache(T value, long delay) {
        putDelayCache(value, value, delay);
    }

    /**
     * A key already in the cache reuses its ClearRunnable, keeping the value first stored and only
     * restarting its timer; a new key stores this value. Reusing the same runnable instance lets
     * postDelayed cancel the earlier pending removal.
     */
    public static <T> void putDelayCache(Object key, T value, long delay) {
        ClearRunnable<T> clearRunnable = DELAY_CACHE.get(key);
        if (clearRunnable == null) {
            clearRunnable = new ClearRunnable<>(key, value);
        }
        DELAY_CACHE.put(key, clearRunnable);
        postDelayed(clearRunnable, delay);
    }

    //Dialog 相关
    public static MaterialDialog.Builder createDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        // Both buttons share one callback, which receives the pressed DialogAction to tell them
        // apart.
        MaterialDialog.Builder builder = createDialog(context);
        builder.onNegative(callback);
        builder.onPositive(callback);
        return builder;
    }

    /**
     * Builder preset with the tip title, cancel and confirm buttons and their colours; callers add
     * content and then build or show it.
     */
    public static MaterialDialog.Builder createDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .title(R.string.tip)
                .negativeText(R.string.cancel)
                .positiveText(R.string.confirm)
                .positiveColorRes(R.color.colorConfirm)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.colorCancel);
    }

    public static String unicodetoString(String unicode) {
        if (unicode == null || "".equals(unicode)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int start = 0;
        while (true) {
            int index = unicode.indexOf("\\u", start);
            if (index == -1) {
                stringBuilder.append(unicode.substring(start));
                return stringBuilder.toString();
            }
            stringBuilder.append(unicode.substring(start, index));
            // The full escape needs six characters from the backslash (backslash, u and four hex
            // digits); those four digits are parsed in base 16, and a non-hex digit makes
            // Integer.parseInt throw NumberFormatException.
            if (index + 5 < unicode.length()) {
                start = index + 6;
                stringBuilder.append((char) Integer.parseInt(unicode.substring(index + 2, start), 16));
            } else {
                // incomplete escape at the end is kept as plain text
                stringBuilder.append(unicode.substring(index));
                return stringBuilder.toString();
            }
        }
    }

    /**
     * 0 maps to 男 (male); every other value, unexpected codes included, maps to 女 (female).
     */
    public static String getGenderCode(int sex) {
        return sex == 0 ? "男" : "女";
    }

}
