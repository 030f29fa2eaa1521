/*
 * Extends the library's adaptive track selection so that, after each normal selection update, it
 * watches the chosen video format's bitrate. It calls onSelectedTrackChanged once at the start of
 * each run of bitrate switches. The parent does all of the track choosing, and this subclass only
 * reads selectedFormat afterward. Its state is lastBitrate plus the bitrateChanging flag, and both
 * are checked and updated at the end of an update call.
 */
package com.priterix.player.core

import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.priterix.offline.data.toolkit.Logger
import com.google.common.collect.ImmutableList
import java.util.concurrent.atomic.AtomicInteger

@UnstableApi
class QuaraniaAdaptiveTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    type: Int,
    bandwidthMeter: BandwidthMeter,
    minDurationForQualityIncreaseMs: Int,
    maxDurationForQualityDecreaseMs: Int,
    minDurationToRetainAfterDiscardMs: Int,
    bandwidthFraction: Float,
    bufferedFractionToLiveEdgeForQualityIncrease: Float,
    adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>,
    clock: Clock,
    private val onSelectedTrackChanged: () -> Unit,
) : AdaptiveTrackSelection(
    group,
    tracks,
    type,
    bandwidthMeter,
    minDurationForQualityIncreaseMs.toLong(),
    maxDurationForQualityDecreaseMs.toLong(),
    minDurationToRetainAfterDiscardMs.toLong(),
    1279, // maxWidthToDiscard
    719, // maxHeightToDiscard
    bandwidthFraction,
    bufferedFractionToLiveEdgeForQualityIncrease,
    adaptationCheckpoints,
    clock
) {
    private val lastBitrate = AtomicInteger(-1) // 초기 상태는 -1 (기존에 없던 bitrate)
    /**
     * This is true from the first call that sees a new bitrate until a call sees the bitrate
     * unchanged, so back-to-back switches fire the callback only once.
     */
    private var bitrateChanging: Boolean = false

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<out MediaChunkIterator>
    ) {
        super.updateSelectedTrack(
            playbackPositionUs,
            bufferedDurationUs,
            availableDurationUs,
            queue,
            mediaChunkIterators
        )

        selectedFormat.containerMimeType?.let { mimeType ->
            if (!(mimeType.contains("video", true) || mimeType.contains("mpeg", true))) return@let
            val currentBitrate = selectedFormat.bitrate
            val previousBitrate = lastBitrate.get()

            // Example with calls seeing 3000000, 5000000, 2000000, 2000000 from a fresh start: the
            // first differs from -1 and fires the callback, the next two differ but the set flag
            // suppresses it, and the fourth matches and clears the flag.
            if (currentBitrate != previousBitrate) {
                if (!bitrateChanging) {
                    // Bitrate 변경 시작
                    bitrateChanging = true
                    Logger.debug(
                        "QuaraniaAdaptiveTrackSelection",
                        "ABR 시작: Bitrate 변경 감지 -> $previousBitrate -> $currentBitrate"
                    )
                    onSelectedTrackChanged()
                }
            } else {
                if (bitrateChanging) {
                    // Bitrate 변경 종료
                    bitrateChanging = false
                    Logger.debug("QuaraniaAdaptiveTrackSelection", "ABR 종료: Bitrate 안정됨 -> $currentBitrate")
                }
            }
            // **Bitrate 업데이트**
            lastBitrate.set(currentBitrate)
        }
    }
}
