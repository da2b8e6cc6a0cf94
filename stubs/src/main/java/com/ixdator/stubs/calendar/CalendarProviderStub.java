// Stand-in for the system calendar provider (CalendarContract): its calendars, events and reminders in an in-memory database.
package com.ixdator.stubs.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

public class CalendarProviderStub extends ContentProvider {
    private static final String[] TABLES = {"Calendars", "Events", "Reminders"};
    /**
     * Only calendars, events and reminders, each as a table or a single row, are matched; other
     * CalendarContract URIs such as instances or attendees throw here, where the platform provider
     * serves them.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            String path = TABLES[i].toLowerCase();
            MATCHER.addURI(CalendarContract.AUTHORITY, path, i);
            MATCHER.addURI(CalendarContract.AUTHORITY, path + "/#", i + TABLES.length);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + Calendars.NAME + " TEXT, "
                        + Calendars.ACCOUNT_NAME + " TEXT, " + Calendars.ACCOUNT_TYPE + " TEXT, "
                        + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, " + Calendars.OWNER_ACCOUNT + " TEXT, "
                        + Calendars.VISIBLE + " INTEGER, " + Calendars.SYNC_EVENTS + " INTEGER, "
                        + Calendars.CALENDAR_COLOR + " INTEGER, " + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                        + Calendars.CALENDAR_TIME_ZONE + " TEXT, " + Calendars.CAN_ORGANIZER_RESPOND + " INTEGER)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + Events.CALENDAR_ID + " INTEGER, "
                        + Events.TITLE + " TEXT, " + Events.DESCRIPTION + " TEXT, " + Events.EVENT_LOCATION + " TEXT, "
                        + Events.DTSTART + " INTEGER, " + Events.DTEND + " INTEGER, " + Events.DURATION + " TEXT, "
                        + Events.RRULE + " TEXT, " + Events.HAS_ALARM + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT, "
                        + Events.DELETED + " INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + Reminders.EVENT_ID + " INTEGER, "
                        + Reminders.MINUTES + " INTEGER, " + Reminders.METHOD + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table a URI names; a trailing id narrows the selection to that row. */
    private int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String where(int match, Uri uri, String selection) {
        return match < TABLES.length ? selection
                : DatabaseUtils.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        return helper.getReadableDatabase().query(TABLES[match % TABLES.length], projection,
                where(match, uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Values go in unchecked, unlike the platform provider, which refuses an event without a
        // start time, time zone or calendar id, for example.
        long id = helper.getWritableDatabase().insert(TABLES[match(uri) % TABLES.length], null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    /** Deleting events deletes their reminders too. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        String table = TABLES[match % TABLES.length];
        String where = where(match, uri, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (table.equals("Events")) {
            db.delete("Reminders", Reminders.EVENT_ID + " IN (SELECT _id FROM Events"
                    + (where == null ? "" : " WHERE " + where) + ")", selectionArgs);
        }
        return db.delete(table, where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        return helper.getWritableDatabase().update(TABLES[match % TABLES.length], values, where(match, uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike the platform provider, which answers with the MIME type of the
        // table or row.
        return null;
    }
}
