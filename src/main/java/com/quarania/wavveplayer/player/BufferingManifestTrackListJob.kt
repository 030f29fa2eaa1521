/*
 * Works like abrManifestTrackListJob but is used for buffering logs. Both check the same manager
 * state, so whichever runs first fills the manifest video and audio track lists and the other
 * skips.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.quarania.wavveplayer.toolkit.getTrackInfoGroupMap

internal suspend fun QuaraniaPlayerView.bufferingManifestTrackListJob(currentTracks: Tracks) {
    if (playbackLogInfoManager.isManifestTrackIsEmpty()) {
        // A null media info or play URI passes an empty string as the URI.
        val trackInfoGroupMap = getTrackInfoGroupMap(
            currentTracks,
            context.resources,
            mediaInfo?.playUri?.toString() ?: ""
        )
        val videoTrackInfoList = trackInfoGroupMap[C.TRACK_TYPE_VIDEO]?.toList() ?: emptyList()
        val audioTrackInfoList = trackInfoGroupMap[C.TRACK_TYPE_AUDIO]?.toList() ?: emptyList()
        playbackLogInfoManager.updateManifestTrackList(
            videoTrackInfoList,
            audioTrackInfoList
        )
    }
}
