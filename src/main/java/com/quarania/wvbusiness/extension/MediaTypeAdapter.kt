/*
 * Reads and writes MediaType as its string code, looked up through MediaType.findByType.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.quarania.wvbusiness.definition.MediaType
import java.lang.reflect.Type

class MediaTypeAdapter : JsonDeserializer<MediaType>, JsonSerializer<MediaType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MediaType {
        // A null element or a code that findByType does not match falls back to HDR instead of
        // null.
        val mediaTypeText = json?.asString

        if (mediaTypeText != null) {
            MediaType.findByType(mediaTypeText)?.let {
                return it
            }
        }

        return MediaType.HDR
    }

    /**
     * A null value is written as the literal "HDR", mirroring the read fallback.
     */
    override fun serialize(
        src: MediaType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement =
        context.serialize(src?.type ?: "HDR")
}
