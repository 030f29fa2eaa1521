/*
 * Deserializes a JSON object into its compact JSON text, for string fields that arrive as nested
 * objects; null input or any non-object element, whose conversion throws, yields an empty string.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonObjectToStringDeserializer : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        try {
            json?.asJsonObject?.toString()?.let {
                return it
            }
        } catch (_: Exception) {
            // Nothing
        }

        return ""
    }
}
