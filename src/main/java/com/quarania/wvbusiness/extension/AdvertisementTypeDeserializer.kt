/*
 * Converts AdvertisementType to and from text. Gson deserialization reads a JSON string and looks
 * it up with findByType, and serialize writes the type value back out.
 */
package com.quarania.wvbusiness.extension

import com.datadog.android.core.persistence.Serializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quarania.wvbusiness.definition.AdvertisementType
import java.lang.reflect.Type

class AdvertisementTypeDeserializer : JsonDeserializer<AdvertisementType>, Serializer<AdvertisementType> {
    /**
     * A null element, or a value that findByType cannot match, yields null rather than a default.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdvertisementType? = json?.asString?.let { AdvertisementType.findByType(it) }

    override fun serialize(model: AdvertisementType): String = model.type
}
