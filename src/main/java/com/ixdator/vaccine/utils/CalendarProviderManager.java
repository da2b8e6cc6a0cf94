/*
 * Reads and writes the system calendar through the ContentResolver, keeping all of the app's
 * events under one local calendar account. obtainCalendarAccountID finds that account by name and
 * type or creates it. addCalendarEvent inserts an event row and then a reminder row tied to the
 * new event id. queryAccountEvent reads the events back, each with its first reminder. Every
 * public method checks both calendar permissions first and returns -2 or null without touching the
 * provider when either is missing. Recurring events are stored with a duration string, which
 * durationMillis turns back into an end time.
 */
package com.ixdator.vaccine.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统日历读写：本应用在系统日历里有一个自己的本地日历账户，提醒事件都记在这个账户下
 */
public class CalendarProviderManager {
    /**
     * The calendar name and the account name are both this value; the lookup matches on account
     * name plus type, so changing it makes the next lookup create a second account.
     */
    private static final String CALENDAR_NAME = "NCP观察软件";
    private static final String ACCOUNT_NAME = "NCP观察软件";
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    /**
     * 重复事件以 DURATION 记时长，如 P60S、PT1H、P1D
     */
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");
    /**
     * Seconds per unit, in the same order as the pattern's capture groups: weeks, days, hours,
     * minutes, seconds.
     */
    private static final long[] DURATION_SECONDS = {7 * 86400, 86400, 3600, 60, 1};

    /**
     * 本应用日历账户的 ID，没有就新建一个；返回 -1 失败，-2 没有日历权限
     */
    public static long obtainCalendarAccountID(Context context) {
        if (!hasPermission(context)) {
            return -2;
        }
        // Only the first matching row is used; if there is none, the method falls through and
        // creates the account.
        try (Cursor cursor = context.getContentResolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.ACCOUNT_NAME + " = ? AND " + Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{ACCOUNT_NAME, ACCOUNT_TYPE}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return createCalendarAccount(context);
    }

    /**
     * Returns the new calendar's id, or -1 when the provider returns no URI.
     */
    private static long createCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, CALENDAR_NAME);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_COLOR, Color.parseColor("#7ED6D8"));
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // 只有同步适配器能建日历账户，本地账户以自身名义调用即可
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // parseId reads the numeric last path segment of the returned content URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加事件及其提前 advanceTime 分钟的提醒；返回 0 成功，-1 失败，-2 没有日历权限
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        if (!hasPermission(context)) {
            return -2;
        }
        // Any negative id, including a failed account creation, is reported as -1.
        long calID = obtainCalendarAccountID(context);
        if (calID < 0) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calID);
        values.put(Events.TITLE, event.getTitle());
        values.put(Events.DESCRIPTION, event.getDescription());
        values.put(Events.EVENT_LOCATION, event.getEventLocation());
        values.put(Events.DTSTART, event.getStart());
        // 重复事件不能有 DTEND，要用 DURATION
        if (TextUtils.isEmpty(event.getRRule())) {
            values.put(Events.DTEND, event.getEnd());
        } else {
            // The duration is in whole seconds: a start of 9:00 and an end of 10:00 are 3,600,000
            // ms apart and give "P3600S". Leftover milliseconds are dropped by the integer
            // division.
            values.put(Events.DURATION, "P" + (event.getEnd() - event.getStart()) / 1000 + "S");
            values.put(Events.RRULE, event.getRRule());
        }
        // Flags the event as having reminders, matching the reminder row inserted below.
        values.put(Events.HAS_ALARM, 1);
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        ContentResolver resolver = context.getContentResolver();
        try {
            Uri uri = resolver.insert(Events.CONTENT_URI, values);
            if (uri == null) {
                return -1;
            }
            ContentValues reminder = new ContentValues();
            // The reminder is linked by the id parsed from the new event's URI, so it can only be
            // inserted after the event. If this insert fails, the event row stays without a
            // reminder and -1 is returned.
            reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
            reminder.put(Reminders.MINUTES, event.getAdvanceTime());
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            return resolver.insert(Reminders.CONTENT_URI, reminder) == null ? -1 : 0;
        } catch (IllegalArgumentException e) {
            LogUtil.e("addCalendarEvent: " + e);
            return -1;
        }
    }

    /**
     * 删除事件（其提醒随之删除）；返回删除的条数，-2 没有日历权限
     */
    public static int deleteCalendarEvent(Context context, long eventID) {
        if (!hasPermission(context)) {
            return -2;
        }
        // Returns 0 when no event has that id.
        return context.getContentResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventID), null, null);
    }

    /**
     * 日历账户下未删除的全部事件；账户无效、没有权限或查询失败时返回 null
     */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calID) {
        // Rejects the -1 and -2 codes of obtainCalendarAccountID, so its result can be passed
        // straight in.
        if (calID < 0 || !hasPermission(context)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION,
                Events.DTSTART, Events.DTEND, Events.DURATION, Events.RRULE};
        // DELETED = 0 leaves out rows that are marked for deletion but not yet removed.
        try (Cursor cursor = resolver.query(Events.CONTENT_URI, projection,
                Events.CALENDAR_ID + " = ? AND " + Events.DELETED + " = ?",
                new String[]{String.valueOf(calID), "0"}, null)) {
            if (cursor == null) {
                return null;
            }
            List<CalendarEvent> events = new ArrayList<>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                long start = cursor.getLong(4);
                // 重复事件没有 DTEND，结束时间由开始时间加 DURATION 得出
                long end = cursor.isNull(5) ? start + durationMillis(cursor.getString(6)) : cursor.getLong(5);
                CalendarEvent event = new CalendarEvent(cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), start, end, queryReminderMinutes(resolver, id), cursor.getString(7));
                event.setId(id);
                events.add(event);
            }
            return events;
        }
    }

    private static int queryReminderMinutes(ContentResolver resolver, long eventID) {
        try (Cursor cursor = resolver.query(Reminders.CONTENT_URI, new String[]{Reminders.MINUTES},
                Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(eventID)}, null)) {
            // No reminder row gives 0, the same value as a reminder at the start time; with
            // several reminders, only the first row returned counts.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * "P1D" gives 86,400,000 ms and "P3600S" gives 3,600,000 ms; null, or any string the pattern
     * does not match in full, gives 0.
     */
    private static long durationMillis(String duration) {
        Matcher m = DURATION.matcher(duration == null ? "" : duration);
        long seconds = 0;
        if (m.matches()) {
            for (int i = 0; i < DURATION_SECONDS.length; i++) {
                // Group i+1 holds the count for the unit at DURATION_SECONDS[i]; units that are
                // absent are null and skipped.
                if (m.group(i + 1) != null) {
                    seconds += Long.parseLong(m.group(i + 1)) * DURATION_SECONDS[i];
                }
            }
        }
        return seconds * 1000;
    }

    /**
     * Both permissions must be granted; holding only one of them counts as having none.
     */
    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
