/*
 * Builds a playback-log JSON object from a buffering event's loading flag, timestamp and duration.
 */
package com.quarania.wavveplayer.log.model.data

import com.google.gson.JsonObject

data class PlaybackBufferingEventLogData(
    val isLoading: Boolean,
    val occurredTimestamp: String,
    val durationMs: Long
) {
    fun toJson(): JsonObject =
        JsonObject().apply {
            addProperty("is_loading", isLoading)
            addProperty("occurred_time", occurredTimestamp)
            // Written as a JSON string, so 1500 becomes "1500".
            addProperty("duration", "${durationMs}")
        }
}
