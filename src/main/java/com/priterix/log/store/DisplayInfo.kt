/*
 * Holds the display details of a playback log, namely resolution, HDCP level and capability
 * labels, which update fills and toSnapshot reads back. Until update runs, a snapshot carries
 * empty strings and an empty list.
 */
package com.priterix.log.store

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.priterix.log.model.snotshot.PlaybackLogDeviceSnapshot
import com.priterix.player.utils.CapabilityChecker

class DisplayInfo {
    private var resolution: String = ""
    private var hdcpLevel: String = ""
    private var hdrFormats: List<String> = emptyList()

    private fun queryResolution(context: Context): String {
        // A missing WindowManager yields an empty resolution instead of throwing.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return ""
        // From API 30 the current window bounds are used; older versions read the default display
        // metrics, and both give a string such as 1920:1080.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val b = wm.currentWindowMetrics.bounds
            "${b.width()}:${b.height()}"
        } else {
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            "${dm.widthPixels}:${dm.heightPixels}"
        }
    }

    private fun queryHdrFormats(context: Context): List<String> {
        val list = mutableListOf<String>()
        // Labels are appended in a fixed order, so a device passing every check reports
        // DolbyAtmos, DolbyVision, HDR10.
        if (CapabilityChecker.isEac3Supported()) list += "DolbyAtmos"
        if (CapabilityChecker.isDolbyVisionSupported()) list += "DolbyVision"
        if (CapabilityChecker.isHdr10DisplaySupported(context)) list += "HDR10"
        return list
    }

    fun toSnapshot() = PlaybackLogDeviceSnapshot(resolution, hdcpLevel, hdrFormats)

    fun update(context: Context, hdcpLevel: String) {
        this.resolution  = queryResolution(context)
        this.hdcpLevel   = hdcpLevel
        this.hdrFormats  = queryHdrFormats(context)
    }
}
