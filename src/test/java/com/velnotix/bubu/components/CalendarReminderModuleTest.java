/*
 * Feeds the content resolver a one-row calendars cursor, then checks that CalendarReminderModule
 * reports it can add events and that addCalendarEvent inserts an event into that calendar followed
 * by an alert reminder. Start and end times arrive as strings of epoch milliseconds and must be
 * stored as longs.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.velnotix.bubu.AppRun.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CalendarReminderModuleTest {

  @Test
  public void addsTheEventWithAReminderToTheFirstCalendar() {
    AppRun.start();
    RoboCursor calendars = new RoboCursor();
    calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
    // One calendar, with _ID 7; the inserted event's CALENDAR_ID must pick up that value.
    calendars.setResults(new Object[][]{{7L}});
    ContentResolver resolver = AppRun.context().getContentResolver();
    shadowOf(resolver).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
    CalendarReminderModule module = AppRun.context().getNativeModule(CalendarReminderModule.class);

    TestPromise can = new TestPromise();
    module.canAddCalendarEvent(can);
    assertEquals(true, can.value);

    TestPromise added = new TestPromise();
    // End minus start is 3,600,000 ms, one hour; both are given as strings and have to be parsed
    // to long.
    module.addCalendarEvent("Walk", "Daily steps", "1700000000000", "1700003600000", added);
    assertEquals(true, added.value);

    List<InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
    // Exactly two inserts, in order: the event first, then its reminder.
    assertEquals(2, inserts.size());
    assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
    ContentValues event = inserts.get(0).getContentValues();
    assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
    assertEquals("Walk", event.getAsString(CalendarContract.Events.TITLE));
    assertEquals("Daily steps", event.getAsString(CalendarContract.Events.DESCRIPTION));
    assertEquals(1700000000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
    assertEquals(1700003600000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
    assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
    // Of the reminder's values, only its method is checked, and it must be an alert.
    assertEquals(CalendarContract.Reminders.METHOD_ALERT,
        (int) inserts.get(1).getContentValues().getAsInteger(CalendarContract.Reminders.METHOD));
  }
}
