/*
 * Extends Media3 adaptive track selection to detect when the selected bitrate of a video or MPEG
 * stream starts changing, and calls a callback once for each such run of changes. On each
 * updateSelectedTrack call, the base class chooses a track first. The chosen format's bitrate is
 * then compared with the one stored from the previous call. This toggles an active flag and logs
 * the start and end of adaptation.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.google.common.collect.ImmutableList
import com.quarania.wavveplayer.toolkit.PlayerLogUtils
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
    adaptationCheckpoints: ImmutableList<AdaptationCheckpoint>,
    clock: Clock,
    private val onSelectedTrackChanged: () -> Unit
) : AdaptiveTrackSelection(
    group,
    tracks,
    type,
    bandwidthMeter,
    minDurationForQualityIncreaseMs.toLong(),
    maxDurationForQualityDecreaseMs.toLong(),
    minDurationToRetainAfterDiscardMs.toLong(),
    1279,
    719,
    bandwidthFraction,
    bufferedFractionToLiveEdgeForQualityIncrease,
    adaptationCheckpoints,
    clock
) {

    private var abrActive = false
    /**
     * Starts at -1, so a first selection with a known bitrate counts as a change. For bitrates
     * 3000, 3000, 5000, 2000, 2000 across calls: call one starts ABR and fires the callback, call
     * two ends it, call three fires again, call four changes but stays active without firing, and
     * call five ends it.
     */
    private var lastSelectedVideoFormatBitrate = AtomicInteger(-1)

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<out MediaChunkIterator>,
    ) {
        // Runs first so that selectedFormat holds the choice made in this call.
        super.updateSelectedTrack(
            playbackPositionUs,
            bufferedDurationUs,
            availableDurationUs,
            queue,
            mediaChunkIterators
        )

        // MimeType 에 video 또는 mpeg가 포함된 경우에만 Bitrate 변경 감지
        selectedFormat.containerMimeType?.let {
            // This return leaves the whole method, so non-video formats never update the stored
            // bitrate; a null container MIME type skips tracking entirely.
            if (!it.contains("video", ignoreCase = true) && !it.contains("mpeg", ignoreCase = true)) return
            if (selectedFormat.bitrate != lastSelectedVideoFormatBitrate.get()) {
                if (!abrActive) {
                    abrActive = true
                    PlayerLogUtils.d(
                        TAG,
                        "ABR 시작: Bitrate 변경 감지 -> ${lastSelectedVideoFormatBitrate.get()} -> ${selectedFormat.bitrate}"
                    )

                    // 선정된 트랙이 변경된 경우 콜백 호출
                    onSelectedTrackChanged.invoke()
                }

            } else if (abrActive) {
                abrActive = false
                PlayerLogUtils.d(TAG, "ABR 종료: Bitrate 안정됨 -> ${selectedFormat.bitrate}")
            }

            lastSelectedVideoFormatBitrate.set(selectedFormat.bitrate)
        }
    }

    companion object {
        private const val TAG = "QuaraniaAdaptiveTrackSelection"
    }
}
