/*
 * Builds a JSON record of an ad event, stamping it with the time at which toJson is called.
 */
package com.quarania.wvadplayer.internal

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal data class LogEvent(
    val adPosition: String, // 광고 위치
    val name: String? = null // 이벤트 이름
) {
    private fun getCurrentTimestamp(locale: Locale = Locale.KOREA): String {
        // The offset comes from the device's default time zone, not from the locale, for example
        // +0900 in Seoul.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", locale)
        val date = Calendar.getInstance().time

        return dateFormat.format(date)
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("ad_position", adPosition)
            addProperty("name", name ?: "")
            addProperty("occurred_time", getCurrentTimestamp())
        }
    }
}
