/*
 * Converts a source snapshot into the log's Source record.
 */
package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

fun PlaybackLogSourceSnapshot.toLogModel(): PlaybackCommonLogData.Source {
    // Protocol is passed before drmType, the reverse of their order in the snapshot.
    return PlaybackCommonLogData.Source(
        url,
        protocol,
        drmType
    )
}
