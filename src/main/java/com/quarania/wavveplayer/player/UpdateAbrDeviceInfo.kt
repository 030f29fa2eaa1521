/*
 * Records device info under the ABR type, including the maximum HDCP level reported.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType
import com.quarania.wavveplayer.toolkit.getHDCPMaxLevel

internal fun QuaraniaPlayerView.updateAbrDeviceInfo() {
    playbackLogInfoManager.updateDeviceInfo(PlaybackLogInfoType.ABR, context, getHDCPMaxLevel())
}
