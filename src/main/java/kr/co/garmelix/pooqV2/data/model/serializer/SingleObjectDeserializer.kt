package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Returns null for any JSON array; every other element is handed to the context as typeOfT.
 */
class SingleObjectDeserializer<T> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        return json.let {

            when {
                // An array is not accepted as a single object
                it?.isJsonArray == true -> null
                // Else if its a single object don't do any array nonsense
                else -> context?.deserialize(it, typeOfT)
            }
        }
    }
}
