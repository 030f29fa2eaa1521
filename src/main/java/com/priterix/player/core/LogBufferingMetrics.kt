/*
 * Records one bitrate event tagged BUFFERING, combining the core's stored bitrates and playback id
 * with the snapshot position, buffer values and the currently selected audio format's bitrate.
 */
package com.priterix.player.core

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.priterix.log.PlaybackEventType
import com.priterix.utils.TrackUtils

/** Action step that records buffering metrics into the logger. */
internal class LogBufferingMetrics(
    private val core: PlayerCore,
    private val tracks: Tracks?,
    private val position: Long,
    private val bitrate: Long,
    private val bufferedPosition: Long,
    private val totalBufferedDuration: Long
) {
    fun invoke() {
        // No selected audio format gives 0; a Media3 Format.NO_VALUE bitrate would pass through as
        // -1.
        val selectedAudioBitrate =
            TrackUtils.findSelectedFormat(C.TRACK_TYPE_AUDIO, tracks)?.bitrate?.toLong() ?: 0L

        core.logger.recordBitrateEvent(
            PlaybackEventType.BUFFERING,
            position,
            core.videoBitrate,
            core.audioBitrate,
            bitrate,
            selectedAudioBitrate,
            core.playbackId,
            bufferedPosition,
            totalBufferedDuration
        )
    }
}
