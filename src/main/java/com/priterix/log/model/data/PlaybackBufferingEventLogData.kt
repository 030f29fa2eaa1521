/*
 * Holds one buffering event and writes it as the JSON placed under "info" in buffering payloads.
 * Equality and hashing use all three fields, so two events match only when flag, time and duration
 * all agree.
 */
package com.priterix.log.model.data

import com.google.gson.JsonObject

class PlaybackBufferingEventLogData(
    private val isLoading: Boolean,
    private val occurredTimestamp: String,
    private val durationMs: Long
) {
    fun toJsonObject(): JsonObject {
        val json = JsonObject()

        json.addProperty("is_loading", isLoading)
        json.addProperty("occurred_time", occurredTimestamp)
        // Duration is written as text while is_loading stays a JSON boolean, so 1500 becomes
        // "1500". Zero stays "0" here, because toNonZeroString is not used.
        json.addProperty("duration", durationMs.toString())

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackBufferingEventLogData) return false

        if (isLoading != other.isLoading) return false
        if (occurredTimestamp != other.occurredTimestamp) return false
        if (durationMs != other.durationMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + occurredTimestamp.hashCode()
        result = 31 * result + durationMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackBufferingEventLogData(isLoading=$isLoading, occurredTimestamp=$occurredTimestamp, " +
                "durationMs=$durationMs)"
    }
}
