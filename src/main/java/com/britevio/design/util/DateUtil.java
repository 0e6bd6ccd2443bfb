package com.britevio.design.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DateUtil {

    /**
     * Server times in ISO form, "2024-03-01T10:15:00" (any fraction or zone suffix is ignored);
     * they are in UTC.
     */
    private static final String FORMAT_DEFAULT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Payment request dates without the "T", "2024-03-01 10:15:00", also in UTC.
     */
    public static final String FORMAT_PAYMENT = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static Date parseDate(String date) {
        return parseDate(date, FORMAT_DEFAULT);
    }

    /**
     * Parses a UTC server time in the given format; null when it does not match.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return parser.parse(date);
        } catch (ParseException e) {
            Timber.e("Cannot parse date %s with %s", date, format);
            return null;
        }
    }

    /**
     * The time in the device's time zone and language, e.g. "01 March 2024" for "dd MMMM yyyy".
     */
    public static String formatDate(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 0 for a time within the last minute, 1 for an earlier time today, 2 for any other day.
     */
    public static int isToday(long time) {
        long now = System.currentTimeMillis();
        if (now - time >= 0 && now - time < TimeUnit.MINUTES.toMillis(1)) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            return 1;
        }
        return 2;
    }
}
