/*
 * Turns a past timestamp in milliseconds into a coarse relative-age string from the app's string
 * resources. Beyond one year, it returns the year number that PersianCalendar reports for that
 * timestamp. The constants are millisecond durations, with a month taken as exactly four weeks and
 * a year as 365 days.
 */
package ir.teltabex.app.util;

import android.content.Context;

import ir.teltabex.app.R;
import ir.teltabex.app.util.persiancalendar.PersianCalendar;

import java.util.TimeZone;

public class CalenderUtil {
    /**
     * WEEK, 604800000, still fits in an int. MONTH, 2419200000, and YEAR, 31536000000, do not,
     * hence the 4L and 365L that make those products long.
     */
    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private static final int WEEK = 7 * DAY;
    private static final long MONTH = 4L * WEEK;
    private static final long YEAR = 365L * DAY;

    /**
     * time is unboxed, so it must be non-null. Ranges are checked from shortest to longest
     * and the first match wins. A future time gives a negative difference and reads as "now".
     */
    public static String examineDate(Context context ,Long time) {
        String result = null;

        // Each branch reads the clock again, so a boundary can move by the few milliseconds
        // between reads.
        if ((System.currentTimeMillis() - time) <= MINUTE)
        {
            result = context.getResources().getString(R.string.now);
        }
        else if ((System.currentTimeMillis() - time) < 30 * MINUTE)
        {
            result = context.getResources().getString(R.string.aboutMinutes);
        }
        else if ((System.currentTimeMillis() - time) <= HOUR)
        {
            result = context.getResources().getString(R.string.aboutAnHour);
        }
        else if ((System.currentTimeMillis() - time) <= 12 * HOUR)
        {
            result = context.getResources().getString(R.string.aboutHours);
        }
        else if ((System.currentTimeMillis() - time) <= DAY)
        {
            result = context.getResources().getString(R.string.aboutADay);
        }
        else if ((System.currentTimeMillis() - time) <= 4 * DAY)
        {
            result = context.getResources().getString(R.string.aboutDays);
        }
        else if ((System.currentTimeMillis() - time) <= WEEK)
        {
            result = context.getResources().getString(R.string.aboutAWeek);
        }
        else if ((System.currentTimeMillis() - time) <= 3 * WEEK)
        {
            result = context.getResources().getString(R.string.aboutWeeks);
        }
        else if ((System.currentTimeMillis() - time) <= MONTH)
        {
            result = context.getResources().getString(R.string.aboutAMonth);
        }
        else if ((System.currentTimeMillis() - time) <= 10 * MONTH)
        {
            result = context.getResources().getString(R.string.aboutMonths);
        }
        else if ((System.currentTimeMillis() - time) <= YEAR)
        {
            result = context.getResources().getString(R.string.aboutAYear);
        }
        else
        {
            // The year is an absolute year in the default time zone, not a relative age like the
            // other branches.
            PersianCalendar persianCalendar = new PersianCalendar(time);
            persianCalendar.setTimeZone(TimeZone.getDefault());
            result = String.valueOf(persianCalendar.getPersianYear());
        }

        return result;
    }
}
