/*
 * Device capture holding resolution, HDCP level and supported format names, all as strings.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogDeviceSnapshot(
    val resolution: String,
    val hdcpLevel: String,
    val supportedFormatList: List<String>
)
