/*
 * Copies a device snapshot field for field into the common log's Device record; the names match
 * one to one.
 */
package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

fun PlaybackLogDeviceSnapshot.toData(): PlaybackCommonLogData.Device {
    return PlaybackCommonLogData.Device(
        resolution = this.resolution,
        hdcpLevel = this.hdcpLevel,
        supportedFormatList = this.supportedFormatList
    )
}
