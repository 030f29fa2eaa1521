/*
 * Collects stateless helpers the player uses to probe the device and convert values. Capability
 * checks query Android directly: HDR display types through getDisPlay, codec support by scanning
 * MediaCodecList, and Widevine through MediaDrm. For HDCP data, getHDCPInfo gets an instance from
 * getMediaDrm and releases it after reading. Conversion helpers catch their own exceptions and
 * fall back to 0, an empty string, null or a zero timestamp instead of throwing.
 */
package com.priterix.player.utils

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.res.Configuration
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrm
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.WindowManager
import androidx.media3.common.C
import com.google.gson.Gson
import java.util.Locale

object Utils {
    /**
     * Holds "Utils", the simple class name, used as the tag for this object's log lines.
     */
    private var TAG : String = Utils::class.java.simpleName

    private fun getDisPlay(context : Context?) : Display? {
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Returns null on API 28 and below. On API 30 and later an activity uses its own display;
        // other contexts, which have none, and API 29 use the window manager's default display.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context is Activity) {
                context.display
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            }
        }
        else {
          null
        }
    }


    /**
     * Converts a dp amount to pixels using the display density and drops the fraction, so 10 dp at
     * density 2.75 gives 27.5 and returns 27.
     */
    fun getPixelToDp(context:Context, dp: Float): Int {
        val displayMetrics =context.resources.displayMetrics
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp,
            displayMetrics).toInt()
    }
    /**
     * Reads three Widevine properties and returns them under the HDCPKeyType strings, such as
     * "hdcplevel" for the "hdcpLevel" property. If no MediaDrm could be created, each of the three
     * keys holds an empty string. If a property read throws, the map comes back empty.
     */
    fun getHDCPInfo() : HashMap<String,String> {
        val result = HashMap<String,String>()

        try {
            val mediaDrm = getMediaDrm()
            val keys = arrayOf("hdcpLevel" , "maxHdcpLevel" , "securityLevel")
            val values = LinkedHashMap<String,String?>()

            // Every key is filled before the lookups below, so those lookups never find a missing
            // entry.
            for (drmkey in keys) {
                if(mediaDrm == null) {
                    values[drmkey] = ""
                    continue
                }
                val stringPropertyDrm: String = mediaDrm.getPropertyString(drmkey)
                values[drmkey] = stringPropertyDrm
            }

            // The positions in keys decide which property lands under which result key, so
            // reordering the array swaps the outputs.
            val hdcplevel = values[keys[0]].toString()
            val maxhdcplevel = values[keys[1]].toString()
            val securityLevel = values[keys[2]].toString()

            result[HDCPKeyType.HDCL_LEVEL.value] = hdcplevel
            result[HDCPKeyType.HDCL_MAX_LEVEL.value] = maxhdcplevel
            result[HDCPKeyType.SECURITY_LEVEL.value] = securityLevel

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm?.release()
            } else {
                mediaDrm?.release()

            }
        }catch (e : Exception) {
            // Logged through QuaraniaLog.d, so the failure is printed only after setDebug(true).
            QuaraniaLog.d(TAG, "warning. getHDCPInfo failed . [ " + e.localizedMessage + " ]")
        }

        return result
    }

    /**
     * Returns null instead of throwing when the Widevine scheme can't be instantiated; the caller
     * owns the returned instance and must release it.
     */
    private fun getMediaDrm() : MediaDrm? {
        var mediaDrm : MediaDrm? = null
        try {
            mediaDrm = MediaDrm(C.WIDEVINE_UUID)
        }catch (e : Exception) {
            QuaraniaLog.d(TAG, "warning. getHDCPInfo failed . [ " + e.localizedMessage + " ]")
        }
        return mediaDrm
    }

    /**
     * Returns the value's toString, or an empty string if toString throws.
     */
    fun convertSafeAnyToString(value : Any) : String {
        var result = ""
        try {
            result = value.toString()
        }catch (e : Exception) {
            result = ""
        }
        return result
    }

    /**
     * Null or empty input gives 0, as does any text toInt rejects: "42" gives 42, while " 42",
     * "4.2" or "3000000000" (beyond Int range) all give 0.
     */
    fun convertSafeStringToInt(value : String?) : Int {
        var result = 0
        try {
            if(value == null || value.isEmpty()) {
                result = 0
            }
            result = value?.toInt() ?: 0
        }catch (e : Exception) {
            result = 0
        }
        return result
    }

    /**
     * Follows the same rules as convertSafeStringToInt but with Long range, so "3000000000"
     * parses, while "9999999999999999999" overflows and gives 0.
     */
    fun convertSafeStringToLong(value : String?) : Long {
        var result : Long = 0
        try {
            if(value == null || value.isEmpty()) {
                result = 0
            }
            result = value?.toLong() ?: 0
        }catch (e : Exception) {
            result = 0
        }
        return result
    }

    /**
     * Parses JSON into the given class with a new Gson instance; empty text or any parsing error
     * gives null.
     */
    fun <T> convertStringToClass(str : String, type : Class<T>) : T? {
        return try {
            if (str.isEmpty()) {
                null
            } else {
                Gson().fromJson(str, type)
            }
        } catch (e : Exception) {
            null
        }
    }


    /**
     * Playback Duration Time
     * */
    fun convertTimeMsToString(timeMs : Long) : String {
        try
        {
            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            val milliseconds = timeMs % 1000

            val stringBuilder = java.lang.StringBuilder()
            val mFormatter = java.util.Formatter(stringBuilder, Locale.getDefault())
            stringBuilder.setLength(0)
            return mFormatter.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds).toString()
        }
        catch (ex: java.lang.Exception)
        {
            return "00:00:00.000"
        }
    }

    /**
     * Compares the default display's pixel width and height, so 1080 by 2340 is portrait. Contexts
     * that are not an Activity, Application or Service leave the metrics at zero. Equal sides,
     * including that 0 by 0 case, fall to landscape.
     */
    fun getScreenOrientation(context: Context): Int {
        val dm = DisplayMetrics()
        if (context is Activity) {
            context.windowManager.defaultDisplay.getMetrics(dm)
        } else if (context is Application) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
        } else if (context is Service) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
        }

        return if (dm.widthPixels < dm.heightPixels) {
            Configuration.ORIENTATION_PORTRAIT // 1
        } else {
            Configuration.ORIENTATION_LANDSCAPE // 2
        }
    }

    fun isSupportedHDR10(context: Context) : Boolean {
        val display = getDisPlay(context)
        var hadHDR10 = false
        // A null display or a null capability object ends the check with false.
        val supportedTypes = display?.hdrCapabilities?.supportedHdrTypes ?: return false

        // The scan does not stop at a match; any HDR10 entry leaves the flag true.
        supportedTypes.forEach {
            if (it == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                hadHDR10 = true
            }
        }

        return hadHDR10
    }

    /**
     * Works like isSupportedHDR10 but looks for the Dolby Vision HDR type.
     */
    fun isSupportedDolbyVision(context: Context) : Boolean {
        val display = getDisPlay(context)
        var hadDolby = false

        val supportedTypes = display?.hdrCapabilities?.supportedHdrTypes ?: return false

        supportedTypes.forEach {
            if (it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                hadDolby = true
            }
        }

        return hadDolby
    }

    /**
     * Asks MediaDrm whether the Widevine scheme is supported; the context argument is not used.
     */
    fun isSupportWideVine(context: Context) : Boolean {
        return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)
    }



    /**
     * Chooses by a case-sensitive suffix of the whole string, so "video.m3u8" is HLS but
     * "video.M3U8" and "video.m3u8?token=1" are NOT_SUPPORTED. NONE is never returned.
     */
    fun getProtocolType( uri : String?) : ProtocolType {

        if(uri == null || uri.isEmpty()) {
            return ProtocolType.NOT_SUPPORTED
        }

        return if (uri.endsWith(".mp4")) {
            ProtocolType.MP4
        } else if (uri.endsWith(".mpd")) {
            ProtocolType.DASH
        } else if (uri.endsWith(".m3u8")) {
            ProtocolType.HLS
        } else {
            ProtocolType.NOT_SUPPORTED
        }

    }

    /**
     * getCapabilitiesForType throws for a codec that doesn't handle the MIME type, so the first
     * codec that returns marks HEVC as supported. ALL_CODECS lists encoders as well as decoders,
     * so an HEVC encoder alone also counts.
     */
    fun isSupportHEVCCodec() : Boolean {
        var result = false
        val list = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfos = list.codecInfos
        for (mcInfo in codecInfos) {
            try {
                mcInfo.getCapabilitiesForType("video/hevc")

                result = true
                break
            } catch (e: java.lang.Exception) {

            }
        }

        return result
    }
    /**
     * True when some codec's Dolby Vision capabilities list one of the eleven profiles checked
     * below; codecs that don't handle the type throw and are skipped.
     */
    fun isSupportDolbyVisionDecoder() : Boolean {

        // Returns false on API 28 and below without querying any codec.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return false;
        }

        var result = false
        val list = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfos = list.codecInfos
        for (mcInfo in codecInfos) {
            try {
                val capabilities: MediaCodecInfo.CodecCapabilities = mcInfo.getCapabilitiesForType(
                    "video/dolby-vision"
                )
                val levels = capabilities.profileLevels
                // The break ends only this profile loop; the outer codec loop keeps going, but
                // result stays true once it is set.
                for (level in levels) {
                    if (level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPen
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPer
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDen
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavSe
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtr
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheStn
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheSt
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvav110
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDer
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtb
                        || level.profile == MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDth) {

                        result = true
                        break
                    }
                }
            } catch (e: java.lang.Exception) {

            }
        }

        return result

    }

    /**
     * True when some HEVC-capable codec lists the Main 10 HDR10 profile; codecs without HEVC throw
     * and are skipped.
     */
    fun isSupportHDRDecoder() : Boolean {
        var result = false
        val list = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfos = list.codecInfos
        for (mcInfo in codecInfos) {
            try {
                val capabilities: MediaCodecInfo.CodecCapabilities = mcInfo.getCapabilitiesForType(
                    "video/hevc"
                )
                val levels = capabilities.profileLevels
                for (level in levels) {
                    if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {

                        result = true
                        break
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }

        return result
    }

    /**
     * True when any codec handles any of the four MIME types below. The codec list is rebuilt for
     * each MIME type and the scan never stops early. Each hit or miss is written straight to
     * android.util.Log, so it prints regardless of QuaraniaLog's debug flag.
     */
    fun isSupportDolbyATMOS() : Boolean {

        val supportedMimeTypes: MutableList<String> = ArrayList()
        supportedMimeTypes.add("audio/ac3")
        supportedMimeTypes.add("audio/eac3")
        supportedMimeTypes.add("audio/eac3-joc")
        supportedMimeTypes.add("audio/ac4")
        var isSupported = false

        for (mime in supportedMimeTypes) {
            val list = MediaCodecList(MediaCodecList.ALL_CODECS)
            val codecInfos = list.codecInfos
            for (mcInfo in codecInfos) {
                try {
                    mcInfo.getCapabilitiesForType(mime)
                    Log.d(TAG, "capable : $mime")
                    isSupported = true
                } catch (e: java.lang.Exception) {
                    Log.d(TAG, "eceptoin : " + e.stackTrace)
                }
            }
        }

        return isSupported
    }
}
