/*
 * Stamps the log manager's ABR info with the current timestamp.
 */
package com.quarania.wavveplayer.player

internal fun QuaraniaPlayerView.updateAbrPlaybackLogInfo() {
    playbackLogInfoManager.updateAbrInfo(getCurrentTimestamp())
}
