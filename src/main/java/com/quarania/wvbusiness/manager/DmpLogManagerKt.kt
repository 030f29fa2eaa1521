/*
 * Builds org.json objects from attribute maps. In maps, entries with null values or non-String
 * keys are dropped, while toJsonValue recurses through iterables.
 */
@file:JvmName("DmpLogManagerKt")

package com.quarania.wvbusiness.manager

import org.json.JSONArray
import org.json.JSONObject

private fun toJsonValue(value: Any?): Any? = when (value) {
    is Map<*, *> -> JSONObject(
        value.entries
            .filter { (key, mapValue) -> key is String && mapValue != null }
            .associate { (key, mapValue) -> key as String to mapValue!! }
    )
    is Iterable<*> -> JSONArray().apply {
        // Null elements are added as null slots, so list indices stay aligned.
        value.forEach { put(if (it != null) toJsonValue(it) else null) }
    }
    else -> value
}

internal fun Map<String, Any?>.filterNotNullValues(): Map<String, Any> {
    return mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}

internal fun Map<String, Any>.toJsonObject(): JSONObject {
    return JSONObject().apply {
        forEach { (key, value) -> put(key, toJsonValue(value)) }
    }
}
