/*
 * If the logger reports manifest tracks, groups the given tracks by type using the view's
 * resources and content URI, then records the video and audio groups.
 */
package com.priterix.player.core

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.priterix.utils.TrackUtils

internal class NotifyTracksChangedJob(
    private val core: PlayerCore,
    private val tracks: Tracks,
) {
    operator fun invoke() {
        if (core.logger.hasManifestTracks()) {
            val trackGroupMap = TrackUtils.groupTracksByType(
                tracks,
                core.rootView.context.resources,
                mediaInfo = core.mediaInfo?.contentUri
            )
            // A missing type becomes an empty list, so both lists are always passed. Groups of
            // other types are dropped.
            val videoTracks = trackGroupMap[C.TRACK_TYPE_VIDEO]?.toList() ?: emptyList()
            val audioTracks = trackGroupMap[C.TRACK_TYPE_AUDIO]?.toList() ?: emptyList()
            core.logger.recordManifestTracks(videoTracks, audioTracks)
        }
    }
}
