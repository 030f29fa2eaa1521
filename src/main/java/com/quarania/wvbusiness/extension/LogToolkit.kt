/*
 * Turns playback and content data into log field values: short code strings for content types and
 * labels, an HH:MM:SS duration and the current timestamp; addValue leaves a key out entirely when
 * its value is null.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.ContentType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale

internal fun JsonObject.addValue(key: String, value: String?) {
    value?.let { addProperty(key, it) }
}

/**
 * Truncates to whole seconds and does not wrap hours: 3,725,000 ms gives "01:02:05" and 90,000,000
 * ms gives "25:00:00".
 */
internal fun Long.convertMediaTime(): String {
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.getDefault())
    val totalSeconds = this / 1000

    val displayS = totalSeconds % 60
    val displayM = totalSeconds / 60 % 60
    val displayH = totalSeconds / 3600

    formatBuilder.setLength(0)
    return formatter.format("%02d:%02d:%02d", displayH, displayM, displayS).toString()
}

/**
 * Any type outside the five listed maps to "E".
 */
internal fun ContentType.getChannelType(): String {
    return when (this) {
        ContentType.MOVIE -> "M"
        ContentType.VOD, ContentType.QVOD -> "V"
        ContentType.LIVE, ContentType.TIMEMACHINE -> "L"
        else -> "E"
    }
}

/**
 * Returns an empty string, not null, for every type other than MOVIE.
 */
internal fun ContentType.getCornerId(): String? {
    return when (this) {
        ContentType.MOVIE -> "1"
        else -> ""
    }
}

/**
 * Uses the device default time zone, unlike the Seoul-fixed adapters that share this pattern.
 */
internal fun getCurrentDate(): String {
    return SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA
    ).format(Calendar.getInstance().time)
}

/**
 * Unknown labels give "-1", so the result is never null despite the nullable return type.
 */
internal fun String.getItemType(): String? {
    return when (this) {
        "100p" -> "10"
        "360p" -> "1"
        "480p" -> "3"
        "720p" -> "4"
        "1080p" -> "9"
        else -> "-1"
    }
}

internal fun ContentType.getMediaType(): String? {
    return when (this) {
        ContentType.BBLIVE, ContentType.BBTIMEMACHINE -> "BL"   // 라이프 라이브, 라이프 타임머신
        ContentType.UWV -> "UWV" // 프리뷰
        ContentType.BBHL -> "BH" // 프로그램 하이라이트
        ContentType.LM -> "LM"   // LCMS 영상
        ContentType.MOVIE, ContentType.VOD, ContentType.QVOD, ContentType.LIVE, ContentType.TIMEMACHINE -> null  // N/A
        else -> null
    }
}
