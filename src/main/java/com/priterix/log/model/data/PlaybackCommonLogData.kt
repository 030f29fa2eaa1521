/*
 * Builds the shared part of every playback log payload: source, device, network, media and the
 * manifest track list. Each nested type writes its own JSON object, and toJsonObject places these
 * under fixed keys. Each type keeps its fields private and is compared by value through
 * hand-written equals and hashCode, which fold the same fields in the same order with factor 31.
 * Numeric fields that are zero or negative are written through toNonZeroString as empty strings,
 * while position is always written as a number string.
 */
package com.priterix.log.model.data

import com.google.gson.JsonObject

/**
 * manifestTrackList is typed as List<Any> and turned into JSON by reflection through toJsonArray,
 * so its elements need no toJsonObject of their own.
 */
class PlaybackCommonLogData(
    private val source: Source,
    private val device: Device,
    private val network: Network,
    private val media: Media,
    private val manifestTrackList: List<Any>,
) {
    fun toJsonObject(): JsonObject {
        val json = JsonObject()

        json.add("source", source.toJsonObject())
        json.add("device", device.toJsonObject())
        json.add("network", network.toJsonObject())
        json.add("media", media.toJsonObject())
        // Unlike the other keys, this array is built by Gson reflection, so each element's field
        // names become its JSON keys.
        json.add("manifest_track_list", manifestTrackList.toJsonArray())

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackCommonLogData) return false

        if (source != other.source) return false
        if (device != other.device) return false
        if (network != other.network) return false
        if (media != other.media) return false
        // List equality compares element by element, so two payloads with the same tracks in a
        // different order are not equal.
        if (manifestTrackList != other.manifestTrackList) return false

        return true
    }

    /**
     * Folds the five field hashes in declaration order. It must stay in step with equals, so a
     * field added to one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + manifestTrackList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackCommonLogData(source=$source, device=$device, network=$network, media=$media, " +
                "manifestTrackList=$manifestTrackList)"
    }

    /**
     * Written as three flat string keys whose JSON names differ from the field names: protocol
     * becomes "streaming_protocol" and drmType becomes "drm".
     */
    class Source(
        private val url: String,
        private val protocol: String,
        private val drmType: String,
    ) {
        fun toJsonObject(): JsonObject {
            val json = JsonObject()

            json.addProperty("url", url)
            json.addProperty("streaming_protocol", protocol)
            json.addProperty("drm", drmType)

            return json
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Source) return false

            if (url != other.url) return false
            if (protocol != other.protocol) return false
            if (drmType != other.drmType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + protocol.hashCode()
            result = 31 * result + drmType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Source(url=$url, protocol=$protocol, drmType=$drmType)"
        }
    }

    /**
     * supportedFormatList goes through toJsonArray like the manifest list, so its elements are
     * serialized by reflection rather than by a toJsonObject method.
     */
    class Device(
        private val resolution: String,
        private val hdcpLevel: String,
        private val supportedFormatList: List<Any>,
    ) {
        fun toJsonObject(): JsonObject {
            val json = JsonObject()

            json.addProperty("resolution", resolution)
            json.addProperty("hdcp_level", hdcpLevel)
            json.add("supported_format", supportedFormatList.toJsonArray())

            return json
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Device) return false

            if (resolution != other.resolution) return false
            if (hdcpLevel != other.hdcpLevel) return false
            if (supportedFormatList != other.supportedFormatList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resolution.hashCode()
            result = 31 * result + hdcpLevel.hashCode()
            result = 31 * result + supportedFormatList.hashCode()
            return result
        }

        override fun toString(): String {
            return "Device(resolution=$resolution, hdcpLevel=$hdcpLevel, supportedFormatList=$supportedFormatList)"
        }
    }

    /**
     * Unlike its siblings this is a data class, so equals and hashCode are generated. It has no
     * toJsonObject, so Gson reflection in toJsonArray would write its private fields under
     * mimeType, resolution and bandwidth. A null resolution would be left out, because the default
     * Gson skips nulls.
     */
    data class ManifestTrack(
        private val mimeType: String,
        private val resolution: String?,
        private val bandwidth: Long,
    )

    /**
     * type sits at the top level and the bandwidth figures are nested under a "bandwidth" object;
     * the In5Min fields map to min_5min and max_5min.
     */
    class Network(
        private val type: String,
        private val bandwidth: Long,
        private val minBandwidth: Long,
        private val maxBandwidth: Long,
        private val minBandwidthIn5Min: Long,
        private val maxBandwidthIn5Min: Long,
    ) {
        fun toJsonObject(): JsonObject {
            val json = JsonObject()
            json.addProperty("type", type)

            val bandwidthJson = JsonObject()
            // Each value goes through toNonZeroString, so a bandwidth of 0 or -1 is written as ""
            // while 2500000 is written as "2500000".
            bandwidthJson.addProperty("current", bandwidth.toNonZeroString())
            bandwidthJson.addProperty("min", minBandwidth.toNonZeroString())
            bandwidthJson.addProperty("max", maxBandwidth.toNonZeroString())
            bandwidthJson.addProperty("min_5min", minBandwidthIn5Min.toNonZeroString())
            bandwidthJson.addProperty("max_5min", maxBandwidthIn5Min.toNonZeroString())
            json.add("bandwidth", bandwidthJson)

            return json
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Network) return false

            if (type != other.type) return false
            if (bandwidth != other.bandwidth) return false
            if (minBandwidth != other.minBandwidth) return false
            if (maxBandwidth != other.maxBandwidth) return false
            if (minBandwidthIn5Min != other.minBandwidthIn5Min) return false
            if (maxBandwidthIn5Min != other.maxBandwidthIn5Min) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + bandwidth.hashCode()
            result = 31 * result + minBandwidth.hashCode()
            result = 31 * result + maxBandwidth.hashCode()
            result = 31 * result + minBandwidthIn5Min.hashCode()
            result = 31 * result + maxBandwidthIn5Min.hashCode()
            return result
        }

        override fun toString(): String {
            return "Network(type=$type, bandwidth=$bandwidth, minBandwidth=$minBandwidth, maxBandwidth=$maxBandwidth, " +
                    "minBandwidthIn5Min=$minBandwidthIn5Min, maxBandwidthIn5Min=$maxBandwidthIn5Min)"
        }
    }

    /**
     * Inside this class, TrackInfo names the nested Media.TrackInfo, not the player model
     * TrackInfo that the manager imports, so the two must not be confused when building a Media.
     */
    class Media(
        private val position: Long,
        private val selectedQuality: String,
        private val inputTrackInfo: TrackInfo,
        private val outputTrackInfo: TrackInfo,
        private val bufferedTimeRange: BufferedTimeRange,
    ) {
        fun toJsonObject(): JsonObject {
            val json = JsonObject()

            // Position is written with toString, so 0 appears as "0", unlike the bitrates and
            // buffer range below, where 0 becomes an empty string.
            json.addProperty("position", position.toString())
            json.addProperty("selected_quality", selectedQuality)
            json.add("input", inputTrackInfo.toJsonObject())
            json.add("output", outputTrackInfo.toJsonObject())
            json.add("buffer_range", bufferedTimeRange.toJsonObject())

            return json
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Media) return false

            if (position != other.position) return false
            if (selectedQuality != other.selectedQuality) return false
            if (inputTrackInfo != other.inputTrackInfo) return false
            if (outputTrackInfo != other.outputTrackInfo) return false
            if (bufferedTimeRange != other.bufferedTimeRange) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + selectedQuality.hashCode()
            result = 31 * result + inputTrackInfo.hashCode()
            result = 31 * result + outputTrackInfo.hashCode()
            result = 31 * result + bufferedTimeRange.hashCode()
            return result
        }

        override fun toString(): String {
            return "Media(position=$position, selectedQuality=$selectedQuality, inputTrackInfo=$inputTrackInfo, " +
                    "outputTrackInfo=$outputTrackInfo, bufferedTimeRange=$bufferedTimeRange)"
        }

        /**
         * Holds a video and an audio bitrate; Media uses it twice, once for the input object and
         * once for the output object.
         */
        class TrackInfo(
            private val videoBitrate: Long,
            private val audioBitrate: Long,
        ) {
            fun toJsonObject(): JsonObject {
                val json = JsonObject()

                // A bitrate of 0 gives "" for that key, so video 800000 with audio 0 writes
                // {"video":"800000","audio":""}.
                json.addProperty("video", videoBitrate.toNonZeroString())
                json.addProperty("audio", audioBitrate.toNonZeroString())

                return json
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TrackInfo) return false

                if (videoBitrate != other.videoBitrate) return false
                if (audioBitrate != other.audioBitrate) return false

                return true
            }

            override fun hashCode(): Int {
                var result = videoBitrate.hashCode()
                result = 31 * result + audioBitrate.hashCode()
                return result
            }

            override fun toString(): String {
                return "TrackInfo(videoBitrate=$videoBitrate, audioBitrate=$audioBitrate)"
            }
        }

        /**
         * Both ends are written via toNonZeroString, so a range starting at 0 shows start_time as
         * "", the same as an unset value.
         */
        class BufferedTimeRange(
            private val startTime: Long,
            private val endTime: Long,
        ) {
            fun toJsonObject(): JsonObject {
                val json = JsonObject()

                json.addProperty("start_time", startTime.toNonZeroString())
                json.addProperty("end_time", endTime.toNonZeroString())

                return json
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BufferedTimeRange) return false

                if (startTime != other.startTime) return false
                if (endTime != other.endTime) return false

                return true
            }

            override fun hashCode(): Int {
                var result = startTime.hashCode()
                result = 31 * result + endTime.hashCode()
                return result
            }

            override fun toString(): String {
                return "BufferedTimeRange(startTime=$startTime, endTime=$endTime)"
            }
        }
    }
}
