/*
 * Holds stateless helpers for the player: timer, state and command codes, time-string formatting,
 * DRM request helpers, device codec and display probes, and subtitle-language choice. The subtitle
 * path starts with getContentsMotherLang, which takes the content's mother language from its audio
 * list. getUserSubtitleSetting then reads the saved choice for that language from a JSON map in
 * SharedPreferences, and getContentDetailLang matches it against the subtitles on offer.
 * putUserSubtitleSetting writes a new choice back into the same map. The is…Support probes query
 * MediaCodecList, Display or MediaDrm directly, while supportedX and the content-level
 * isSupportHDR read cached flags from DeviceCodecStorage.
 */
package com.quarania.wavveplayer.toolkit

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import android.os.Build
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.google.gson.Gson
import com.quarania.wavveplayer.model.AdMetadata
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.domain.model.content.AudioModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel
import com.quarania.wvbusiness.domain.model.content.QualityListModel
import com.quarania.wvbusiness.domain.model.content.SubtitleModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.StreamDRMModel
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Timer intervals below are in milliseconds, so DURATION_TIMER is 5 * 60 * 1000 = 300000.
 */
const val PROGRESS_TIMER: Long = 1000 // 1초
const val BOOKMARK_TIMER: Long = 10_000 // 10초
const val DURATION_TIMER: Long = 5 * 60 * 1000 // 5분
const val AD_PROGRESS_TIMER: Long = 100

/**
 * Float components of a 16:9 ratio, so width/height math divides without integer truncation.
 */
const val SCREEN_RATIO_WIDTH = 16F
const val SCREEN_RATIO_HEIGHT = 9F

const val SEEK_REASON_AUTO_TRANSITION = 0 // Auto transition
const val SEEK_REASON_SEEK = 1 // Seek, seekTo or 사용자에 의해서 seek point 이동(move cursor) 했을 때
const val SEEK_REASON_SEEK_ADJUSTMENT = 2 // Seek adjustment
const val SEEK_REASON_SKIP = 3 // Skip to next or previous
const val SEEK_REASON_REMOVE = 4

/**
 * Takes 5, just past the 0–4 reasons above, so it can be told apart from them.
 */
const val SEEK_REASON_INTERNAL = 5

/**
 * State codes 2 and 3 are not defined here.
 */
const val STATE_IDLE = 0
const val STATE_READY = 1
const val STATE_STOP = 4
const val STATE_RELEASE = 5
const val STATE_BUFFERING = 6
const val STATE_COMPLETE = 7
const val STATE_SEEK_REQUESTED = 8
const val STATE_SEEK_COMPLETE = 9

const val STATE_LOAD_ERROR = 10

/**
 * Command and option codes both start at 10, the same value as STATE_LOAD_ERROR, so a code is only
 * distinct within its own group.
 */
const val COMMAND_NEXT_EPISODE = 10
const val COMMAND_PREV_EPISODE = 11
const val COMMAND_FINISHED = 12
const val COMMAND_PLAY_PAUSE_TOGGLE = 13
const val COMMAND_SEEK_PREV = 14
const val COMMAND_SEEK_NEXT = 15
const val COMMAND_START_OVER = 16
const val COMMAND_REPLAY = 17

const val OPTION_MORE = 10
const val OPTION_SUBTITLE = 11
const val OPTION_EPISODE = 12

const val TRACK_INFO_UNKNOWN = "unknown"
const val TRACK_INFO_VIDEO_FORMAT = 0
const val TRACK_INFO_VIDEO_CODEC = 1
const val TRACK_INFO_AUDIO_SAMPLE_MIMETYPE = 2

const val KEY_HEADER = "header"
const val KEY_CONTENTS_TYPE = "isDynamic"
const val KEY_SUBTITLE = "subtitle"
/**
 * Preference key whose value is a JSON map from mother language to the chosen subtitle language.
 */
val KEY_UP_SUBTITLE_PREF: String = "userSubtitlePref"

const val KEY_DRM_LICENCE_URI    = "drmLicenceUri"
const val KEY_DRM_LICENCE_HEADER = "drmLicenceHeader"
/**
 * LANG_NONE records subtitles turned off; LANG_UNKNOWN ("und") is the fallback when a language or
 * a saved setting is missing.
 */
const val LANG_NONE = "none"
const val LANG_UNKNOWN = "und"
const val DEFAULT_MOTHER_LANG = "ko"

private const val TAG = "PlayerToolkit"

/**
 * Minutes are not wrapped at 60, e.g. 3,725,000 ms gives 62 minutes and 3725 − 3720 = 5 seconds,
 * so "62:05".
 */
fun Long.formatMinSec(): String {
    if (this == 0L) {
        return "00:00"
    }

    return String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(this),
        TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                this
            )
        )
    )
}

/**
 * Returns LANG_UNKNOWN when the subtitle list is null or empty; otherwise picks the subtitle
 * language to preselect from the saved per-mother-language setting.
 */
fun getContentDetailLang(
    preference: SharedPreferences,
    audios: List<AudioModel>?,
    subtitle: List<SubtitleModel>?
): String {
    var subtitleLft = LANG_UNKNOWN
    val contentsMotherLang = getContentsMotherLang(audios)
    subtitle?.let {
        if (it.isNotEmpty()) {
            val currentUserSetting = getUserSubtitleSetting(preference, contentsMotherLang)
            PlayerLogUtils.d(TAG, "getUserSubtitleSetting get | : $currentUserSetting")

            var isMatchSubtitle = false
            if (currentUserSetting != LANG_NONE && currentUserSetting != LANG_UNKNOWN) {
                // Tried in order and the first one present in the list wins, e.g. saved "en" with
                // subtitles ["ko_cc"] misses "en", "en_cc" and "ko", then matches "ko_cc".
                val siblings = listOf(
                    currentUserSetting,
                    currentUserSetting.convertCCSubtitleLang(),
                    DEFAULT_MOTHER_LANG,
                    DEFAULT_MOTHER_LANG.convertCCSubtitleLang(),
                    LANG_NONE
                )

                for (lang in siblings) {
                    val item = it.find { subtitle ->
                        subtitle.subtitleLang == lang
                    }

                    if (item != null) {
                        subtitleLft = item.subtitleLang?:LANG_UNKNOWN
                        isMatchSubtitle = true
                        break
                    }
                }
            } else {
                // A saved "none" or "und" is returned as is, without checking it against the
                // subtitle list.
                subtitleLft = currentUserSetting
                isMatchSubtitle = true
            }
            // Nothing in the fallback chain matched, so subtitles default to off.
            if (!isMatchSubtitle) {
                subtitleLft =
                    LANG_NONE
            }
        }
    }
    return subtitleLft
}

/**
 * The last audio flagged as mother language wins; a null audioLang gives "und", and a null list or
 * no flagged audio gives "none".
 */
fun getContentsMotherLang(audios: List<AudioModel>?): String {
    var motherLang = LANG_NONE
    audios?.forEach { audio ->
        if (audio.isMotherLang) {
            motherLang = audio.audioLang ?: LANG_UNKNOWN
        }
    }
    return motherLang
}

/**
 * On API 30 and above, prefers the display the context belongs to and falls back to the default
 * display when that is null.
 */
private fun getDisplayCompat(context: Context): Display? {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.display ?: windowManager.defaultDisplay
    } else {
        windowManager.defaultDisplay
    }
}

/**
 * Reads three Widevine MediaDrm properties into HDCPKeyType keys. If MediaDrm cannot be created,
 * all three entries are empty strings. If a property read throws, the exception is caught before
 * any entry is stored, so the map comes back empty.
 */
fun getHDCPInfo(): HashMap<String, String> {
    val map = HashMap<String, String>()
    val mediaDrm = getMediaDrm()
    try {
        val keys = arrayOf("hdcpLevel", "maxHdcpLevel", "securityLevel")
        val values = keys.associate {
            if (mediaDrm == null) {
                it to ""
            } else {
                it to mediaDrm.getPropertyString(it)
            }
        }
        map[HDCPKeyType.HDCL_LEVEL.value] = values[keys[0]] ?: ""
        map[HDCPKeyType.HDCL_MAX_LEVEL.value] = values[keys[1]] ?: ""
        map[HDCPKeyType.SECURITY_LEVEL.value] = values[keys[2]] ?: ""

    } catch (e: Exception) {
        PlayerLogUtils.d(TAG, "warning. getHDCPInfo failed . [ ${e.localizedMessage} ]")
    } finally {
        // Releases the MediaDrm instance once its properties have been read.
        mediaDrm?.close()
    }
    return map
}

/**
 * Gives "" when the property is missing or could not be read.
 */
fun getHDCPMaxLevel(): String {
    return getHDCPInfo()[HDCPKeyType.HDCL_MAX_LEVEL.value] ?: ""
}

fun getLaUrl(drm: StreamDRMModel?): String? {
    drm ?: return null

    val value = if (drm.licenseUrl.isNullOrEmpty()) {
        drm.drmHost
    } else {
        drm.licenseUrl
    }

    return value?.replace("http://", "https://")
}

/**
 * Returns null when the Widevine scheme cannot be opened on this device.
 */
private fun getMediaDrm(): MediaDrm? {
    return try {
        MediaDrm(C.WIDEVINE_UUID)
    } catch (e: Exception) {
        PlayerLogUtils.d(TAG, "warning. getHDCPInfo failed . [ ${e.localizedMessage} ]")
        null
    }
}

/**
 * Returns null when the key is absent or its stored JSON cannot be parsed into classType.
 */
private fun <T> getObject(
    preference: SharedPreferences,
    key: String,
    classType: Class<T>
): T? {
    return try {
        val string = preference.getString(key, null) ?: return null
        Gson().fromJson(string, classType)
    } catch (e: Exception) {
        null
    }
}

/**
 * Adds a header only for each non-null DRM field, so a null drm yields an empty map.
 */
fun getRequestProperty(drm: StreamDRMModel?): Map<String, String> {
    return hashMapOf<String, String>().apply {
        drm?.customData?.let {
            this.put(
                "pallycon-customdata",
                it
            )
        }

        drm?.licenseToken?.let {
            this.put(
                "license-token",
                it
            )
        }
    }
}

/**
 * An empty motherLang is looked up as "und". For example, stored {"ko":"en"} with motherLang "ko"
 * gives "en", and a missing map or a missing entry gives "und".
 */
fun getUserSubtitleSetting(
    preference: SharedPreferences,
    motherLang: String
): String {
    val correctMotherLang = if (motherLang.isEmpty()) {
        LANG_UNKNOWN
    } else {
        motherLang
    }

    val tempPref =
        getObject(
            preference,
            KEY_UP_SUBTITLE_PREF,
            HashMap::class.java
        ) as? HashMap<String, String>

    return tempPref?.let {
        it[correctMotherLang] ?: LANG_UNKNOWN
    } ?: LANG_UNKNOWN
}

/**
 * Returns null for a null, empty or literal "null" (any case) cookie; otherwise sends it as the
 * single "cookie" header.
 */
fun getVideoRequestHeaders(cookie: String?): Map<String, String>? {
    if (cookie.isNullOrEmpty() || cookie.equals("null", true) || cookie.equals("", true)) return null
    return hashMapOf<String, String>().apply {
        this["cookie"] = cookie
    }
}

/**
 * Counts a mime type as supported when any codec accepts it, since getCapabilitiesForType throws
 * IllegalArgumentException for unsupported types.
 */
fun isSupportDolbyATMOS(): Boolean {
    val supportedDolbyAtmosMimeTypes: List<String> = ArrayList<String>().apply {
        // For Dolby Digital Plus multi-channel audio, Dolby Atmos is supported if the decoder for mime type is available.
        add(MediaFormat.MIMETYPE_AUDIO_EAC3)
        add(MediaFormat.MIMETYPE_AUDIO_EAC3_JOC)
    }

    var supportedMimeTypeCount = 0
    if (supportedDolbyAtmosMimeTypes.isNotEmpty()) {
        for (mimeType in supportedDolbyAtmosMimeTypes) {
            val infos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            for (info in infos) {
                try {
                    info.getCapabilitiesForType(mimeType)
                    // The break stops at the first accepting codec, so each mime type adds at most
                    // one to the count.
                    supportedMimeTypeCount++
                    break
                } catch (e: Exception) {
                }
            }
        }
    }

    // True only when both EAC3 and EAC3-JOC found a codec.
    return supportedMimeTypeCount == supportedDolbyAtmosMimeTypes.size
}

/**
 * Always false on API 28 and below; otherwise returns on the first codec that reports any of the
 * listed Dolby Vision profiles.
 */
fun isSupportDolbyVisionDecoder(): Boolean {

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        return false
    }

    val mediaCodecListAll = MediaCodecList(MediaCodecList.ALL_CODECS)

    mediaCodecListAll.codecInfos.forEach { codecInfo ->
        try {
            // Codecs without Dolby Vision throw here and are skipped by the empty catch.
            codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION).run {
                profileLevels.forEach {
                    when (it.profile) {
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPer,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavPen,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDer,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDen,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtr,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheStn,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDth,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheDtb,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvheSt,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvavSe,
                        MediaCodecInfo.CodecProfileLevel.DolbyVisionProfileDvav110 -> {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    return false
}

/**
 * True as soon as any codec in the full list, encoder or decoder, accepts EAC3.
 */
fun isSupportEAC3AudioCodec(): Boolean {

    MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach { codecInfo ->
        try {
            codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_EAC3)
            return true
        } catch (e: Exception) {}
    }
    return false
}

fun isSupportHDR(content: VodContentModel?): Boolean {
    return isSupportHDR(content?.qualityListModel)
}

/**
 * Looks for the HEVC Main10 HDR10 profile specifically; plain Main10 does not count.
 */
fun isSupportHDRDecoder(): Boolean {

    MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach { codecInfo ->
        try {
            codecInfo.getCapabilitiesForType("video/hevc").run {
                profileLevels.forEach {
                    if (it.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    return false
}

/**
 * Resolves the WindowManager and delegates to the overload that takes it.
 */
private fun isSupportHDRDisplay(context: Context?): Boolean {
    val windowMgr = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return isSupportHDRDisplay(windowMgr)
}

/**
 * Same first-match probe as the EAC3 check, applied to HEVC.
 */
fun isSupportHevc(): Boolean {

    MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach { codecInfo ->
        try {
            codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
            return true
        } catch (e: Exception) {
        }
    }
    return false
}

/**
 * True only when the drms string contains "WM", ignoring case; null content or null drms gives
 * false.
 */
fun isSupportWidevine(content: VodContentModel?): Boolean {
    return content?.drms?.contains(other = "WM", ignoreCase = true) == true
}

/**
 * False when there is no display or no HDR capability data; otherwise checks for HDR10 among the
 * supported types.
 */
fun isSupportedHDR10(context: Context): Boolean {
    val defaultDisplay = getDisplayCompat(context) ?: return false
    val supportedHdrTypes = defaultDisplay.hdrCapabilities?.supportedHdrTypes ?: return false
    return supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_HDR10)
}

/**
 * Parses the ID3 text frame's value as JSON AdMetadata; malformed JSON gives null.
 */
@OptIn(UnstableApi::class)
fun TextInformationFrame.mapper(): AdMetadata? {
    return try {
        Gson().fromJson(value, AdMetadata::class.java)
    } catch (e: Exception) {
        return null
    }
}

private fun put(preference: SharedPreferences, key: String, value: Any?) {
    value?.let {
        if (it is String && TextUtils.isEmpty(it)) {
            preference.edit().putString(key, "").apply()
        }
    }
        ?: preference.edit().putString(key, "").apply()

    // The final write stores the value as JSON text, e.g. a map {"ko":"en"} becomes the string
    // {"ko":"en"}, which getObject parses back.
    val gson = Gson()
    preference.edit().putString(key, gson.toJson(value)).apply()
}

/**
 * Updates only the entry for the content's mother language and keeps the others, e.g. {"ko":"en"}
 * with mother "ja" and setLang "ko" becomes {"ko":"en","ja":"ko"}. A null setLang is stored as
 * "und".
 */
fun putUserSubtitleSetting(
    preference: SharedPreferences,
    audios: List<AudioModel>?,
    setLang: String? = LANG_NONE
) {
    val motherLang = getContentsMotherLang(audios)
    PlayerLogUtils.d(TAG, "putUserSubtitleSetting set | motherLang : $motherLang, setLang : $setLang")
    val tempPref =
        getObject(
            preference,
            KEY_UP_SUBTITLE_PREF,
            HashMap::class.java
        ) as? HashMap<String, String>

    if (tempPref != null) {
        tempPref[motherLang] = setLang ?: LANG_UNKNOWN
        put(preference, KEY_UP_SUBTITLE_PREF, tempPref)
        return
    }

    // No stored map, or one that could not be parsed, so a new map with this single entry replaces
    // it.
    put(preference, KEY_UP_SUBTITLE_PREF, hashMapOf(motherLang to (setLang ?: LANG_UNKNOWN)))
}

/**
 * Hours appear only from one hour up and are not padded, e.g. 3,725,000 ms gives "1:02:05" while
 * 65,000 ms gives "01:05". Digits follow the default locale.
 */
fun stringForTime(timeMs: Long): String {
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.getDefault())
    formatBuilder.setLength(0)
    return if (hours > 0) {
        formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

/**
 * Formats a signed seek offset, e.g. −65,000 ms gives "-01:05".
 */
fun stringForTimeByMoving(timeMs: Long): String? {
    var time = timeMs

    val isMinus = time < 0
    if (isMinus) {
        time *= -1
    }

    val timeString = stringForTime(time)
    // Offsets under one second format as "00:00" and are returned without a sign.
    if (!timeString.equals("00:00", true)) {
        return if (isMinus) "-$timeString" else "+$timeString"
    }

    return timeString
}

/**
 * Reads cached capability flags from DeviceCodecStorage instead of probing codecs again.
 */
fun supportedAudioChannel(): AudioChannel {
    return if (DeviceCodecStorage.isDolbyAtmosSupport) AudioChannel.ATMOS
    else AudioChannel.CH_51
}

fun supportedAudioCodec(): AudioCodec {
    return if (DeviceCodecStorage.isEac3Support) AudioCodec.EAC3
    else AudioCodec.AAC
}

/**
 * AV1 is chosen only when HEVC is also supported; otherwise HEVC, then AVC.
 */
fun supportedVideoCodec(): VideoCodec {
    return when {
        DeviceCodecStorage.isAV1Support && DeviceCodecStorage.isHEVCSupport -> VideoCodec.AV1
        DeviceCodecStorage.isHEVCSupport -> VideoCodec.HEVC
        else -> VideoCodec.AVC
    }
}


// movies

fun isSupportHDR(content: MovieContentModel?): Boolean {
    return isSupportHDR(content?.qualityListModel)
}

/**
 * Always false on API 28 and below, and when the default display or its HDR capabilities are
 * missing.
 */
private fun isSupportHDRDisplay(wm: WindowManager): Boolean {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        return false
    }

    if (wm.defaultDisplay == null) {
        return false
    }

    if (wm.defaultDisplay.hdrCapabilities == null) {
        return false
    }

    val supportedHdrTypes = wm.defaultDisplay.hdrCapabilities.supportedHdrTypes
    return supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_HDR10)
}

fun isSupportWidevine(content: MovieContentModel?): Boolean {
    return content?.drms?.contains(other = "WM", ignoreCase = true) == true
}


// live

fun isSupportHDR(content: LiveContentModel?): Boolean {
    return isSupportHDR(content?.qualityListModel)
}

/**
 * True only when the content lists HDR10 and both the cached display and decoder flags are true; a
 * null model gives false.
 */
private fun isSupportHDR(qualityListModel: QualityListModel?): Boolean {
    val mediaTypeHDR10 = qualityListModel?.mediaTypeList?.contains(MediaType.HDR10)
    val isDisplaySupport = DeviceCodecStorage.isHDRDisplaySupport
    val isDecoderSupport = DeviceCodecStorage.isHDRDecoderSupport
    val isSupportDevice = isDisplaySupport && isDecoderSupport

    return mediaTypeHDR10 == true && isSupportDevice
}

/**
 * Toggles the "_cc" suffix, e.g. "en" becomes "en_cc" and "en_cc" becomes "en"; "none" and "und"
 * stay unchanged.
 */
private fun String.convertCCSubtitleLang(): String {
    if (this == LANG_NONE || this == LANG_UNKNOWN) {
        return this
    }
    return if (this.endsWith("_cc")) {
        this.removeSuffix("_cc")
    } else {
        "${this}_cc"
    }
}
