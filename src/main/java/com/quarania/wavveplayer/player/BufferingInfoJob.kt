/*
 * Forwards one buffering event, with the view's buffering start timestamp and the measured
 * duration, to playbackLogInfoManager.
 */
package com.quarania.wavveplayer.player

internal suspend fun QuaraniaPlayerView.bufferingInfoJob(
    isPrepared: Boolean,
    bufferDiffMs: Long
) {
    // Buffering before preparation counts as initial buffering
    playbackLogInfoManager.updateBufferingInfo(
        !isPrepared,
        bufferingStartTimestamp,
        bufferDiffMs
    )
}
