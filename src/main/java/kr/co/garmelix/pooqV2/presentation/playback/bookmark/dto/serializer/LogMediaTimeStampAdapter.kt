/*
 * Gson serializer that writes a Long millisecond position as an HH:MM:SS string.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Formatter
import java.util.Locale

class LogMediaTimeStampAdapter : JsonSerializer<Long> {
    private fun bookMarkStringForTime(timeMs: Long): String {
        val builder = StringBuilder()
        // Digits are formatted by the rules of the default locale.
        val formatter = Formatter(builder, Locale.getDefault())
        // Integer division drops the leftover milliseconds, and hours are not wrapped at 24, so
        // 90000000 ms gives 25:00:00.
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        builder.setLength(0)
        return formatter.format(
            "%02d:%02d:%02d", hours, minutes,
            seconds
        ).toString()
    }

    override fun serialize(
        src: Long,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement {
        return context.serialize(bookMarkStringForTime(src))
    }
}
