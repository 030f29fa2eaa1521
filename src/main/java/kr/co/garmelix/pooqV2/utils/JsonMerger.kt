/*
 * Deep-merges two org.json objects. Both are converted to Gson trees, merged with
 * mergeJsonObjects, and the pretty-printed result is parsed back into a JSONObject. The overlay
 * side wins for every key, except where both sides hold objects, which are merged key by key at
 * every depth.
 */
package kr.co.garmelix.pooqV2.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONException
import org.json.JSONObject

class JsonMerger {
    /**
     * Used as the log tag for the merged output.
     */
    private val className: String = JsonMerger::class.simpleName!!

    // Nested objects present on both sides are merged recursively.
    private fun mergeJsonObjects(
        base: JsonObject,
        overlay: JsonObject,
    ): JsonObject {
        // Keys are added to a new object, so the key sets of the two inputs are not changed.
        val result = JsonObject()
        for (entry in base.entrySet()) {
            result.add(entry.key, entry.value)
        }
        for (overlayEntry in overlay.entrySet()) {
            // A key present on both sides is merged when it holds an object on both sides.
            // Otherwise the overlay value replaces the base value.
            if (result.has(overlayEntry.key) && result[overlayEntry.key].isJsonObject &&
                overlayEntry.value.isJsonObject
            ) {
                val key = overlayEntry.key
                val asJsonObject = result[overlayEntry.key].asJsonObject
                val overlayJsonObject = overlayEntry.value.asJsonObject
                result.add(key, mergeJsonObjects(asJsonObject, overlayJsonObject))
            } else {
                // Arrays and primitives are replaced whole. Base {"a":{"x":1,"y":2},"b":[1]} with
                // overlay {"a":{"y":3},"b":[2]} gives {"a":{"x":1,"y":3},"b":[2]}.
                result.add(overlayEntry.key, overlayEntry.value)
            }
        }
        return result
    }

    @Throws(JSONException::class)
    fun mergeJson(
        source: JSONObject,
        other: JSONObject?,
    ): JSONObject {
        // A null overlay returns the same source instance, not a copy.
        if (other == null) return source
        val gson = GsonBuilder().setPrettyPrinting().create()
        val sourceJsonObject =
            JsonParser().parse(source.toString().trim()).asJsonObject
        val otherJsonObject =
            JsonParser().parse(other.toString().trim()).asJsonObject
        val jsonObject =
            mergeJsonObjects(sourceJsonObject, otherJsonObject)
        // Parsing the Gson output back through the JSONObject constructor can throw JSONException,
        // which this method declares.
        val merged = JSONObject(gson.toJson(jsonObject))
        DebugLogger.logDebug(className, "mergeJSON : $merged")
        return merged
    }
}
