/*
 * Formats the current time, or a time some seconds ahead, as Korean-locale text with the weekday
 * in parentheses.
 */
package com.priterix.offline.data.toolkit

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateTimeUtils {

    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd(E) HH:mm:ss").withLocale(Locale("ko"))

    fun offsetTime(seconds: Long): String {
        // The time is printed and parsed back through the pattern before the seconds are added, so
        // milliseconds are lost.
        return formatter.print(formatter.parseDateTime(currentTime()).plusSeconds(seconds.toInt()))
    }

    fun currentTime(): String = formatter.print(DateTime.now())
}
