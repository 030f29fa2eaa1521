/*
 * Records one bitrate event tagged ERROR from the core's stored bitrates and playback id plus the
 * snapshot position, buffer values and selected audio bitrate; it differs from the buffering
 * variant only in that tag.
 */
package com.priterix.player.core

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.priterix.log.PlaybackEventType
import com.priterix.utils.TrackUtils

/** Action step that records error-time bitrate and buffer metrics into the logger. */
internal class LogPlaybackMetrics(
    private val core: PlayerCore,
    private val tracks: Tracks?,
    private val position: Long,
    private val bitrate: Long,
    private val bufferedPosition: Long,
    private val totalBufferedDuration: Long
) {
    fun invoke() {
        // Falls back to 0 when no selected audio format is found.
        val selectedAudioBitrate = TrackUtils.findSelectedFormat(
            C.TRACK_TYPE_AUDIO, tracks
        )?.bitrate?.toLong() ?: 0L

        core.logger.recordBitrateEvent(
            PlaybackEventType.ERROR,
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
