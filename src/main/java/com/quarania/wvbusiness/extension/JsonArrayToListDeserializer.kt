/*
 * A Gson deserializer that turns a JSON array into a list of strings and returns an empty list for
 * null or non-array input.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonArrayToListDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<String> {
        try {
            // toString gives each item's JSON text, so a string item keeps its quotes. asJsonArray
            // throws on non-arrays, and that exception is caught below.
            return json?.asJsonArray?.map { it.toString() } ?: listOf()
        } catch (e: Exception) {
            return listOf()
        }
    }
}
