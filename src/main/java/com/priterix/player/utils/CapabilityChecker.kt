/*
 * Answers device capability questions for playback: whether some codec in the platform list
 * handles given audio or video formats, whether the display reports HDR10 or Dolby Vision, and
 * what a Widevine MediaDrm reports about HDCP and security level. Every check builds fresh
 * platform objects on each call and caches nothing. findDisplay and createWidevineDrm turn
 * failures into null, so callers get false or blank values instead of exceptions. The object also
 * holds small string, number and time helpers that swallow their own exceptions.
 */
package com.priterix.player.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Display
import android.view.WindowManager
import androidx.media3.common.C
import java.util.Formatter
import java.util.Locale

object CapabilityChecker {
    private var TAG = CapabilityChecker::class.java.simpleName

    /**
     * Returns null on API 28 and below, so both display HDR checks report false there. From API 30
     * the context's own display is used, and on API 29 the window manager's default display. A
     * context without a display can make context.display throw, which is logged and mapped to
     * null.
     */
    private fun findDisplay(context: Context): Display? {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            null
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display else wm.defaultDisplay
            } catch (e: Exception) {
                Logger.error(TAG, "getDisplay: ${e.message}")
                null
            }
        }
    }

    /**
     * Failing to open a Widevine MediaDrm is logged at debug level and reported as null. The
     * caller must close the returned instance.
     */
    private fun createWidevineDrm(): MediaDrm? {
        return try {
            MediaDrm(C.WIDEVINE_UUID)
        } catch (ex: Exception) {
            Logger.debug(TAG, "warning. getHDCPInfo failed . [ ${ex.localizedMessage} ]")
            null
        }
    }

    /**
     * An exception from toString yields an empty string instead of propagating.
     */
    fun toSafeString(value: Any): String {
        return try {
            value.toString()
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Null, empty and non-numeric text all yield 0: "42" gives 42, while " 42" or "4.2" throw in
     * toLong and fall back to 0.
     */
    fun String?.parseLongOrZero(): Long {
        return try {
            this?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Hours are not wrapped, so 3,723,456 ms gives "01:02:03.456" and 360,000,000 ms gives
     * "100:00:00.000".
     */
    fun formatTimestamp(timeMs: Long): String {
        return try {
            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            val milliseconds = timeMs % 1000

            val builder = StringBuilder()
            val formatter = Formatter(builder, Locale.getDefault())
            builder.setLength(0)

            formatter
                .format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds)
                .toString()
        } catch (_: Exception) {
            "00:00:00.000"
        }
    }

    /**
     * Read afresh on every access: opens a new MediaDrm, reads three properties and closes it in
     * finally. If the DRM could not be opened, each value is an empty string. If any property read
     * throws, the map comes back empty, because all reads finish before anything is written to
     * result.
     */
    val HdcpInfo: HashMap<Int, String>
        get() {
            val result = hashMapOf<Int, String>()
            val mediaDrm = createWidevineDrm()

            try {

                val keys = arrayOf("hdcpLevel", "maxHdcpLevel", "securityLevel")


                val map = buildMap {
                    keys.forEach { key ->
                        put(
                            key,
                            if (mediaDrm == null) "" else mediaDrm.getPropertyString(key)
                        )
                    }
                }

                val hdcpLevel = map[keys[0]].toString()
                val maxHdcpLevel = map[keys[1]].toString()
                val securityLevel = map[keys[2]].toString()

                result[DrmProperty.HDCL_LEVEL.value] = hdcpLevel
                result[DrmProperty.HDCL_MAX_LEVEL.value] = maxHdcpLevel
                result[DrmProperty.SECURITY_LEVEL.value] = securityLevel

            } catch (ex: Exception) {
                Logger.debug(TAG, "warning. getHDCPInfo failed . [ ${ex.localizedMessage} ]")
            } finally {
                mediaDrm?.close()
            }

            return result
        }

    /**
     * Matches by substring anywhere in the URL, in the order .mp4, .mpd, .m3u8, so a URL
     * containing both ".mp4" and ".mpd" counts as MP4. Null, empty or unmatched input gives
     * NOT_SUPPORTED.
     */
    fun getContainerType(streamURL: String?): StreamProtocol {
        return if (streamURL.isNullOrEmpty()) {
            StreamProtocol.NOT_SUPPORTED
        } else if (streamURL.contains(".mp4")) {
            StreamProtocol.MP4
        } else if (streamURL.contains(".mpd")) {
            StreamProtocol.DASH
        } else if (streamURL.contains(".m3u8")) {
            StreamProtocol.HLS
        } else {
            StreamProtocol.NOT_SUPPORTED
        }
    }

    /**
     * True only when each of the two MIME types has at least one accepting codec; result counts
     * MIME types, not codecs. If audio/eac3 is found but audio/eac3-joc is not, result is 1
     * against a size of 2, so the answer is false.
     */
    fun isEac3Supported(): Boolean {
        val list: MutableList<String> = ArrayList()
        list.add("audio/eac3")
        list.add("audio/eac3-joc")

        var result = 0
        for (mimeType in list) {
            // ALL_CODECS lists encoders too. getCapabilitiesForType throws for a type
            // the codec does not handle.
            codecloop@ for (mediaCodecInfo in MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos) {
                try {
                    mediaCodecInfo.getCapabilitiesForType(mimeType)
                    Log.d(TAG, "capable : $mimeType")
                } catch (exception: Exception) {
                    Log.d(TAG, "exception : ${exception.stackTrace}")
                    continue@codecloop
                }
                // One matching codec settles this MIME type, which keeps result at most one per
                // type.
                result++
                break@codecloop
            }
        }
        return result == list.size
    }

    /**
     * False on API 28 and below. Otherwise it returns true at the first Dolby Vision profile level
     * whose profile is one of the eleven powers of two from 1 to 1024.
     */
    fun isDolbyVisionSupported(): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return false
        }
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in mediaCodecList.codecInfos) {
            @SuppressLint("VisibleForTests") var capabilitiesForType: CodecCapabilities? = null
            // Codecs that do not handle the type throw here; capabilitiesForType then stays null
            // and the codec is skipped.
            try {
                capabilitiesForType =
                    codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)
            } catch (_: Exception) {
            }

            if (capabilitiesForType != null) {
                var i = 0
                while (i < capabilitiesForType.profileLevels.size) {
                    val profile: Int = capabilitiesForType.profileLevels[i].profile
                    i++
                    if (profile == 1 || profile == 2 || profile == 4 || profile == 8 || profile == 16 || profile == 32 || profile == 64 || profile == 128 || profile == 256 || profile == 512 || profile == 1024) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Has no API level guard, unlike the Dolby Vision check. Returns true at the first HEVC
     * profile level whose profile equals 4096.
     */
    fun isHdr10PlusSupported(): Boolean {
        for (codecInfo: MediaCodecInfo in MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos) {
            @SuppressLint("VisibleForTests") var capabilitiesForType: CodecCapabilities? = null
            try {
                capabilitiesForType =
                    codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
            } catch (_: Exception) {
            }

            if (capabilitiesForType != null) {
                var i = 0
                while (i < capabilitiesForType.profileLevels.size) {
                    val profile: Int = capabilitiesForType.profileLevels[i].profile
                    i++
                    if (profile == 4096) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isWidevineSupported(context: Context): Boolean {
        return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)
    }

    /**
     * False when findDisplay gives null or when the display does not list Dolby Vision among its
     * HDR types.
     */
    @SuppressLint("InlinedApi")
    fun isDolbyVisionDisplaySupported(context: Context): Boolean {
        return findDisplay(context)?.hdrCapabilities?.supportedHdrTypes?.contains(
            Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION
        ) ?: false
    }

    /**
     * Same lookup as the Dolby Vision check, testing for HDR10.
     */
    @SuppressLint("InlinedApi")
    fun isHdr10DisplaySupported(context: Context): Boolean {
        return findDisplay(context)?.hdrCapabilities?.supportedHdrTypes?.contains(
            Display.HdrCapabilities.HDR_TYPE_HDR10
        ) ?: false
    }


}
