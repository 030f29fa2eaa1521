/*
 * Accepts Float fields sent as JSON strings or numbers and writes them back as strings, with 0 as
 * the value for anything unreadable.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StringToFloatDeserializer : JsonDeserializer<Float>, JsonSerializer<Float> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Float {
        // "12.5" gives 12.5f; an empty string or text that toFloat rejects, such as "abc", gives
        // 0f.
        if (json?.asString?.isNotEmpty() == true) {
            try {
                return json.asString.toFloat()
            } catch (_: Exception) {
                // Nothing
            }
        }

        return 0f
    }

    /**
     * Uses Kotlin's toString, so 2f is written as "2.0".
     */
    override fun serialize(
        src: Float?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement =
        context.serialize(src?.toString() ?: "0")
}
