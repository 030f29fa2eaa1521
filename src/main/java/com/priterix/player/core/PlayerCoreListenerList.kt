/*
 * Groups the media3 listener implementations a player attaches to its media source, video
 * renderer, data sources and DRM sessions. MediaSourceListener sends each downstream format change
 * to the video or audio callback and records every loaded media segment with its start and end
 * time. getSegmentMetrics later looks a playback position up in that record, and release empties
 * it. VideoFrameListener keeps a text summary of the latest frame's format for polling from
 * another thread. The transfer and DRM listeners add no behaviour of their own.
 */
package com.priterix.player.core

import android.media.MediaFormat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.priterix.player.model.SegmentMetrics

/**
 * The media3 listeners that PlayerCore registers on its media source, renderer, data source and
 * DRM sessions.
 */
@UnstableApi
object PlayerCoreListenerList {

    /**
     * Reports the formats the source switches to and keeps the segments it has loaded, for the
     * debug view.
     */
    class MediaSourceListener(
        private val onVideoFormatChanged: (Format) -> Unit,
        private val onAudioFormatChanged: (Format) -> Unit,
    ) : MediaSourceEventListener {
        /**
         * segments and segmentTimes are parallel: index i of each describes the same load, so both
         * are changed together under the lock on segments. They grow with every media load until
         * release.
         */
        private val segments = mutableListOf<SegmentMetrics>()
        private val segmentTimes = mutableListOf<Pair<Long, Long>>()

        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaLoadData
        ) {
            // A load without a track format gives nothing to report and is skipped.
            val format = mediaLoadData.trackFormat ?: return
            when (mediaLoadData.trackType) {
                C.TRACK_TYPE_VIDEO -> onVideoFormatChanged(format)
                C.TRACK_TYPE_AUDIO -> onAudioFormatChanged(format)
                // A muxed stream reports TRACK_TYPE_DEFAULT, so height decides: a 1280x720 format
                // goes to the video callback, and an audio-only format (height 0 or NO_VALUE -1)
                // goes to the audio callback. Other track types, such as text, are dropped.
                C.TRACK_TYPE_DEFAULT -> if (format.height > 0) onVideoFormatChanged(format) else onAudioFormatChanged(format)
            }
        }

        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            // Manifest, init and other non-media loads, and loads with no known start time, are
            // not recorded, so every stored range has a real start.
            if (mediaLoadData.dataType != C.DATA_TYPE_MEDIA || mediaLoadData.mediaStartTimeMs == C.TIME_UNSET) return
            val format = mediaLoadData.trackFormat
            val builder = SegmentMetrics.Builder()
                .setTrackType(mediaLoadData.dataType)
                .setUri(loadEventInfo.uri.toString())
                .setStartTime(mediaLoadData.mediaStartTimeMs.toString())
                .setEndTime(mediaLoadData.mediaEndTimeMs.toString())
                .setDuration((mediaLoadData.mediaEndTimeMs - mediaLoadData.mediaStartTimeMs).toString())
                .setSize(loadEventInfo.bytesLoaded.toString())
            // Without a format, bitrate, codec, mime and resolution stay at whatever
            // SegmentMetrics.Builder defaults to.
            format?.let {
                builder.setBitrate(it.bitrate.toString())
                    .setCodec(it.codecs ?: "")
                    .setMime(it.sampleMimeType ?: "")
                    .setResolution("${it.width}x${it.height}")
            }
            // Loads complete on a media3 thread while getSegmentMetrics may run elsewhere; adding
            // to both lists inside one lock keeps their indices aligned.
            synchronized(segments) {
                segments.add(builder.build())
                segmentTimes.add(mediaLoadData.mediaStartTimeMs to mediaLoadData.mediaEndTimeMs)
            }
        }

        /**
         * The last loaded segment that covers the position, or null.
         */
        fun getSegmentMetrics(position: Long): SegmentMetrics? = synchronized(segments) {
            // Ranges are half-open, and the last match wins. With segments 0–4000 and 4000–8000,
            // position 4000 returns the second. If the 4000–8000 segment is loaded again, its
            // newer entry is returned.
            val index = segmentTimes.indexOfLast { (start, end) -> position in start until end }
            if (index < 0) null else segments[index]
        }

        /**
         * Clears both lists under the same lock so they stay the same length.
         */
        fun release() {
            synchronized(segments) {
                segments.clear()
                segmentTimes.clear()
            }
        }
    }

    /**
     * Keeps the format of the frame about to be shown.
     */
    class VideoFrameListener : VideoFrameMetadataListener {
        /**
         * Written on the video renderer's thread and read by getFrameInfo from others; volatile
         * makes each new string visible without locking.
         */
        @Volatile
        private var frameInfo: String = ""

        override fun onVideoFrameAboutToBeRendered(
            presentationTimeUs: Long,
            releaseTimeNs: Long,
            format: Format,
            mediaFormat: MediaFormat?
        ) {
            frameInfo = "${format.width}x${format.height}@${format.frameRate}"
        }

        /**
         * Empty until the first frame is about to be rendered.
         */
        fun getFrameInfo(): String = frameInfo
    }

    /**
     * Transfers of the data sources; PlayerCore only passes it to them.
     */
    class DataSourceListener : TransferListener {
        /**
         * Every transfer callback is a no-op, so passing this listener changes no data source
         * behaviour.
         */
        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
    }

    /**
     * DRM session events; every callback keeps media3's default.
     */
    class DrmEventListener : DrmSessionEventListener
}
