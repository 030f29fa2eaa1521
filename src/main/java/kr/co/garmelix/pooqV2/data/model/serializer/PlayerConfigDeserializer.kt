package kr.co.garmelix.pooqV2.data.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * playerconfig: 문자열 배열이면 그대로, 문자열 하나면 한 항목의 목록, 없거나 null 이면 빈 목록.
 * 배열 안의 객체는 JSON 문자열로 담는다.
 */
class PlayerConfigDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<String> =
        when {
            json == null || json.isJsonNull -> emptyList()
            json.isJsonArray -> json.asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.toString() }
            json.isJsonPrimitive -> listOf(json.asString)
            else -> listOf(json.toString())
        }
}
