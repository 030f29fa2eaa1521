/*
 * Converts a list of ContentTag to and from a JSON array of tag names. Reading matches each
 * primitive array entry against every ContentTag entry's tagName. Writing builds a JsonArray
 * string from the same names.
 */
package com.quarania.wvbusiness.extension

import com.datadog.android.core.persistence.Serializer
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quarania.wvbusiness.definition.ContentTag
import java.lang.reflect.Type

class ContentTagDeserializer : JsonDeserializer<List<ContentTag>>, Serializer<List<ContentTag>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<ContentTag> = mutableListOf<ContentTag>().apply {
        // Null or non-array input gives an empty list. The return leaves only the apply block, so
        // the list is still returned.
        if ((json == null) || !json.isJsonArray) {
            return@apply
        }

        val jsonArray = json.asJsonArray
        for (tag in jsonArray) {
            // Object and array entries are skipped, and so is JSON null, because it is not a
            // primitive.
            if (!tag.isJsonPrimitive) {
                continue
            }

            // Names that match no entry are dropped silently. For example, two strings where only
            // one is a known tagName give a one-item list.
            ContentTag.entries.find { it.tagName == tag.asString }?.let { contentTag ->
                add(contentTag)
            }
        }
    }

    override fun serialize(model: List<ContentTag>): String? {
        // An empty list serializes to null rather than "[]".
        if (model.isEmpty()) {
            return null
        }

        return JsonArray().let { array ->
            model.forEach { array.add(it.tagName) }
            array.toString()
        }
    }
}
