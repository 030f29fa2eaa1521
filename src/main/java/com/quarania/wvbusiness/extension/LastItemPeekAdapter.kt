/*
 * Deserializes only the last item of an array, so [a, b, c] reads as c and an empty array throws;
 * any other element is handed to the context as is.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LastItemPeekAdapter<T> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        if (json != null && json.isJsonArray) {
            return context?.deserialize(json.asJsonArray.last(), typeOfT)
        }

        return context?.deserialize(json, typeOfT)
    }
}
