/*
 * Records the current bitrate stats in the log manager under the ABR type.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType

internal fun QuaraniaPlayerView.captureAbrBitrateStats() {
    playbackLogInfoManager.captureCurrentBitrateStats(context, PlaybackLogInfoType.ABR)
}
