package ir.teltabex.app.util.persiancalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A GregorianCalendar that also tells the Solar Hijri (Persian) year of its date, in its own time
 * zone. Leap years follow the 33-year arithmetic rule, which matches the calendar for the years
 * 1178-1633 (1799-2254 AD).
 */
public class PersianCalendar extends GregorianCalendar {
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * 1 Farvardin 1405 fell on 21 March 2026.
     */
    private static final int KNOWN_YEAR = 1405;
    private static final long KNOWN_NOWRUZ = epochDay(2026, MARCH, 21);

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
    }

    public int getPersianYear() {
        long day = epochDay(get(YEAR), get(MONTH), get(DAY_OF_MONTH));
        int year = KNOWN_YEAR;
        long nowruz = KNOWN_NOWRUZ;
        while (day < nowruz) {
            year--;
            nowruz -= yearLength(year);
        }
        while (day >= nowruz + yearLength(year)) {
            nowruz += yearLength(year);
            year++;
        }
        return year;
    }

    private static int yearLength(int persianYear) {
        return (25L * persianYear + 11) % 33 < 8 ? 366 : 365;
    }

    /**
     * Days since 1970-01-01 of a Gregorian date.
     */
    private static long epochDay(int year, int month, int dayOfMonth) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, dayOfMonth);
        return utc.getTimeInMillis() / DAY;
    }
}
