/*
 * Maps manifest track snapshots to the log's ManifestTrack, passing mime type, resolution and
 * bandwidth in that order.
 */
package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

fun PlaybackLogManifestSnapshot.toLogModel(): PlaybackCommonLogData.ManifestTrack {
    return PlaybackCommonLogData.ManifestTrack(
        mimeType,
        resolution,
        bandwidth
    )
}

/**
 * Keeps list order, and an empty list gives an empty list.
 */
fun List<PlaybackLogManifestSnapshot>.toLogModel(): List<PlaybackCommonLogData.ManifestTrack> {
    return this.map { it.toLogModel() }
}
