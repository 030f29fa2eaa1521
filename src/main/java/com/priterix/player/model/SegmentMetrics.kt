/*
 * Collects details of one segment as nullable strings through a fluent Builder, then fixes them in
 * a SegmentMetrics whose toString prints all twelve fields in a set comma-separated order. Each
 * Builder setter stores its argument and returns the builder so calls can be chained, and build
 * hands the builder to the constructor, which reads every value once. The track type is the only
 * value not given as text: setTrackType takes an Int and turns it into a label by comparing it
 * with the value of each ErrorCategory entry.
 */
package com.priterix.player.model

import com.priterix.player.utils.ErrorCategory

/**
 * Fields never set on the builder stay null. Five of them are private and reach callers only
 * through toString.
 */
class SegmentMetrics(builder: Builder) {
    private val trackType: String? = builder.trackType
    val bitrate: String? = builder.bitrate
    val index: String? = builder.index
    val uri: String? = builder.uri
    val startTime: String? = builder.startTime
    val endTime: String? = builder.endTime
    val duration: String? = builder.duration
    private val size: String? = builder.size
    private val throughput: String? = builder.throughput
    private val codec: String? = builder.codec
    val mime: String? = builder.mime
    private val resolution: String? = builder.resolution

    /**
     * Every field starts as null. Setters may be called in any order or more than once, and the
     * last call wins.
     */
    class Builder {
        var trackType: String? = null
            private set
        var bitrate: String? = null
            private set
        var index: String? = null
            private set
        var uri: String? = null
            private set
        var startTime: String? = null
            private set
        var endTime: String? = null
            private set
        var duration: String? = null
            private set
        var size: String? = null
            private set
        var throughput: String? = null
            private set
        var codec: String? = null
            private set
        var mime: String? = null
            private set
        var resolution: String? = null
            private set

        /**
         * Only the resolved label is stored, so the raw Int passed in is not kept in the built
         * object.
         */
        fun setTrackType(type: Int): Builder {
            trackType = resolveRequestType(type)
            return this
        }
        fun setResolution(resolution: String): Builder {
            this.resolution = resolution
            return this
        }
        fun setThroughput(throughput: String): Builder {
            this.throughput = throughput
            return this
        }
        fun setSize(size: String): Builder {
            this.size = size
            return this
        }
        fun setDuration(duration: String): Builder {
            this.duration = duration
            return this
        }
        fun setStartTime(startTime: String): Builder {
            this.startTime = startTime
            return this
        }
        fun setEndTime(endTime: String): Builder {
            this.endTime = endTime
            return this
        }
        fun setIndex(index: String): Builder {
            this.index = index
            return this
        }
        fun setCodec(codec: String): Builder {
            this.codec = codec
            return this
        }
        fun setMime(mime: String): Builder {
            this.mime = mime
            return this
        }
        fun setBitrate(bitrate: String): Builder {
            this.bitrate = bitrate
            return this
        }
        fun setUri(uri: String): Builder {
            this.uri = uri
            return this
        }

        /**
         * Compares type with each entry's value in the fixed order below and returns the str of
         * the first entry that matches.
         */
        private fun resolveRequestType(type: Int): String? {
            if (type == ErrorCategory.UNKNOWN.value) {
                return ErrorCategory.UNKNOWN.str
            } else if (type == ErrorCategory.MEDIA.value) {
                return ErrorCategory.MEDIA.str
            } else if (type == ErrorCategory.MEDIA_INITIALIZATION.value) {
                return ErrorCategory.MEDIA_INITIALIZATION.str
            } else if (type == ErrorCategory.DRM.value) {
                return ErrorCategory.DRM.str
            } else if (type == ErrorCategory.MANIFEST.value) {
                return ErrorCategory.MANIFEST.str
            } else if (type == ErrorCategory.TIME_SYNCHRONIZATION.value) {
                return ErrorCategory.TIME_SYNCHRONIZATION.str
            } else if (type == ErrorCategory.AD.value) {
                return ErrorCategory.AD.str
            } else if (type == ErrorCategory.MEDIA_PROGRESSIVE_LIVE.value) {
                return ErrorCategory.MEDIA_PROGRESSIVE_LIVE.str
            }
            // Any Int that matches none of the listed values falls back to the UNKNOWN label, so
            // setTrackType accepts every Int without failing.
            return ErrorCategory.UNKNOWN.str
        }

        /**
         * Each call returns a new SegmentMetrics from the builder's current values, so the same
         * builder can be changed with more setters and built again.
         */
        fun build(): SegmentMetrics {
            return SegmentMetrics(this)
        }
    }

    /**
     * Unset fields print as the text null. For example, a builder given only setBitrate("800")
     * produces "trackType : null, bitrate : 800, index : null" and so on through the remaining
     * fields.
     */
    override fun toString(): String {
        return ("trackType : $trackType" +
                ", bitrate : $bitrate" +
                ", index : $index" +
                ", uri : $uri" +
                ", startTime : $startTime" +
                ", endTime : $endTime" +
                ", duration : $duration" +
                ", size : $size" +
                ", throughput : $throughput" +
                ", codec : $codec" +
                ", mime : $mime" +
                ", Resolution : $resolution")
    }
}
