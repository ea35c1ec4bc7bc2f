/*
 * Checks CalendarUtil against an in-memory content provider registered under the system calendar
 * authority. That provider keeps one SQLite table per URI path, so the test can read back the rows
 * CalendarUtil writes. calendar registers the provider with the given calendar ids, visit builds
 * an event that only differs in title, end time and location, and one reads a single value with
 * SQL.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dalmevio.chow.entity.CalendarEventEntity;
import com.dalmevio.chow.util.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * CalendarUtil against a stand-in of the system calendar: which calendar an event goes to, the
 * reminder tied to it, no account, and which stored event counts as the same one.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilTest {

    /** The system calendar provider (com.android.calendar): one SQLite table per path. */
    public static class SystemCalendar extends ContentProvider {
        /**
         * A database with no file, made in onCreate; tests read it directly to check what was
         * inserted.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calendars (_id integer primary key)");
            db.execSQL("create table events (_id integer primary key autoincrement, calendar_id, title, description,"
                    + " eventLocation, dtstart integer, dtend integer, hasAlarm, eventTimezone)");
            db.execSQL("create table reminders (_id integer primary key autoincrement, event_id, minutes)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The table is the URI's last path segment, so a query on .../events reads the events
            // table; grouping and having are not used.
            return db.query(uri.getLastPathSegment(), columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends in the new row id, so the first event comes back as
            // .../events/1; a failed insert gives id -1.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    private CalendarUtil util;

    @Before
    public void makeUtil() {
        util = new CalendarUtil(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers the provider under "com.android.calendar" and adds one calendar row per id; with
     * no ids the calendars table is empty, which reads as no account.
     */
    private SystemCalendar calendar(long... ids) {
        SystemCalendar calendar = Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        for (long id : ids) {
            calendar.db.execSQL("insert into calendars (_id) values (?)", new Object[]{id});
        }
        return calendar;
    }

    /**
     * Start time, reminder of 30 minutes and description are the same for every event, so only
     * title, end and location tell events apart.
     */
    private static CalendarEventEntity visit(String title, long end, String location) {
        CalendarEventEntity event = new CalendarEventEntity();
        event.setTitle(title);
        event.setDescripition("王建国-链家地产 13911110001");
        event.setLocation(location);
        event.setStartTime(1000000L);
        event.setEndTime(end);
        event.setRemindTime(30);
        return event;
    }

    /**
     * Reads column 0 of the first row; it expects the query to return at least one row.
     */
    private static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    @Test
    public void anEventGoesIntoTheFirstCalendarWithItsReminder() {
        // With calendars 7 and 9 present, the event must go to 7, the first one.
        SystemCalendar calendar = calendar(7, 9);
        assertTrue(util.addEvent(visit("带客看房 望京花园", 2800000L, "望京花园")));
        // Calendar, title, start time and alarm flag are joined with "|" so one assertion checks
        // them all.
        assertEquals("7|带客看房 望京花园|1000000|1", one(calendar.db,
                "select calendar_id || '|' || title || '|' || dtstart || '|' || hasAlarm from events"));
        // The reminder points at the stored event's own id and keeps the 30 minutes from the
        // event.
        assertEquals(one(calendar.db, "select _id from events") + "|30",
                one(calendar.db, "select event_id || '|' || minutes from reminders"));
    }

    @Test
    public void withoutACalendarAccountNothingIsAdded() {
        SystemCalendar calendar = calendar();
        assertFalse(util.addEvent(visit("带客看房 望京花园", 2800000L, "望京花园")));
        // Without a calendar row, addEvent returns false, shows this toast and writes no event.
        assertEquals("没有绑定账号", ShadowToast.getTextOfLatestToast());
        assertEquals("0", one(calendar.db, "select count(*) from events"));
    }

    @Test
    public void theSameEventIsKnownByTimesPlaceAndDescriptionNotTitle() {
        calendar(7);
        util.addEvent(visit("带客看房 望京花园", 2800000L, "望京花园"));
        // A different title still matches when start, end, location and description are the same.
        assertTrue(util.isOwnThisCalendarEvent(visit("实勘 望京花园", 2800000L, "望京花园")));
        // A different end time, 3600000 instead of 2800000, is no match.
        assertFalse(util.isOwnThisCalendarEvent(visit("带客看房 望京花园", 3600000L, "望京花园")));
        // A null location is no match against the stored location.
        assertFalse(util.isOwnThisCalendarEvent(visit("带客看房 望京花园", 2800000L, null)));
    }

    @Test
    public void withoutACalendarProviderNoEventIsKnown() {
        // No provider is registered in this test, so the lookup finds no event.
        assertFalse(util.isOwnThisCalendarEvent(visit("带客看房 望京花园", 2800000L, "望京花园")));
    }
}
