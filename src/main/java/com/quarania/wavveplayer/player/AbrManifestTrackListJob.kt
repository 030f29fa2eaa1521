/*
 * While the manager's manifest track list is empty, builds TrackInfo lists from the player's
 * current tracks, split into video and audio, and stores them; once filled, later calls change
 * nothing.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.quarania.wavveplayer.toolkit.getTrackInfoGroupMap

internal suspend fun QuaraniaPlayerView.abrManifestTrackListJob(
    currentTracks: Tracks
) {
    if (playbackLogInfoManager.isManifestTrackIsEmpty()) {
        val trackInfoGroupMap = getTrackInfoGroupMap(
            currentTracks,
            context.resources,
            mediaInfo?.playUri?.toString() ?: ""
        )
        // A track type missing from the map gives an empty list instead of null.
        val videoTrackInfoList = trackInfoGroupMap[C.TRACK_TYPE_VIDEO]?.toList() ?: emptyList()
        val audioTrackInfoList = trackInfoGroupMap[C.TRACK_TYPE_AUDIO]?.toList() ?: emptyList()
        playbackLogInfoManager.updateManifestTrackList(
            videoTrackInfoList,
            audioTrackInfoList
        )
    }
}
