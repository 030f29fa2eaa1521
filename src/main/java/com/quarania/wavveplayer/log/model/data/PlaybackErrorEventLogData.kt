/*
 * Serializes a playback error event, including its retry count, into a log JSON object.
 */
package com.quarania.wavveplayer.log.model.data

import com.google.gson.JsonObject

data class PlaybackErrorEventLogData(
    val isLoading: Boolean,
    val retryCount: Int,
    val categoryCode: Int,
    val reasonCode: Int,
    val occurredTimestamp: String
) {
    fun toJson(): JsonObject =
        JsonObject().apply {
            addProperty("is_loading", isLoading)
            addProperty("retry_count", retryCount)
            // Category and reason are joined by a pipe, so 120 and 7001 give "120|7001".
            addProperty("code", "$categoryCode|$reasonCode")
            addProperty("occurred_time", occurredTimestamp)
        }
}
