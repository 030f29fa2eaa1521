/*
 * Maps epoch-millisecond Long fields to and from day-only "yyyy-MM-dd" strings, read and written
 * in the Asia/Seoul zone so the result does not depend on the device time zone.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/*
 * API 로그용 타임스탬프 포맷터
 */
class LogDateStampAdapter : JsonSerializer<Long>, JsonDeserializer<Long> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Long {
        // A parsed day lands at Seoul midnight, 32,400,000 ms (nine hours) before UTC midnight of
        // that day; null, empty or unparseable text yields 0.
        try {
            json?.asString?.let {
                if (it.isNotEmpty()) {
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                    df.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                    return df.parse(it).time
                }
            }
        } catch (_: Exception) {
            // Nothing
        }

        return 0L
    }

    override fun serialize(
        src: Long?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement? {
        // Only the day survives a round trip, so any time within a day serializes to the same
        // string as that day's midnight.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
        format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        return context.serialize(format.format(src))
    }
}
