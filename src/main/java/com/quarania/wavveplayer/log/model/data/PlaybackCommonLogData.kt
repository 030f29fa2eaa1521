/*
 * Builds a Gson JSON snapshot of playback state for logging. The snapshot covers the stream
 * source, the device, network bandwidth, the media position and bitrates, and the tracks listed in
 * the manifest. Each nested data class serializes itself with snake_case keys. The top-level
 * toJson calls each of these in turn to assemble one object. Most numeric values pass through
 * logFormat before being written, so formatting stays consistent across sections.
 *
 * Formatting helpers for logs: non-positive numbers render as empty strings, and lists become Gson
 * JSON arrays.
 */
package com.quarania.wavveplayer.log.model.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class PlaybackCommonLogData(
    val source: Source,
    val device: Device,
    val network: Network,
    val media: Media,
    val manifestTrackList: List<ManifestTrack>,
) {
    /**
     * Gson's JsonObject keeps insertion order, so the output keys always appear as source, device,
     * network, media, then manifest_track_list.
     */
    fun toJson(): JsonObject {
        return JsonObject().apply {
            add("source", source.toJson())
            add("device", device.toJson())
            add("network", network.toJson())
            add("media", media.toJson())
            add("manifest_track_list", manifestTrackList.toJsonArray())
        }
    }

    data class Source(
        val url: String,
        val protocol: String,
        val drmType: String,
    ) {
        fun toJson(): JsonObject {
            return JsonObject().apply {
                addProperty("url", url)
                // The Kotlin name protocol is written under the key streaming_protocol, so
                // renaming the property does not change the log schema.
                addProperty("streaming_protocol", protocol)
                addProperty("drm", drmType)
            }
        }
    }

    data class Device(
        val resolution: String,
        val hdcpLevel: String,
        val supportedFormatList: List<String>,
    ) {
        fun toJson(): JsonObject {
            return JsonObject().apply {
                addProperty("resolution", resolution)
                addProperty("hdcp_level", hdcpLevel)
                // The key is the singular supported_format even though it holds the whole list.
                add("supported_format", supportedFormatList.toJsonArray())
            }
        }
    }

    data class Network(
        val type: String,
        val bandwidth: Long,
        val minBandwidth: Long,
        val maxBandwidth: Long,
        val minBandwidthIn5Min: Long,
        val maxBandwidthIn5Min: Long,
    ) {
        fun toJson(): JsonObject {
            return JsonObject().apply {
                addProperty("type", type)
                // The bandwidth figures are collected in their own inner object first and then
                // attached under "bandwidth". As a result, the network object has exactly two
                // keys: type and bandwidth.
                JsonObject().apply {
                    addProperty("current", bandwidth.logFormat())
                    addProperty("min", minBandwidth.logFormat())
                    addProperty("max", maxBandwidth.logFormat())
                    addProperty("min_5min", minBandwidthIn5Min.logFormat())
                    addProperty("max_5min", maxBandwidthIn5Min.logFormat())
                }.let {
                    add("bandwidth", it)
                }
            }
        }
    }

    data class Media(
        val position: Long,
        val selectedQuality: String,
        val inputTrackInfo: TrackInfo,
        val outputTrackInfo: TrackInfo,
        val bufferedTimeRange: BufferedTimeRange
    ) {
        fun toJson(): JsonObject {
            return JsonObject().apply {
                // Only position is written with a plain toString, so 12345 becomes "12345", while
                // the other Long fields go through logFormat.
                addProperty("position", position.toString())
                addProperty("selected_quality", selectedQuality)
                add("input", inputTrackInfo.toJson())
                add("output", outputTrackInfo.toJson())
                add("buffer_range", bufferedTimeRange.toJson())
            }
        }

        /**
         * The same shape serves both the input and the output bitrates, so a change here alters
         * both the input and output sections.
         */
        data class TrackInfo(
            val videoBitrate: Long,
            val audioBitrate: Long
        ) {
            fun toJson(): JsonObject {
                return JsonObject().apply {
                    addProperty("video", videoBitrate.logFormat())
                    addProperty("audio", audioBitrate.logFormat())
                }
            }
        }

        data class BufferedTimeRange(
            val startTime: Long,
            val endTime: Long
        ) {
            fun toJson(): JsonObject {
                return JsonObject().apply {
                    addProperty("start_time", startTime.logFormat())
                    addProperty("end_time", endTime.logFormat())
                }
            }
        }
    }

    data class ManifestTrack(
        val mimeType: String,
        val resolution: String? = null,
        val bandwidth: Long,
    ) {
        fun toJson(): JsonObject {
            return JsonObject().apply {
                addProperty("mime_type", mimeType)
                // When resolution is null the key is left out entirely rather than written as a
                // null value, so an audio track logs only mime_type and bandwidth.
                resolution?.also { addProperty("resolution", it) }
                addProperty("bandwidth", bandwidth.logFormat())
            }
        }
    }
}

fun Long.logFormat(): String {
    // So 42 gives "42", but 0 or -5 give "".
    return if (this > 0) {
        this.toString()
    } else ""
}

fun Int.logFormat(): String {
    return if (this > 0) {
        this.toString()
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
