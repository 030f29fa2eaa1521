/*
 * Gson adapter for CTA: reading compares the JSON string to each constant's value exactly, so it
 * is case-sensitive unlike CTA.findByValue, and returns INVALID on no match.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CTASerializer : JsonDeserializer<CTA>,JsonSerializer<CTA> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CTA {
        CTA.values().forEach {
            // A null element gives null here, which equals no value, so the loop ends and INVALID
            // is returned.
            if (json?.asString == it.value) {
                return it
            }
        }
        return CTA.INVALID
    }

    override fun serialize(src: CTA?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        return context.serialize(src?.value ?: CTA.INVALID)
    }
}
