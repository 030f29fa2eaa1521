/*
 * Records device info in playbackLogInfoManager under the buffering log type, including the
 * toolkit's HDCPMaxLevel value.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType
import com.quarania.wavveplayer.toolkit.getHDCPMaxLevel

internal suspend fun QuaraniaPlayerView.bufferingDeviceInfoJob() {
    playbackLogInfoManager.updateDeviceInfo(
        type = PlaybackLogInfoType.BUFFERING,
        context = context,
        hdcpLevel = getHDCPMaxLevel()
    )
}
