/*
 * Reads and writes StreamType as its string code, looked up through StreamType.findByType, in the
 * same way as MediaTypeAdapter.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.quarania.wvbusiness.definition.StreamType
import java.lang.reflect.Type

class StreamTypeAdapter : JsonDeserializer<StreamType>, JsonSerializer<StreamType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StreamType {
        // A null element or an unmatched code becomes StreamType.NotAvailable rather than null.
        val mediaTypeText = json?.asString

        if (mediaTypeText != null) {
            StreamType.findByType(mediaTypeText)?.let {
                return it
            }
        }

        return StreamType.NotAvailable
    }

    /**
     * A null value is written as the literal "n", so the output carries a string code even without
     * a value.
     */
    override fun serialize(
        src: StreamType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement =
        context.serialize(src?.type ?: "n")
}
