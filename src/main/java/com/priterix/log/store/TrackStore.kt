/*
 * Holds the current audio and video tracks as manifest entries and turns them into snapshots.
 * setTracks replaces the whole list, audio first and then video, and toSnapshots drops any track
 * whose bandwidth is not positive.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogManifestSnapshot
import com.priterix.player.model.TrackInfo

class TrackStore {

    private data class ManifestTrack(
        val mimeType: String,
        val bandwidth: Long,
        val resolution: String?
    ) {
        fun toSnapshot() = PlaybackLogManifestSnapshot(mimeType, bandwidth, resolution)
    }

    // 오디오/비디오 트랙 목록
    private val tracks = mutableListOf<ManifestTrack>()

    /**
     * Video tracks get a width:height resolution such as 1280:720, while audio tracks get no
     * resolution.
     */
    private fun createTrack(info: TrackInfo, isVideo: Boolean) = ManifestTrack(
        mimeType = if (isVideo) "video" else "audio",
        bandwidth = info.bitrate.toLong(),
        resolution = if (isVideo) "${info.width}:${info.height}" else null
    )

    /**
     * Zero-bandwidth tracks count here, so this can be false while toSnapshots returns an empty
     * list.
     */
    fun isEmpty() = tracks.isEmpty()

    fun toSnapshots(): List<PlaybackLogManifestSnapshot> = tracks
        .filter { it.bandwidth > 0L }
        .map { it.toSnapshot() }

    fun setTracks(audioTrackList: List<TrackInfo>, videoTrackList: List<TrackInfo>) {
        tracks.clear()
        tracks.addAll(audioTrackList.map { createTrack(it, isVideo = false) })
        tracks.addAll(videoTrackList.map { createTrack(it, isVideo = true) })
    }

}
