/*
 * Keeps the audio and video tracks of the current manifest as a flat list for logging. Each update
 * replaces the whole list, and snapshot drops tracks with no usable bandwidth.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogManifestSnapshot
import com.quarania.wavveplayer.model.TrackInfoDto

class PlaybackLogManifestInfoStore {
    private val manifestTrackList: MutableList<ManifestTrack> = mutableListOf()

    /**
     * Audio is the default. For video, the resolution is joined as width:height, so a width of
     * 1920 and a height of 1080 give "1920:1080". Audio tracks keep a null resolution.
     */
    private fun TrackInfoDto.toManifestTrack(isVideo: Boolean = false) =
        ManifestTrack(
            mimeType = if (isVideo) "video" else "audio",
            bandwidth = bitrate.toLong(),
            resolution = if (isVideo) "$width:$height" else null
        )

    fun isEmpty() = manifestTrackList.isEmpty()
    fun isNotEmpty() = manifestTrackList.isNotEmpty()

    /**
     * The filter runs only here, so isNotEmpty can be true while the snapshot is empty, for
     * example when every track has a bitrate of 0.
     */
    fun snapshot() : List<PlaybackLogManifestSnapshot> = manifestTrackList
        .filter { it.bandwidth > 0 }
        .map { it.toSnapshot() }

    fun updateManifestTrackList(audioTrackList: List<TrackInfoDto>, videoTrackList: List<TrackInfoDto>) {
        // The list is cleared first so that each call replaces the tracks instead of adding to
        // them. Audio entries always come before video entries.
        manifestTrackList.clear()
        manifestTrackList += audioTrackList.map { it.toManifestTrack() }
        manifestTrackList += videoTrackList.map { it.toManifestTrack(true) }
    }

    private data class ManifestTrack(
        val mimeType: String,
        val bandwidth: Long,
        val resolution: String? = null
    ) {
        fun toSnapshot() = PlaybackLogManifestSnapshot(
            mimeType = mimeType,
            bandwidth = bandwidth,
            resolution = resolution
        )
    }
}
