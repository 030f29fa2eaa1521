/*
 * Records the current bitrate stats in the log manager under the BUFFERING type.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType

internal fun QuaraniaPlayerView.captureBufferingBitrateStats() {
    playbackLogInfoManager.captureCurrentBitrateStats(context, PlaybackLogInfoType.BUFFERING)
}
