/*
 * Records data about one segment or request as nullable strings: type, bitrate, index, URI, start
 * and end time, duration, size, throughput, codec, MIME type and resolution. A Builder collects
 * the values, converting the numeric type into a DataType label, and build() copies them into a
 * new SegmentInfo. That SegmentInfo is read-only through its getters and toString. Any field never
 * set stays null.
 */
package com.priterix.player.model

import com.priterix.player.utils.DataType

class SegmentInfo(builder: Builder) {
    /**
     * Holds the label produced by Builder.setTrackType, or null if the type was never set.
     */
    private var mTracyType: String?
    private var mBitrate: String?
    private var mIndex: String?
    private var mUri: String?
    private var mStartTime: String?
    private var mEndTime: String?
    private var mDuration: String?
    private var mSize: String?
    private var mThroughput: String?
    private var mCodec: String?
    private var mMime: String?
    private var mResolution: String?

    init {
        mTracyType = builder.trackType
        mBitrate = builder.bitrate
        mIndex = builder.index
        mUri = builder.uri
        mStartTime = builder.startTime
        mEndTime = builder.endTime
        mDuration = builder.duration
        mSize = builder.size
        mThroughput = builder.throughput
        mCodec = builder.codec
        mMime = builder.mime
        mResolution = builder.resolution
    }

    fun getTrackType(): String? {
        return mTracyType
    }

    fun getBitrate(): String? {
        return mBitrate
    }

    fun getIndex(): String? {
        return mIndex
    }

    fun getUri(): String? {
        return mUri
    }

    fun getStartTime(): String? {
        return mStartTime
    }

    fun getEndTime(): String? {
        return mEndTime
    }

    fun getDuration(): String? {
        return mDuration
    }

    fun getSize(): String? {
        return mSize
    }

    fun getThroughput(): String? {
        return mThroughput
    }

    fun getCodec(): String? {
        return mCodec
    }

    fun getMime(): String? {
        return mMime
    }

    fun getResolution(): String? {
        return mResolution
    }

    /**
     * Lists every field with a label in a fixed order; a null field appears as the text null.
     */
    override fun toString(): String {
        return """trackType : $mTracyType, bitrate : $mBitrate, index : $mIndex, uri : $mUri, startTime : $mStartTime, endTime : $mEndTime, duration : $mDuration, size : $mSize, throughput : $mThroughput, codec : $mCodec, mime : $mMime, Resolution : $mResolution"""
    }

    /**
     * Only trackType and mime have public setters; every other field is written through its
     * chaining setX (non-null argument) or its assignX (nullable argument, returns Unit).
     */
    class Builder {
        var trackType: String? = null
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
        var resolution: String? = null
            private set

        /**
         * Compares the int against each DataType constant's value in turn and takes the first
         * match's str. For example, DataType.MEDIA.value yields DataType.MEDIA.str, and an int
         * equal to no listed constant yields DataType.UNKNOWN.str. If two constants shared a
         * value, the one tested earlier would win.
         */
        private fun convertDataTypeToString(type: Int): String {
            // Starting from UNKNOWN guarantees that an unmatched int still gets a label instead of
            // null.
            var convertType: String = DataType.UNKNOWN.str
            if (type == DataType.UNKNOWN.value) convertType =
                DataType.UNKNOWN.str else if (type == DataType.MEDIA.value) convertType =
                DataType.MEDIA.str else if (type == DataType.MEDIA_INITIALIZATION.value) convertType =
                DataType.MEDIA_INITIALIZATION.str else if (type == DataType.DRM.value) convertType =
                DataType.DRM.str else if (type == DataType.MANIFEST.value) convertType =
                DataType.MANIFEST.str else if (type == DataType.TIME_SYNCHRONIZATION.value) convertType =
                DataType.TIME_SYNCHRONIZATION.str else if (type == DataType.AD.value) convertType =
                DataType.AD.str else if (type == DataType.MEDIA_PROGRESSIVE_LIVE.value) convertType =
                DataType.MEDIA_PROGRESSIVE_LIVE.str
            return convertType
        }

        fun setTrackType(trackType: Int): Builder {
            // Stores the label rather than the int, so getTrackType later returns this string.
            this.trackType = convertDataTypeToString(trackType)
            return this
        }

        fun setBitrate(bitrate: String): Builder {
            this.bitrate = bitrate
            return this
        }

        fun assignBitrate(bitrate: String?) {
            this.bitrate = bitrate
        }

        fun setIndex(index: String): Builder {
            this.index = index
            return this
        }

        fun assignIndex(index: String?) {
            this.index = index
        }

        fun setUri(uri: String): Builder {
            this.uri = uri
            return this
        }

        fun assignUri(uri: String?) {
            this.uri = uri
        }

        fun setStartTime(startTime: String): Builder {
            this.startTime = startTime
            return this
        }

        fun assignStartTime(startTime: String?) {
            this.startTime = startTime
        }

        fun setEndTime(endTime: String): Builder {
            this.endTime = endTime
            return this
        }

        fun assignEndTime(endTime: String?) {
            this.endTime = endTime
        }

        fun setDuration(duration: String): Builder {
            this.duration = duration
            return this
        }

        fun assignDuration(duration: String?) {
            this.duration = duration
        }

        fun setSize(size: String): Builder {
            this.size = size
            return this
        }

        fun assignSize(size: String?) {
            this.size = size
        }

        fun setThroughput(throughput: String): Builder {
            this.throughput = throughput
            return this
        }

        fun assignThroughput(throughput: String?) {
            this.throughput = throughput
        }

        fun setCodec(codec: String): Builder {
            this.codec = codec
            return this
        }

        fun assignCodec(codec: String?) {
            this.codec = codec
        }

        /**
         * mime has no assignX method; a null mime can only be set through its public property.
         */
        fun setMimeType(mime: String): Builder {
            this.mime = mime
            return this
        }

        fun setResolution(resolution: String): Builder {
            this.resolution = resolution
            return this
        }

        fun assignResolution(resolution: String?) {
            this.resolution = resolution
        }

        /**
         * Each call yields a new SegmentInfo holding the current values; the strings are
         * immutable, so later Builder changes do not affect instances already built.
         */
        fun build(): SegmentInfo {
            return SegmentInfo(this)
        }
    }
}
