/*
 * Holds the device part of a playback log: the display resolution, the HDCP level and the media
 * formats the device can decode. update reads them from the device; snapshot copies them.
 */
package com.quarania.wavveplayer.log.store

import android.content.Context
import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogDeviceSnapshot
import com.quarania.wavveplayer.toolkit.isSupportDolbyATMOS
import com.quarania.wavveplayer.toolkit.isSupportDolbyVisionDecoder
import com.quarania.wavveplayer.toolkit.isSupportEAC3AudioCodec
import com.quarania.wavveplayer.toolkit.isSupportHevc
import com.quarania.wavveplayer.toolkit.isSupportedHDR10

class PlaybackLogDeviceInfoStore {

    private var resolution: String = ""
    private var hdcpLevel: String = ""
    private var supportedFormatList: List<String> = emptyList()

    fun snapshot() = PlaybackLogDeviceSnapshot(
        resolution = resolution,
        hdcpLevel = hdcpLevel,
        supportedFormatList = supportedFormatList,
    )

    /**
     * The resolution is the shorter display side with a "p", e.g. a 1920x1080 display gives
     * "1080p".
     */
    fun update(context: Context, hdcpLevel: String) {
        val metrics = context.resources.displayMetrics
        this.resolution = "${minOf(metrics.widthPixels, metrics.heightPixels)}p"
        this.hdcpLevel = hdcpLevel
        this.supportedFormatList = buildList {
            add("avc")
            if (isSupportHevc()) add("hevc")
            if (isSupportedHDR10(context)) add("hdr10")
            if (isSupportDolbyVisionDecoder()) add("dolby_vision")
            add("aac")
            if (isSupportEAC3AudioCodec()) add("eac3")
            if (isSupportDolbyATMOS()) add("atmos")
        }
    }
}
