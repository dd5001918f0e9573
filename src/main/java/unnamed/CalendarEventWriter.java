/*
 * Writes a calendar event through the Calendar provider in two inserts: first the event, then its
 * reminder. The reminder needs the event's row id, which is parsed from the Uri the first insert
 * returns. calendarId takes the first row the Calendars query yields, or -1 when there is none. A
 * SecurityException from the query or from either insert gives false; if the reminder insert
 * fails, the event row stays.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

public class CalendarEventWriter {

    /**
     * Adds the event, with a reminder when it begins, to the first calendar on the device. False
     * when there is no calendar, a row could not be written or the calendar permission is missing.
     */
    public static boolean addEvent(Context context, String title, String description, long begin, long end) {
        ContentResolver resolver = context.getContentResolver();
        try {
            long calendarId = calendarId(resolver);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(Events.CALENDAR_ID, calendarId);
            event.put(Events.TITLE, title);
            event.put(Events.DESCRIPTION, description);
            event.put(Events.DTSTART, begin);
            event.put(Events.DTEND, end);
            event.put(Events.HAS_ALARM, 1);
            // The provider needs a time zone for an event that is not all-day, so the device's
            // default zone is used.
            event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(Reminders.MINUTES, 0);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            return resolver.insert(Reminders.CONTENT_URI, reminder) != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    private static long calendarId(ContentResolver resolver) {
        // Try-with-resources closes the cursor; a null cursor or an empty result reads as no
        // calendar.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
