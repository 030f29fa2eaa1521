/*
 * Turns any JSON array into null so a field expecting one object tolerates an array, and hands
 * every other element to the context as the same type.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SingleObjectDeserializer<T> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        if (json?.isJsonArray == true) {
            return null
        }

        return context?.deserialize(json, typeOfT)
    }
}
