package com.drabenor.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a time in milliseconds, in the device's time zone.
 */
public class DateFormatUtil {

    private static Calendar at(long millis) {
        // A new Calendar each call, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, so January returns 1.
        return at(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return at(millis).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * The time of day as "HH:mm".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
