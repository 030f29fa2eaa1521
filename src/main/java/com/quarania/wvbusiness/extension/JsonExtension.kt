/*
 * Converts between plain Kotlin values and Gson trees, and fills ${a.b} placeholders in template
 * strings from a JsonObject; getStringList resolves each template through getStringData.
 */
package com.quarania.wvbusiness.extension

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Each entry becomes its own object, so "id:42" gives {"id":"42"}; an entry needs a colon, and
 * text after a second colon is dropped, so "a:b:c" gives {"a":"b"}.
 */
fun List<String>.bodyListToJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    forEach {
        val element = it.split(":")
        jsonArray.add(JsonObject().apply {
            addProperty(
                element[0],
                element[1]
            )
        })
    }
    return jsonArray
}

fun JsonObject?.getStringData(property: String?): String? {
    if (property.isNullOrEmpty()) {
        return null
    }

    return try {
        val pattern = Regex("\\$\\{(.*?)\\}")
        var data: String = property

        // For {"user":{"id":"7"}}, "id=${user.id}" gives "id=7": the braces are stripped, every
        // segment but the last is walked as an object, and a missing step or a null receiver
        // yields an empty string; any exception makes the whole result null.
        pattern.findAll(property).forEach { match ->
            val path = pattern.replace(match.value, match.groupValues[1])
            val propertyItems = path.split(".")
            val propertyObject = propertyItems.dropLast(1).fold(this) { current, item ->
                current?.getAsJsonObject(item)
            }

            val propertyValue = propertyObject?.get(propertyItems.last())?.asString
            data = data.replace(match.value, propertyValue ?: "")
        }

        data
    } catch (e: Exception) {
        null
    }
}

fun JsonObject?.getStringList(properties: List<String>?): List<String>? {
    if (properties.isNullOrEmpty()) {
        return null
    }

    val propertyList = mutableListOf<String>()

    // An unresolved template becomes an empty string, so the result keeps the input's size and
    // order.
    properties.forEach {
        propertyList.add(
            getStringData(it) ?: ""
        )
    }

    if (propertyList.isNullOrEmpty()) {
        return null
    }

    return propertyList
}

fun List<Any>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    val gson = GsonBuilder().create()

    for (value in this) {
        jsonArray.add(gson.toJsonTree(value))
    }

    return jsonArray
}
