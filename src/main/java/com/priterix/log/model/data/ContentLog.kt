package com.priterix.log.model.data

import com.google.gson.JsonObject

/**
 * The "info" object of an ABR event.
 */
class ContentLog(
    private val occurredTimestamp: String,
) {
    fun toJsonObject(): JsonObject {
        val json = JsonObject()

        json.addProperty("occurred_time", occurredTimestamp)

        return json
    }
}
