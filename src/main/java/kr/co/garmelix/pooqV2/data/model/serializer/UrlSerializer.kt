/*
 * Gson adapter that turns JSON strings into OkHttp HttpUrl values and writes them back as strings.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class UrlSerializer : JsonDeserializer<HttpUrl>,JsonSerializer<HttpUrl> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HttpUrl? {
        // toHttpUrlOrNull returns null rather than throwing for text that is not a valid http or
        // https URL, so a bad URL leaves the field null.
        return json?.asString?.toHttpUrlOrNull()
    }

    override fun serialize(src: HttpUrl?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        // Writes the URL's string form; a null src becomes JSON null.
        return context.serialize(src?.toString())
    }
}
