/*
 * Gson adapter for String values that turns every underscore into a hyphen in both directions, so
 * a value read and written back keeps its hyphens: ko_KR becomes ko-KR. A null value becomes an
 * empty string either way.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LanguageDeserializer : JsonDeserializer<String>, JsonSerializer<String> {
    override fun serialize(
        src: String?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src?.replace("_", "-") ?: "")
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        return json?.asString?.replace("_", "-") ?: ""
    }
}
