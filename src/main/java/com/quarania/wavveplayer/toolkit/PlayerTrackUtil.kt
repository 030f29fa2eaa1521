/*
 * Turns the player's current Media3 track groups into TrackInfoDto entries, each keyed by its
 * group's position in currentTracks.groups and its index within that group. The two "separated"
 * functions list every audio and video track, and optionally text tracks, with a display name,
 * support flag, bitrate and size. getCurrentSelectedTrackGroupIndex finds the selected (group,
 * track) pair for a type, and findSelectedTrackByParsingManifest joins the two by matching those
 * indices. getTrackInfoGroupMap works from a Tracks snapshot instead: it keeps only supported
 * tracks and takes the language from the format, depending on whether the play URI is HLS or DASH.
 */
package com.quarania.wavveplayer.toolkit

import android.content.Context
import android.content.res.Resources
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTrackNameProvider
import com.quarania.wavveplayer.model.TrackInfoDto

/**
 * These are matched as substrings, not suffixes, anywhere in the play URI by getLanguageByUri.
 */
private const val EXTENSION_HLS = ".m3u8"
private const val EXTENSION_DASH = ".mpd"

private const val TAG = "PlayerTrackUtil"

/**
 * Returns the TrackInfoDto for the selected track of trackType. It returns null when the player is
 * null, when no track of that type is selected, or when the type is not audio, video or text.
 */
@UnstableApi
fun ExoPlayer?.findSelectedTrackByParsingManifest(
    context: Context,
    trackType: @C.TrackType Int,
): TrackInfoDto? {
    if (this == null) return null
    val (audioTracks, videoTracks, subTitleTracks) = getSeparatedEachTracks(
        context
    )
    // A null result ends the lookup here, meaning no track of this type is currently selected.
    val currentSelectedTrackGroupIndex = getCurrentSelectedTrackGroupIndex(
        trackType
    ) ?: return null
    val (trackGroupIndex, trackIndex) = currentSelectedTrackGroupIndex
    // Only audio, video and text have lists, so any other type searches an empty list and yields
    // null.
    return when (trackType) {
        C.TRACK_TYPE_AUDIO -> audioTracks
        C.TRACK_TYPE_VIDEO -> videoTracks
        C.TRACK_TYPE_TEXT -> subTitleTracks
        else -> emptyList()
    }.find { it.trackGroupIndex == trackGroupIndex && it.trackIndex == trackIndex }
}

/**
 * Scans groups in order and returns the first selected track found among groups of the requested
 * type, as (group position, track index). For example, with groups [video, audio, audio], where
 * nothing is selected in group 1 and the second track of group 2 is selected, TRACK_TYPE_AUDIO
 * gives (2, 1).
 */
@UnstableApi
fun ExoPlayer?.getCurrentSelectedTrackGroupIndex(
    type: @C.TrackType Int
): Pair<Int, Int>? {

    if (this == null) return null

    val groups = currentTracks.groups
    for (groupIndex in groups.indices) {

        val trackGroupInfo = groups[groupIndex]
        if (type == trackGroupInfo.type) {
            for (trackIndex in 0 until trackGroupInfo.length) {
                if (trackGroupInfo.isTrackSelected(trackIndex)) {
                    return Pair(groupIndex, trackIndex)
                }
            }
        }
    }

    // This is reached only when no group of the type has a selected track. The type is named
    // through TrackType.findByValue, e.g. "AUDIO", or "NONE" for an unmapped constant.
    PlayerLogUtils.d(
        TAG, "warning. track[ ${TrackType.findByValue(type = type)} ]" +
                " is disabled."
    )
    return null
}

/**
 * Picks the language source by stream kind. A URI containing ".m3u8" uses the format's label, one
 * containing ".mpd" uses its language code, and a null, empty or other URI yields "". HLS is
 * tested first, so a URI containing both extensions uses the label.
 */
private fun Format.getLanguageByUri(playUri: String?): String {
    if (playUri.isNullOrEmpty()) {
        return ""
    }

    if (playUri.contains(EXTENSION_HLS)) { // HLS
        return label ?: ""
    } else if (playUri.contains(EXTENSION_DASH)) {
        return language ?: ""
    }

    return ""
}

/**
 * Lists every audio and video track in group order, supported or not, as the pair (audio, video);
 * a null player gives two empty lists. Text tracks are not included here.
 */
@UnstableApi
fun ExoPlayer?.getSeparatedAudioVideoTracks(
    context: Context
): Pair<List<TrackInfoDto>, List<TrackInfoDto>> {
    if (this == null) {
        return Pair(emptyList(), emptyList())
    }
    val audioTracks = arrayListOf<TrackInfoDto>()
    val videoTracks = arrayListOf<TrackInfoDto>()
    val groups = currentTracks.groups
    for (trackGroupId in groups.indices) {
        val type = currentTracks.groups[trackGroupId].type
        val trackGroupInfo = currentTracks.groups[trackGroupId]
        for (trackIndex in 0 until trackGroupInfo.length) {
            if (type == TrackType.VIDEO.value || type == TrackType.AUDIO.value) {
                // The name comes from Media3's DefaultTrackNameProvider with the app resources, so
                // it is readable text built from the format's fields.
                val trackName = DefaultTrackNameProvider(context.resources)
                    .getTrackName(
                        trackGroupInfo.getTrackFormat(trackIndex)
                    )
                val format = trackGroupInfo.getTrackFormat(trackIndex)
                val selectionFlags = format.selectionFlags
                var language = ""
                if (language.isNotEmpty()) {
                    language = language.replace("-", "_")
                }
                // Unsupported tracks are kept and flagged rather than skipped, unlike in
                // getTrackInfoGroupMap.
                val isSupported = trackGroupInfo.isTrackSupported(trackIndex)

                val trackInfo = TrackInfoDto(
                    trackName = trackName,
                    language = language,
                    trackGroupIndex = trackGroupId,
                    trackIndex = trackIndex,
                    isTrackSupported = isSupported,
                    bitrate = format.bitrate,
                    width = format.width,
                    height = format.height
                )
                if (type == TrackType.VIDEO.value) {
                    videoTracks.add(trackInfo)

                } else if (type == TrackType.AUDIO.value) {
                    audioTracks.add(trackInfo)
                }
            }
        }
    }
    return Pair(audioTracks, videoTracks)
}

/**
 * Follows the same walk as getSeparatedAudioVideoTracks with text tracks added. The triple is
 * ordered (audio, video, text), which is the order findSelectedTrackByParsingManifest
 * destructures; a null player gives three empty lists.
 */
@UnstableApi
fun ExoPlayer?.getSeparatedEachTracks(
    context: Context
): Triple<List<TrackInfoDto>, List<TrackInfoDto>, List<TrackInfoDto>> {
    if (this == null) {
        return Triple(emptyList(), emptyList(), emptyList())
    }
    val audioTracks = arrayListOf<TrackInfoDto>()
    val videoTracks = arrayListOf<TrackInfoDto>()
    val subtitleTracks = arrayListOf<TrackInfoDto>()
    val groups = currentTracks.groups
    for (trackGroupId in groups.indices) {
        val type = currentTracks.groups[trackGroupId].type
        val trackGroupInfo = currentTracks.groups[trackGroupId]
        for (trackIndex in 0 until trackGroupInfo.length) {
            if (type == TrackType.VIDEO.value || type == TrackType.AUDIO.value || type == TrackType.TEXT.value) {
                val trackName = DefaultTrackNameProvider(context.resources)
                    .getTrackName(
                        trackGroupInfo.getTrackFormat(trackIndex)
                    )
                val format = trackGroupInfo.getTrackFormat(trackIndex)
                val selectionFlags = format.selectionFlags
                var language = ""
                if (language.isNotEmpty()) {
                    language = language.replace("-", "_")
                }
                val isSupported = trackGroupInfo.isTrackSupported(trackIndex)

                val trackInfo = TrackInfoDto(
                    trackName = trackName,
                    language = language,
                    trackGroupIndex = trackGroupId,
                    trackIndex = trackIndex,
                    isTrackSupported = isSupported,
                    bitrate = format.bitrate,
                    width = format.width,
                    height = format.height
                )
                if (type == TrackType.VIDEO.value) {
                    videoTracks.add(trackInfo)

                } else if (type == TrackType.AUDIO.value) {
                    audioTracks.add(trackInfo)

                } else if (type == TrackType.TEXT.value) {
                    subtitleTracks.add(trackInfo)
                }
            }
        }
    }
    return Triple(audioTracks, videoTracks, subtitleTracks)
}

/**
 * Builds a map from each track type constant to its supported tracks, with the language derived
 * from the play URI. A null Tracks gives an empty map with no keys. Otherwise all three keys are
 * present, and any of them may hold an empty list.
 */
@OptIn(UnstableApi::class)
fun getTrackInfoGroupMap(
    currentTracks: Tracks?,
    resources: Resources,
    playUri: String?
): Map<Int, List<TrackInfoDto>> {
    if (currentTracks == null) return emptyMap()

    val textTrackList = mutableListOf<TrackInfoDto>()
    val audioTrackList = mutableListOf<TrackInfoDto>()
    val videoTrackList = mutableListOf<TrackInfoDto>()
    val targets = setOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)

    currentTracks.groups.forEachIndexed { groupIndexInAvailableTracks, group ->

        for (trackIndex in 0 until group.length) {
            // This test depends only on the group but runs per track, so groups of other types are
            // passed over one track at a time.
            if (group.type !in targets) continue
            // Unsupported tracks are dropped here, so the isSupported value passed below is always
            // true.
            if (!group.isTrackSupported(trackIndex)) {
                continue
            }

            val format = group.getTrackFormat(trackIndex)

            // groupIndex is the group's position in currentTracks.groups, the same indexing
            // getCurrentSelectedTrackGroupIndex returns, so a selection can be matched against
            // these entries.
            val track = format.toMediaTrack(
                resources,
                groupIndex = groupIndexInAvailableTracks,
                groupTrackIndex = trackIndex,
                trackGroupType = group.type,
                playUri = playUri,
                isSupported = group.isTrackSupported(trackIndex)
            )

            when (group.type) {
                C.TRACK_TYPE_TEXT -> {
                    textTrackList.add(track)
                }

                C.TRACK_TYPE_AUDIO -> {
                    audioTrackList.add(track)
                }

                C.TRACK_TYPE_VIDEO -> {
                    videoTrackList.add(track)
                }
            }
        }
    }
    return mapOf(
        C.TRACK_TYPE_VIDEO to videoTrackList,
        C.TRACK_TYPE_AUDIO to audioTrackList,
        C.TRACK_TYPE_TEXT to textTrackList
    )
}

/**
 * Maps one Format to a TrackInfoDto. The name comes from DefaultTrackNameProvider and the language
 * from getLanguageByUri with hyphens replaced. Bitrate, width and height are copied as the format
 * holds them, including Media3's NO_VALUE when unknown.
 */
@OptIn(UnstableApi::class)
private fun Format.toMediaTrack(
    resources: Resources,
    groupIndex: Int,
    groupTrackIndex: Int,
    trackGroupType: Int,
    playUri: String?,
    isSupported: Boolean
): TrackInfoDto {
    val trackId = id
    return TrackInfoDto(
        trackName = DefaultTrackNameProvider(resources).getTrackName(this),
        language = getLanguageByUri(
            playUri = playUri
        ).toQuaraniaLanguageRule(),
        trackGroupIndex = groupIndex,
        trackIndex = groupTrackIndex,
        isTrackSupported = isSupported,
        bitrate = bitrate,
        width = width,
        height = height
    )
}

/**
 * Replaces every hyphen with an underscore, so "en-US" becomes "en_US"; null becomes "".
 */
private fun String?.toQuaraniaLanguageRule(): String {
    return this?.replace("-", "_") ?: ""
}
