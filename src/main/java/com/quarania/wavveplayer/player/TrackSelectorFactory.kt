/*
 * Builds a Media3 DefaultTrackSelector whose adaptive selections are made by a custom
 * AdaptiveTrackSelection subclass. The factory gives every selection the caller's timing and
 * bandwidth settings and the same onSelectedTrackChanged callback.
 */
package com.quarania.wavveplayer.player

import android.content.Context
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.google.common.collect.ImmutableList

@UnstableApi
object TrackSelectorFactory {

    fun createQuaraniaDefaultTrackSelector(
        context: Context,
        minDurationForQualityIncreaseMs: Int,
        maxDurationForQualityDecreaseMs: Int,
        minDurationToRetainAfterDiscardMs: Int,
        bandwidthFraction: Float,
        bufferedFractionToLiveEdgeForQualityIncrease: Float,
        onSelectedTrackChanged: () -> Unit
    ): DefaultTrackSelector {
        // The settings go to both the base factory and each created selection, so the subclass
        // receives the caller's values rather than the library defaults. Clock.DEFAULT is used in
        // both places.
        val adaptiveTrackSelectionFactory = object : AdaptiveTrackSelection.Factory(
            minDurationForQualityIncreaseMs,
            maxDurationForQualityDecreaseMs,
            minDurationToRetainAfterDiscardMs,
            bandwidthFraction,
            bufferedFractionToLiveEdgeForQualityIncrease,
            Clock.DEFAULT,
        ) {
            // Media3 calls this for each adaptive track group, so all selections made through this
            // selector share one callback instance.
            override fun createAdaptiveTrackSelection(
                group: TrackGroup,
                tracks: IntArray,
                type: Int,
                bandwidthMeter: BandwidthMeter,
                adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
            ): AdaptiveTrackSelection = QuaraniaAdaptiveTrackSelection(
                group = group,
                tracks = tracks,
                type = type,
                bandwidthMeter = bandwidthMeter,
                minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs,
                bandwidthFraction = bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease,
                adaptationCheckpoints = adaptationCheckpoints,
                clock = Clock.DEFAULT,
                onSelectedTrackChanged = onSelectedTrackChanged
            )
        }

        return DefaultTrackSelector(context, adaptiveTrackSelectionFactory).also {
            // Turning off this constraint lets tracks with more audio channels than the device
            // reports still be selected.
            it.setParameters(
                it.buildUponParameters()
                    .setConstrainAudioChannelCountToDeviceCapabilities(false)
                    .build()
            )
        }
    }
}
