/*
 * Static helpers that reformat date strings, give the current time of day in milliseconds and
 * count the days between two compact dates.
 */
package kr.co.garmelix.pooqV2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatUtils {

    /**
     * Parses with the first pattern and formats with the second, both in the Korean locale. For
     * example, "1305" with "HHmm" and "HH:mm" gives "13:05". Any failure, including a null input,
     * returns the input unchanged.
     */
    public static String convertDateFormat(String date, String tagetFormat, String outputFormat) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(tagetFormat, Locale.KOREA);
            Date newDate = sdf.parse(date);
            sdf = new SimpleDateFormat(outputFormat, Locale.KOREA);
            result = sdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            result = date;
        }
        return result;
    }

    /**
     * Seconds and milliseconds are dropped, so at 13:05:40 this gives 13*3600000 + 5*60000 =
     * 47,100,000. The largest possible value, at 23:59, is 86,340,000, which fits easily in an
     * int.
     */
    public static int getTimeOfDayMillis() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + cal.get(Calendar.MINUTE) * 60 * 1000;
    }

    /**
     * The result is d2 minus d1 in whole days, truncated toward zero, so it is negative when d2 is
     * earlier. Text that does not parse as yyyyMMdd throws ParseException.
     */
    public static int daysBetween(String d1, String d2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dt1 = sdf.parse(d1);
        Date dt2 = sdf.parse(d2);
        return (int)((dt2.getTime() - dt1.getTime()) / (1000*60*60*24));
    }
}
