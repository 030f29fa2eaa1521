/*
 * Probes, once per process, what this device can decode and show (HEVC, HDR10, Dolby Vision, AV1,
 * E-AC3, Atmos, HDR and UHD displays) and reads Widevine DRM properties. Each public check method
 * runs its probe the first time, stores the answer in a public read-only flag and sets a private
 * hasChecked flag, so later calls return the stored value without probing again.
 * prepareCommonMediaCapabilities runs eight of these checks in parallel so the flags are filled
 * early. isSupportHDR and isSupportUHD probe again on every call instead of using the flags.
 * getMediaSecurityInfo builds a property map that getSecureLevel, getHdcpVersion and
 * getExternalOutputPolicy turn into short strings.
 */
package com.quarania.wvbusiness.domain.storage

import android.content.Context
import android.graphics.Point
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Display
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import com.quarania.wvbusiness.definition.MediaSecurityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Every is*Support flag reads false until its matching check has run and found support, so reading
 * a flag before the check gives false rather than an error.
 */
object DeviceCodecStorage {
  private const val TAG = "DeviceCodecStorage"

  var isHDRDecoderSupport: Boolean = false
    private set
  private var hasCheckedHDRDecoderSupport = false

  var isHDRDisplaySupport: Boolean = false
    private set
  private var hasCheckedHDRDisplaySupport = false

  var isDolbyVisionSupport: Boolean = false
    private set
  private var hasCheckedDolbyVisionSupport = false

  var isDolbyVisionDecoderSupport: Boolean = false
    private set
  private var hasCheckedDolbyVisionDecoder = false

  var isAV1Support: Boolean = false
    private set
  private var hasCheckedAV1Support = false

  var isEac3Support: Boolean = false
    private set
  private var hasCheckedEac3Support = false

  var isHEVCSupport: Boolean = false
    private set
  private var hasCheckedHEVCSupport = false

  var isDolbyAtmosSupport: Boolean = false
    private set
  private var hasCheckedDolbyAtmosSupport = false

  var isTvDeviceDolbyAtmosSupport: Boolean = false
    private set
  private var hasCheckedTvDeviceDolbyAtmosSupport = false

  /**
   * SupervisorJob keeps the scope usable after a failed child, and the scope is never cancelled,
   * so work launched here runs as long as the process does.
   */
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  @WorkerThread
  fun checkSupportHDRDecoder(): Boolean {
    if (hasCheckedHDRDecoderSupport) return isHDRDecoderSupport
    // On Android 9 and below this returns false without setting hasChecked, so each later call
    // repeats only this cheap version test.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) return isHDRDecoderSupport
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    // ALL_CODECS includes encoders, and getCapabilitiesForType throws for a codec that lacks the
    // MIME type, so the catch turns such codecs into false and any() stops at the first codec
    // listing the HDR10 profile.
    isHDRDecoderSupport = codecList.codecInfos.any { codecInfo ->
      try {
        val codecCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
        codecCapabilities?.profileLevels?.any { profileLevel ->
          profileLevel.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10
        } ?: false
      } catch (e: Exception) {
        false
      }
    }

    hasCheckedHDRDecoderSupport = true
    return isHDRDecoderSupport
  }

  @WorkerThread
  fun checkSupportHDRDisplay(context: Context? = null): Boolean {
    // A null context returns the stored value without marking the check done, so a later call that
    // passes a context still probes the display.
    if (hasCheckedHDRDisplaySupport || context == null) return isHDRDisplaySupport

    val display = getDisplay(context) ?: return isHDRDisplaySupport

    // HDR support is only read on Android 10 and above; older versions store false and still count
    // as checked.
    isHDRDisplaySupport = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      display.hdrCapabilities
        ?.supportedHdrTypes
        ?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) ?: false
    } else {
      false
    }

    hasCheckedHDRDisplaySupport = true
    return isHDRDisplaySupport
  }

  @WorkerThread
  fun checkSupportDolbyVision(context: Context? = null): Boolean {
    if (hasCheckedDolbyVisionSupport || context == null) return isDolbyVisionSupport

    val display = getDisplay(context) ?: return isDolbyVisionSupport

    isDolbyVisionSupport = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      display.hdrCapabilities
        ?.supportedHdrTypes
        ?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) ?: false
    } else {
      false
    }

    hasCheckedDolbyVisionSupport = true
    return isDolbyVisionSupport
  }

  @WorkerThread
  fun checkSupportDolbyVisionDecoder(): Boolean {
    if (hasCheckedDolbyVisionDecoder) return isDolbyVisionDecoderSupport

    // DolbyVisionProfileDvav110 is added only on Android 11 and above, where that constant exists;
    // the other ten profiles are always in the set.
    val dolbyVisionProfile = buildSet {
      addAll(
        listOf(
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPen,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPer,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavSe,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDen,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDer,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtb,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDth,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtr,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheSt,
          MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheStn,
        )
      )

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        add(MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvav110)
      }
    }
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    isDolbyVisionDecoderSupport = codecList.codecInfos.any { codecInfo ->
      try {
        val codecCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)
        codecCapabilities?.profileLevels?.any { profileLevel ->
          profileLevel.profile in dolbyVisionProfile
        } ?: false
      } catch (e: Exception) {
        false
      }
    }

    hasCheckedDolbyVisionDecoder = true
    return isDolbyVisionDecoderSupport
  }

  @WorkerThread
  fun checkSupportAV1(): Boolean {
    if (hasCheckedAV1Support) return isAV1Support
    // The AV1 MIME constant exists only from Android 10, so older versions return false without
    // marking the check done.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return isAV1Support

    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    isAV1Support = codecList.codecInfos.any { codecInfo ->
      try {
        // Reaching the next line means the codec accepts this MIME type at all; no profile or
        // resolution is checked, and an encoder counts too.
        codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AV1)
        true
      } catch (e: Exception) {
        false
      }
    }

    hasCheckedAV1Support = true
    return isAV1Support
  }

  @WorkerThread
  fun checkSupportEac3(): Boolean {
    if (hasCheckedEac3Support) return isEac3Support
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    isEac3Support = codecList.codecInfos.any { codecInfo ->
      try {
        codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_EAC3)
        true
      } catch (e: Exception) {
        false
      }
    }

    hasCheckedEac3Support = true
    return isEac3Support
  }

  @WorkerThread
  fun checkSupportHEVC(): Boolean {
    if (hasCheckedHEVCSupport) return isHEVCSupport
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    isHEVCSupport = codecList.codecInfos.any { codecInfo ->
      try {
        codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
        true
      } catch (e: Exception) {
        false
      }
    }

    hasCheckedHEVCSupport = true
    return isHEVCSupport
  }

  @WorkerThread
  fun checkSupportDolbyAtmos(): Boolean {
    if (hasCheckedDolbyAtmosSupport) return isDolbyAtmosSupport
    // Both MIME types must have a codec for Atmos to be reported.
    val aes3forDolbyAtmos = listOf(
      MediaFormat.MIMETYPE_AUDIO_EAC3,    // E-AC3
      MediaFormat.MIMETYPE_AUDIO_EAC3_JOC // Dolby Atmos
    )
    // Counts how many of the listed types have a codec, building a fresh codec list for each; if
    // E-AC3 is found but E-AC3 JOC is not, the count is 1, which is not the list size of 2, so the
    // result is false.
    val verifiedCodec = aes3forDolbyAtmos.fold(0) { acc, codec ->
      val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
      val isEncodingSupported = codecList.codecInfos.any { codecInfo ->
        try {
          codecInfo.getCapabilitiesForType(codec)
          true
        } catch (e: Exception) {
          false
        }
      }

      if (isEncodingSupported) acc + 1 else acc
    }

    hasCheckedDolbyAtmosSupport = true
    isDolbyAtmosSupport = verifiedCodec == aes3forDolbyAtmos.size
    return isDolbyAtmosSupport
  }

  /**
   * Uses the private helpers, so it neither reads nor updates the cached HDR flags and probes the
   * display and codecs on every call.
   */
  fun isSupportHDR(context: Context?): Boolean = isSupportHDRDisplay(context) && isSupportHDRDecoder()

  fun isSupportUHD(context: Context?): Boolean {
    // True only when the display's physical mode is at least 3840x2160 and a non-encoder HEVC
    // codec supports a height of 2160.
    return isConnectedUHDDisplay(context) && canSupportHEVCDecoder(2160)
  }

  /**
   * Returns at once; the caller gets no signal when the checks finish and must read the flags
   * afterwards, and the coroutine keeps a reference to context until all checks are done.
   */
  fun prepareCommonMediaCapabilities(context: Context) {
    scope.launch {
      val jobCheckSupportHDRDisplay = async(Dispatchers.IO) { checkSupportHDRDisplay(context) }
      val jobCheckSupportHDRDecoder = async(Dispatchers.IO) { checkSupportHDRDecoder() }
      val jobCheckSupportDolbyVision = async(Dispatchers.IO) { checkSupportDolbyVision(context) }
      val jobCheckSupportDolbyVisionDecoder = async(Dispatchers.IO) { checkSupportDolbyVisionDecoder() }
      val jobCheckSupportDolbyAtmos = async(Dispatchers.IO) { checkSupportDolbyAtmos() }
      val jobCheckSupportEac3 = async(Dispatchers.IO) { checkSupportEac3() }
      val jobCheckSupportHEVC = async(Dispatchers.IO) { checkSupportHEVC() }
      val jobCheckSupportAV1 = async(Dispatchers.IO) { checkSupportAV1() }

      listOf(
        jobCheckSupportHDRDisplay,
        jobCheckSupportHDRDecoder,
        jobCheckSupportDolbyVision,
        jobCheckSupportDolbyVisionDecoder,
        jobCheckSupportDolbyAtmos,
        jobCheckSupportEac3,
        jobCheckSupportHEVC,
        jobCheckSupportAV1
      ).awaitAll()
    }
  }

  /**
   * 내장 스피커가 Dolby Atmos 관련 인코딩을 지원하는지 확인
   */
  private fun checkBuiltInSpeakerSupportDolbyAtmos(context: Context): Boolean {
    // False when there is no AudioManager, no built-in speaker output, or none of its encodings is
    // E-AC3 JOC or, from Android 10, Dolby MAT.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    if (audioManager == null) return false

    return audioManager
      .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
      .find { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }   // 스마트폰 내장 스피커
      ?.encodings
      ?.any { encoding ->
        encoding == AudioFormat.ENCODING_E_AC3_JOC ||             // Dolby E-AC3 JOC
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && encoding == AudioFormat.ENCODING_DOLBY_MAT)
      }
      ?: false
  }

  @WorkerThread
  fun checkTvDeviceSupportDolbyAtmos(context: Context): Boolean {
    val sdkInt = Build.VERSION.SDK_INT
    // The stored value is changed only when the built-in speaker check fails and the device runs
    // Android 10 or above; otherwise it keeps its current value, false unless set before, and the
    // check is still marked done.
    if (hasCheckedTvDeviceDolbyAtmosSupport) return isTvDeviceDolbyAtmosSupport
    if (!checkBuiltInSpeakerSupportDolbyAtmos(context)) {
      if (sdkInt >= Build.VERSION_CODES.Q) isTvDeviceDolbyAtmosSupport = isDolbyAtmosSupportedFromQ(context)
    }
    hasCheckedTvDeviceDolbyAtmosSupport = true

    return isTvDeviceDolbyAtmosSupport
  }

  @RequiresApi(Build.VERSION_CODES.Q)
  private fun isDolbyAtmosSupportedFromQ(context: Context): Boolean {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    if (audioManager == null) return false

    // Unlike the built-in speaker check, any output device counts, so one device reporting E-AC3
    // JOC or Dolby MAT is enough.
    return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { device ->
      device.encodings.any { encoding ->
        (encoding == AudioFormat.ENCODING_E_AC3_JOC || encoding == AudioFormat.ENCODING_DOLBY_MAT)
      }
    }
  }

  /**
   * MediaCodec 지원여부 확인
   */
  private fun canSupportHEVCDecoder(requiredVerticalResolution: Int): Boolean {
    // supportedHeights is a range, so a decoder reporting 64 to 4096 contains 2160 and passes,
    // while one capped at 1088 fails.
    return MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
      .filter { !it.isEncoder }
      .any { codecInfo ->
        try {
          codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
            .videoCapabilities.supportedHeights.contains(requiredVerticalResolution)
        } catch (e: Exception) {
          false
        }
      }
  }

  // 현재 사용 가능한 디스플레이가 설치되어있는지 확인
  private fun getDisplay(context: Context?): Display? {
    if (context == null) return null
    try {
      // On Android 11 and above context.display can throw for a context that is not tied to a
      // display; the catch logs it and returns null.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.display
      } else {
        @Suppress("DEPRECATION") (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error getting display: ${e.message}")
      return null
    }
  }

  // 연결된 디스플레이가 UHD 이상인지 확인
  private fun isConnectedUHDDisplay(context: Context?): Boolean {
    if (context == null) return false
    val display = getDisplay(context)
    val resolution = Point()

    display?.let {
      // The physical mode gives the panel size rather than the app window, so 3840x2160 passes and
      // 2560x1440 fails; both width and height must clear their limits in this order.
      val mode = display.mode

      resolution.x = mode.physicalWidth
      resolution.y = mode.physicalHeight

      val width = resolution.x
      val height = resolution.y

      if (width >= 3840 && height >= 2160) return true
    }

    return false
  }

  /**
   * Same HEVC HDR10 profile test as checkSupportHDRDecoder but without the version guard or
   * caching, returning on the first matching codec.
   */
  private fun isSupportHDRDecoder(): Boolean {
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)

    for (i in 0 until codecList.codecInfos.size) {
      try {
        val codecCapabilities = codecList.codecInfos[i].getCapabilitiesForType(
          MediaFormat.MIMETYPE_VIDEO_HEVC
        )
        for (j in 0 until codecCapabilities.profileLevels.size) {
          if (codecCapabilities.profileLevels[j].profile ==
            MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10
          ) {
            return true
          }
        }
      } catch (ignore: Exception) {
        continue
      }
    }

    return false
  }

  private fun isSupportHDRDisplay(context: Context?): Boolean {
    if (context == null) return false
    val display = getDisplay(context)

    display?.let {
      // A display that reports no HDR capabilities counts as not supporting HDR.
      val capabilities: Display.HdrCapabilities = it.hdrCapabilities ?: return false

      if (capabilities.supportedHdrTypes != null) {
        for (supportedHdrType in capabilities.supportedHdrTypes) {
          if (Display.HdrCapabilities.HDR_TYPE_HDR10 == supportedHdrType) {
            return true
          }
        }
      }
    }

    return false
  }

  private fun getMediaDrm(): MediaDrm? {
    return try {
      // The constructor throws when the Widevine scheme is not available, and that case becomes
      // null.
      MediaDrm(C.WIDEVINE_UUID)
    } catch (e: Exception) {
      null
    }
  }

  fun getMediaSecurityInfo(vararg requestedType: MediaSecurityType): HashMap<MediaSecurityType, String> {
    val securityLevels = hashMapOf<MediaSecurityType, String>()

    val mediaDrm = getMediaDrm()
    try {
      requestedType.forEach {
        // With no MediaDrm every requested type maps to an empty string; if one property read
        // throws, the loop stops and later types are left out of the map.
        val value = mediaDrm?.getPropertyString(it.value).orEmpty()
        securityLevels[it] = value
      }
    } catch (ignore: Exception) {
      /** Ignore */
    } finally {
      // Runs on both success and failure so the DRM instance is always released before the map is
      // returned.
      mediaDrm?.close()
    }

    return securityLevels
  }

  fun getSecureLevel(mediaSecurityInfo: Map<MediaSecurityType, String>): String {
    // A missing SECURITY_LEVEL entry falls back to "L3", and the leading L is stripped, so "L1"
    // gives "1" and a missing entry gives "3".
    return (mediaSecurityInfo[MediaSecurityType.SECURITY_LEVEL] ?: "L3").removePrefix("L")
  }

  fun getHdcpVersion(mediaSecurityInfo: Map<MediaSecurityType, String>): String? {
    val level = mediaSecurityInfo[MediaSecurityType.HDCP_LEVEL]
    // The first pattern takes a full major.minor value as it is; the fallback keeps only the major
    // number and appends ".0".
    val pattern = """^(\d+)\.(\d+)$""".toRegex()
    val fallbackPattern = """^(\d+)\.""".toRegex()

    // For example "HDCP-2.2" becomes "2.2", which matches the first pattern and is returned;
    // "HDCP-1.x" fails it but the fallback gives "1.0"; a value with no leading digits, or a
    // missing entry, gives null.
    val cleanLevel = level?.removePrefix("HDCP-")

    return if (cleanLevel?.contains(pattern) == true) {
      cleanLevel
    } else {
      cleanLevel?.let {
        fallbackPattern.find(it)?.let { match -> match.groups[1]?.value + ".0" }
      }
    }
  }

  fun getExternalOutputPolicy(mediaSecurityInfo: Map<MediaSecurityType, String>): String {
    // "y" whenever getHdcpVersion can parse any version, otherwise "n".
    return if (getHdcpVersion(mediaSecurityInfo) != null) "y" else "n"
  }
}
