/*
 * Serializes an ABR event's timestamp into a Gson JSON object under the occurred_time key.
 */
package com.quarania.wavveplayer.log.model.data

import com.google.gson.JsonObject

data class PlaybackAbrEventLogData(
    val occurredTimestamp: String
) {
    fun toJson(): JsonObject =
        JsonObject().apply {
            addProperty("occurred_time", occurredTimestamp)
        }
}
