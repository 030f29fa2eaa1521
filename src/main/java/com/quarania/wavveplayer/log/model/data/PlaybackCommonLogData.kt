/*
 * Formatting helpers for logs: non-positive numbers render as empty strings, and lists become Gson
 * JSON arrays.
 */
package com.quarania.wavveplayer.log.model.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray

fun logFormat(value: Long): String {
    // So 42 gives "42", but 0 or -5 give "".
    return if (value > 0) {
        value.toString()
    } else ""
}

fun logFormat(value: Int): String {
    return if (value > 0) {
        value.toString()
    } else ""
}

fun List<Any>.toJsonArray(): JsonArray {
    val array = JsonArray()
    val gson = GsonBuilder().create()
    for (item in this) {
        array.add(gson.toJsonTree(item))
    }
    return array
}
