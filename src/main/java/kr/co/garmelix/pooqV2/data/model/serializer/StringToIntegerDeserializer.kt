/*
 * Gson adapter for integer fields that arrive as JSON strings: reading parses the text with a
 * fallback of 0, and writing sends the number back as a string.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StringToIntegerDeserializer : JsonDeserializer<Int>,JsonSerializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int {
        // Empty or unparsable text becomes 0, for example "42" gives 42, while "" and "4.2" give
        // 0.
        if (json?.asString?.isNotEmpty() == true) {
            return try{
                json.asString.toInt()
            }catch (e: Exception){
                0
            }
        }else{
            return 0
        }
    }

    override fun serialize(
        src: Int?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        // Writes 7 as "7"; a null value is written as "0".
        return context.serialize(src?.toString() ?: "0")
    }
}
