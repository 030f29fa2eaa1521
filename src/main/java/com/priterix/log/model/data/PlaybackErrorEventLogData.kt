/*
 * Holds one error event and writes it as the JSON placed under "info" in error payloads. Value
 * equality and hashing cover all five fields.
 */
package com.priterix.log.model.data

import com.google.gson.JsonObject

class PlaybackErrorEventLogData(
    private val isLoading: Boolean,
    private val retryCount: Int,
    private val categoryCode: Int,
    private val reasonCode: Int,
    private val occurredTimestamp: String,
) {
    fun toJsonObject(): JsonObject {
        val json = JsonObject()

        json.addProperty("is_loading", isLoading)
        // retry_count and is_loading are written as a JSON number and a JSON boolean, while the
        // code and the time are strings.
        json.addProperty("retry_count", retryCount)
        // Category and reason are joined into one string with a pipe, so category 3 and reason 14
        // give "3|14". They can be read back only by splitting on the pipe.
        json.addProperty("code", "$categoryCode|$reasonCode")
        json.addProperty("occurred_time", occurredTimestamp)

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackErrorEventLogData) return false

        if (isLoading != other.isLoading) return false
        if (retryCount != other.retryCount) return false
        if (categoryCode != other.categoryCode) return false
        if (reasonCode != other.reasonCode) return false
        if (occurredTimestamp != other.occurredTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + retryCount.hashCode()
        result = 31 * result + categoryCode.hashCode()
        result = 31 * result + reasonCode.hashCode()
        result = 31 * result + occurredTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackErrorEventLogData(isLoading=$isLoading, retryCount=$retryCount, categoryCode=$categoryCode, " +
                "reasonCode=$reasonCode, occurredTimestamp=$occurredTimestamp)"
    }
}
