/*
 * Maps epoch-millisecond Long fields to and from timestamp strings with seconds and a numeric zone
 * offset, formatting in Asia/Seoul time.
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
class LogTimeStampAdapter : JsonSerializer<Long>, JsonDeserializer<Long> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Long {
        // The offset in the text decides the instant, so "12:00:00+0000" and "21:00:00+0900" on
        // the same day parse alike; null, empty or unparseable text, including text without an
        // offset, yields 0.
        try {
            json?.asString?.let {
                if (it.isNotEmpty()) {
                    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA)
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
        // Milliseconds are dropped and, for Seoul, the offset is written in the form +0900;
        // getCurrentDate uses the same pattern.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA)
        format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        // return time stamp string
        return context.serialize(format.format(src))
    }
}
