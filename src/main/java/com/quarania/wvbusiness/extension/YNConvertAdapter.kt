/*
 * Gson adapter that stores Boolean values as the strings "y" and "n".
 */
package com.quarania.wvbusiness.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class YNConvertAdapter : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    /**
     * A null Boolean is written as "n", so it reads back as false.
     */
    override fun serialize(src: Boolean?, typeOfSrc: Type?, context: JsonSerializationContext) =
        context.serialize(src?.let { if (it) "y" else "n" } ?: "n")

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): Boolean {
        var isTrue = false
        try {
            // The match ignores case, so "Y" and "y" give true and every other string gives false.
            // A JsonNull or an element with no string form throws, and the catch leaves the result
            // false.
            isTrue = "y" == json?.asString?.lowercase()
        } catch (e: Exception) {

        }
        return isTrue
    }
}
