/*
 * Gson adapter that reads a JSON string into an OkHttp HttpUrl and writes an HttpUrl back out as
 * its string form.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.lang.reflect.Type

class UrlSerializer : JsonDeserializer<HttpUrl>, JsonSerializer<HttpUrl> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HttpUrl? {
        // A null element gives null, but toHttpUrl throws IllegalArgumentException for text that
        // is not a valid http or https URL, and nothing here catches it.
        return json?.asString?.let { it.toHttpUrl() }
    }

    override fun serialize(
        src: HttpUrl?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // A null url is passed on as a null String, which the context writes as JSON null.
        return context.serialize(src?.toString())
    }
}
