/*
 * Converts language tags between underscore and hyphen forms for Gson, applying the same
 * replacement when reading and when writing.
 */
package kr.co.garmelix.pooqV2.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * 언어 태그의 "_"를 "-"로 변환함.
 * "ko_KR" -> "ko-KR"
 */
class LanguageDeserializer : JsonDeserializer<String>, JsonSerializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): String {
        // Every underscore is replaced, not just the first, so "ko_KR" becomes "ko-KR".
        return json.asString.replace("_", "-")
    }

    override fun serialize(src: String, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.replace("_", "-"))
    }
}
