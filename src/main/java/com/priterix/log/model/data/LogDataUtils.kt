/*
 * Shared formatting helpers: positive longs become text and everything else becomes empty, while
 * lists become Gson arrays built by reflection.
 */
package com.priterix.log.model.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray

fun Long.toNonZeroString(): String {
    return if (this > 0) {
        this.toString()
    } else {
        ""
    }
}

fun List<Any>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    val gson = GsonBuilder().create()

    this.forEach {
        jsonArray.add(gson.toJsonTree(it))
    }

    return jsonArray
}
