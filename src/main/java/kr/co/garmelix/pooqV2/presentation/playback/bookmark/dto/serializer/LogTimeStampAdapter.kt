/*
 * Gson serializer that writes epoch milliseconds as a Seoul time string with its offset, so 0
 * gives 1970-01-01 09:00:00+0900.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class LogTimeStampAdapter : JsonSerializer<Long> {
    override fun serialize(
        src: Long?,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between calls.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA).apply {
            timeZone = TimeZone.getTimeZone("Asia/Seoul")
        }
        return context.serialize(format.format(src))
    }
}
