/*
 * Maps a SourceSnapshot's url, protocol and DRM type onto the common log's Source record.
 */
package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

fun SourceSnapshot.toData(): PlaybackCommonLogData.Source {
    return PlaybackCommonLogData.Source(
        url = this.url,
        protocol = this.protocol,
        drmType = this.drmType
    )
}
