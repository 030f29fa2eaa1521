// Stand-in for the horizontalcalendar library (devs.mulham): date comparisons.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public final class Utils {
    private Utils() {
    }

    /** True when both dates fall on the same day of the same year. */
    public static boolean isSameDate(Calendar date1, Calendar date2) {
        if (date1 == null || date2 == null) return false;
        return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR);
    }

    /** The time of the start of the date's day, in milliseconds. */
    public static long startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
