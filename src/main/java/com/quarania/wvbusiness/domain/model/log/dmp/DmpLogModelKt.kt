/*
 * Shared helpers for the DMP models: a timestamp for now and the conversion of rating text to a
 * numeric code.
 */
@file:JvmName("DmpLogModelKt")

package com.quarania.wvbusiness.domain.model.log.dmp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Uses the device's default time zone.
 */
internal fun currentDmpDate(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(Calendar.getInstance().time)

internal fun String?.toDmpRatingCode(): Int? {
    if (this.isNullOrBlank()) return null
    if (contains("전체")) return DmpRatingCode.ALL.value

    // Joins every digit in the text, so 15세 gives 15; text without digits returns null.
    val age = filter { it.isDigit() }
        .toString()
        .toIntOrNull() ?: return null

    // Each branch picks the band just below the next threshold, and anything at or above AGE_19's
    // value gives AGE_19.
    return when {
        age < DmpRatingCode.AGE_7.value -> DmpRatingCode.ALL.value
        age < DmpRatingCode.AGE_12.value -> DmpRatingCode.AGE_7.value
        age < DmpRatingCode.AGE_15.value -> DmpRatingCode.AGE_12.value
        age < DmpRatingCode.AGE_19.value -> DmpRatingCode.AGE_15.value
        else -> DmpRatingCode.AGE_19.value
    }
}
