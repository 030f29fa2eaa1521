/*
 * Accepts Long fields sent as JSON strings or numbers and writes them back as decimal strings,
 * with 0 for anything unreadable.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StringToLongDeserializer : JsonDeserializer<Long>, JsonSerializer<Long> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Long {
        // Parsing is strict, so "9223372036854775808", one past Long.MAX_VALUE, or "1e3" gives 0
        // instead of a clamped or converted value.
        if (json?.asString?.isNotEmpty() == true) {
            try {
                return json.asString.toLong()
            } catch (_: Exception) {
                // Nothing
            }
        }

        return 0
    }

    /**
     * Null is written as "0", so a missing value and zero look the same in the output.
     */
    override fun serialize(
        src: Long?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement =
        context.serialize(src?.toString() ?: "0")
}
