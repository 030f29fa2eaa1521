/*
 * Maps ChargedType to and from a JSON string for Gson. Reading looks the string up with
 * findByType, and writing emits the type value. Both directions replace missing input with a fixed
 * fallback instead of producing null.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.quarania.wvbusiness.definition.ChargedType
import java.lang.reflect.Type

class ChargedTypeAdapter : JsonDeserializer<ChargedType>, JsonSerializer<ChargedType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChargedType {
        // A missing element or an unmatched string falls back to NotPaid, so callers never receive
        // null.
        return json?.asString?.let { ChargedType.findByType(it) } ?: ChargedType.NotPaid
    }

    override fun serialize(
        src: ChargedType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        // A null source is written as the literal "n" instead of JSON null.
        val type = src?.type ?: "n"
        return context.serialize(type)
    }
}
