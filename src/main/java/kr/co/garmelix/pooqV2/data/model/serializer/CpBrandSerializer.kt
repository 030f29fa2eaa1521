/*
 * Gson adapter for a brand list field: reading looks only at the first array element, matches it
 * exactly against each Brand value, and returns a one-element list; writing emits every brand's
 * value string.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CpBrandSerializer : JsonDeserializer<List<Brand>>,JsonSerializer<List<Brand>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Brand> {
        try {
            json?.asJsonArray?.apply {
                Brand.values().forEach {
                    // An empty array skips every comparison, so the result is INVALID.
                    if (size() > 0) {
                        // Example: ["HBO", "BBC"] yields [HBO], while ["hbo"] yields [INVALID]
                        // because this comparison is case-sensitive.
                        if (get(0).asString == it.value) {
                            return listOf(it)
                        }
                    }
                }
            }
        } catch (e:Exception) {
            // A non-array element or a non-string first entry throws inside the try; the error is
            // printed and INVALID returned.
            e.printStackTrace()
        }

        return listOf(Brand.INVALID)
    }

    override fun serialize(src: List<Brand>?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        // A null list is written as a one-item list holding INVALID's value.
        return context.serialize(src?.map { it.value } ?: listOf(Brand.INVALID.value))
    }
}
