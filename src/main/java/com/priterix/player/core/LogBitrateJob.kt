/*
 * Writes one ABR bitrate record. It combines the core's estimated video and audio bitrates with
 * the bitrate of the video format selected in the given tracks, plus the timing and manifest
 * values the caller passes in.
 */
package com.priterix.player.core

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import com.priterix.log.PlaybackEventType
import com.priterix.utils.TrackUtils

internal class LogBitrateJob(
    private val core: PlayerCore,
    private val tracks: Tracks,
    private val timeMs: Long,
    private val bufferingMs: Long,
    private val elapsedMs: Long,
    private val lengthMs: Long,
) {
    fun invoke() {
        val playbackUrl = core.getPlaybackUrl()
        // Both estimates are read once here, so the record holds the values current at this call.
        val videoBitrate = core.videoBitrate
        val audioBitrate = core.audioBitrate
        // With no selected video format this is 0. An unknown bitrate stays Format.NO_VALUE, -1.
        val videoTrack: Format? = TrackUtils.findSelectedFormat(C.TRACK_TYPE_VIDEO, tracks)
        val videoBandwidth: Long = videoTrack?.bitrate?.toLong() ?: 0L

        // The caller's bufferingMs goes in as bufferMeanPercent unchanged, with no unit conversion
        // here.
        core.logger.recordBitrateEvent(
            type = PlaybackEventType.ABR,
            timeMs = timeMs,
            estVideoBandwidth = videoBitrate,
            estAudioBandwidth = audioBitrate,
            bufferMeanPercent = bufferingMs,
            videoBandwidth = videoBandwidth,
            playbackUrl = playbackUrl,
            manifestReadLatencyMs = elapsedMs,
            manifestContentLength = lengthMs
        )
    }
}
