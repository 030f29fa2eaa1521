/*
 * Converts manifest track snapshots, one at a time or as a list, into common log ManifestTrack
 * records, keeping the list order.
 */
package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

// 단일 매핑 함수 - PlaybackLogManifestSnapshot -> ManifestTrack
fun PlaybackLogManifestSnapshot.toData(): PlaybackCommonLogData.ManifestTrack {
    // Resolution stays nullable here, so a track without a resolution maps through as null.
    return PlaybackCommonLogData.ManifestTrack(
        mimeType = this.mimeType,
        resolution = this.resolution,
        bandwidth = this.bandwidth
    )
}

// 리스트 매핑 함수 - List<PlaybackLogManifestSnapshot> -> List<ManifestTrack>
fun List<PlaybackLogManifestSnapshot>.toDataList(): List<PlaybackCommonLogData.ManifestTrack> {
    return this.map { it.toData() }
}
