/*
 * Static helpers for the media UI: they convert dp to pixels using the display density, and turn
 * millisecond or second counts and epoch-millisecond timestamps into display strings. The
 * clock-time helpers share SimpleDateFormat instances built once with Locale.KOREA, so AM/PM
 * markers and weekday names follow that locale, while the hour fields use the default time zone.
 * The duration helpers split a count into fields padded to two or three digits, and most of them
 * return a fixed placeholder for zero.
 */
package com.evtavik.symbiote.media.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static SimpleDateFormat dateFormat_01 = new SimpleDateFormat("a hh:mm", Locale.KOREA);

    //8:10
    private static SimpleDateFormat dateFormat_02 = new SimpleDateFormat("hh:mm", Locale.KOREA);

    //yyyymmddhh24miss for live playback.
    private static SimpleDateFormat dateFormat_03 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
    //yyyy.MM.dd
    private static SimpleDateFormat dateFormat_04 = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);

    //yyyy-MM-dd
    private static SimpleDateFormat dateFormat_05 = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat dateformat_06 = new SimpleDateFormat("yyyyMMddHH");

    private static SimpleDateFormat dateformat_07 = new SimpleDateFormat("a hh:mm:ss ", Locale.KOREA);

    //yyyy.MM.dd
    private static SimpleDateFormat dateformat_08 = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);

    private static SimpleDateFormat dateformat_09 = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);

    private static SimpleDateFormat dateformat_10 = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.KOREA);


    //8:10 형태.
    private static SimpleDateFormat dateformat_24_type = new SimpleDateFormat("HH:mm", Locale.KOREA);

    //yyyy년 MM월 dd일
    private static SimpleDateFormat dateformat_korea = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);

    /**
     * Multiplies by the density and truncates toward zero, so dp 5 at density 1.5 gives 7.5,
     * returned as 7. A null context yields 0.
     */
    public static int changeDP2Pixel(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    /**
     * The context must be non-null here. For example, dp 2.5 at density 2.0 gives 5.
     */
    public static int changeDP2Pixel(Context context, double dp) {
        final double scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    //ms단위를 받아서 시간 세팅.
    static DecimalFormat mFormatter = new DecimalFormat("##00");

    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the sub-second rest. For
     * example, 3,723,500 ms gives 3723 s, which is 1 h 2 min 3 s, shown as 01:02:03. The ##00
     * pattern pads each field to at least two digits but does not cap hours, so 360,000,000 ms
     * gives 100:00:00.
     */
    public static String convertFormattedVODTimeString(int currentTimeMs) {
        int currentSec = 0;
        int currentMin = 0;
        int currentHour = 0;

        String formatTime = "";

        DecimalFormat formatter = new DecimalFormat("##00");
        if (currentTimeMs != 0) {
            currentSec = currentTimeMs / 1000 % 60;
            currentMin = currentTimeMs / 1000 % 3600 / 60;
            currentHour = currentTimeMs / 1000 / 3600;

            formatTime = formatter.format(currentHour) +
                    ":" +
                    formatter.format(currentMin) +
                    ":" +
                    formatter.format(currentSec);
        } else {
            formatTime += "00:00:00";
        }

        return formatTime;
    }


    //VOD의 재생 시간을 HH:mm:ss 형태로 변환한다.
    public static String getFormattedVODTimeString(int position) {
        // Position is in milliseconds and is handled exactly as in convertFormattedVODTimeString.
        // For example, 59,999 ms gives 00:00:59.
        int currentSec = 0;
        int currentMin = 0;
        int currentHour = 0;

        String formatTime = "";

        DecimalFormat formatter = new DecimalFormat("##00");
        if (position != 0) {
            currentSec = position / 1000 % 60;
            currentMin = position / 1000 % 3600 / 60;
            currentHour = position / 1000 / 3600;

            formatTime = formatter.format(currentHour) +
                    ":" +
                    formatter.format(currentMin) +
                    ":" +
                    formatter.format(currentSec);
        } else {
            formatTime += "00:00:00";
        }

        return formatTime;
    }

    //재생 시간(초)을 mm:ss 형태로 변환한다.
    public static String getStringClipTime(int duration) {
        // Duration is in seconds. The first field is duration / 60 and the second is duration %
        // 60, each padded by hand, so 125 gives 02:05 and 6000 gives 100:00. Zero or a negative
        // value returns 00:00.
        if (duration > 0) {
            int hours = duration / 60;
            int seconds = duration % 60;

            return ((hours < 10) ? "0" + hours : String.valueOf(hours)) +
                    ":" +
                    ((seconds < 10) ? "0" + seconds : String.valueOf(seconds));
        } else {
            return "00:00";
        }
    }

    //Generate time string for TimeShift.
    public static String getTimeShiftTimeText(int position) {
        // Shows only whole minutes, padded to three digits, followed by the fixed suffix. For
        // example, 125,000 ms gives 002분전. There is no special case for zero, so 0 gives 000분전.
        String formattedTime = "";
        int currentMinute = position / 1000 / 60;
        formattedTime = String.format("%03d", currentMinute) + "분전";
        return formattedTime;
    }


    /**
     * Uses the shared mFormatter instead of a new one per call. The preset default lets zero fall
     * straight through to 00:00:00.
     */
    public static String getVODTimeFormatter(int position) {
        int currentSec = 0;
        int currentMin = 0;
        int currentHour = 0;

        String formatTime = "00:00:00";

        if (position != 0) {
            currentSec = position / 1000 % 60;
            currentMin = position / 1000 % 3600 / 60;
            currentHour = position / 1000 / 3600;

            formatTime = mFormatter.format(currentHour) +
                    ":" +
                    mFormatter.format(currentMin) +
                    ":" +
                    mFormatter.format(currentSec);
        }

        return formatTime;
    }

    /**
     * Produces a 14-digit yyyyMMddHHmmss string with 24-hour hours. A non-positive time returns
     * 00:00 instead.
     */
    public static String getStringLiveTime(long time) {
        if (time > 0) {
            Date date = new Date(time);
            return dateFormat_03.format(date).toString();
        } else {
            return "00:00";
        }
    }

    /**
     * In this range label, the start has the AM/PM marker and 12-hour hh:mm, and the end has hh:mm
     * without a marker.
     */
    public static String getStringDate_ahhmmhhmm(long fromTime, long toTime) {
        Date date = new Date(fromTime);
        Date date2 = new Date(toTime);
        return dateFormat_01.format(date).toString() + " ~ " + dateFormat_02.format(date2).toString();
    }

    /**
     * Both ends carry the AM/PM marker.
     */
    public static String getStringDate_ahhmmahhmm(long fromTime, long toTime) {

        Date date = new Date(fromTime);
        Date date2 = new Date(toTime);
        return dateFormat_01.format(date).toString() + " ~ " + dateFormat_01.format(date2).toString();
    }

    public static String getStringDate_HHmmHHmm(long fromTime, long toTime) {

        Date date = new Date(fromTime);
        Date date2 = new Date(toTime);
        return dateformat_24_type.format(date).toString() + " ~ " + dateformat_24_type.format(date2).toString();
    }

    /**
     * Uses the 24-hour HH:mm pattern, and a non-positive time returns 00:00.
     */
    public static String getStringDate_hhmm(long time) {
        if (time > 0) {
            Date date = new Date(time);
            return dateformat_24_type.format(date).toString();
        } else {
            return "00:00";
        }
    }

    public static String getStringDate_ahhmm() {
        Date date = new Date(System.currentTimeMillis());
        return dateFormat_01.format(date).toString();
    }

    /**
     * A non-positive time returns 00:00 without a marker.
     */
    public static String getStringDate_ahhmm2(long time) {
        if (time > 0) {
            Date date = new Date(time);
            return dateFormat_01.format(date).toString();
        } else {
            return "00:00";
        }
    }
}
