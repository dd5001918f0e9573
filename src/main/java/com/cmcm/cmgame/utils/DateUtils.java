package com.cmcm.cmgame.utils;

import java.util.Calendar;

public final class DateUtils {
    public static final DateUtils instance = new DateUtils();

    private DateUtils() {
    }

    /**
     * Whether the time falls on today's calendar date, in the device's time zone.
     */
    public final boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        // Year and day of year are checked together; day of year alone would also match the same
        // day in another year.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }
}
