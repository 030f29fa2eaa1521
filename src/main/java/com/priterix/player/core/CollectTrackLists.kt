/*
 * Groups the given tracks by type and stores the video and audio groups in the logger, but only
 * when the logger says it has manifest tracks.
 */
package com.priterix.player.core

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.priterix.utils.TrackUtils

/** Action step that collects player tracks into the logger. */
internal class CollectTrackLists(private val core: PlayerCore, private val tracks: Tracks?) {
    fun invoke() {
        if (core.logger.hasManifestTracks()) {
            val groupedTracks = TrackUtils.groupTracksByType(
                tracks,
                core.rootView.context.resources,
                core.mediaInfo?.contentUri
            )

            // An absent type key yields an empty list rather than null.
            val videoEntries =
                groupedTracks[C.TRACK_TYPE_VIDEO]?.toList().orEmpty()
            val audioEntries =
                groupedTracks[C.TRACK_TYPE_AUDIO]?.toList().orEmpty()

            core.logger.recordManifestTracks(videoEntries, audioEntries)
        }
    }
}
