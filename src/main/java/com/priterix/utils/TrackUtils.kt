/*
 * Reads Media3 Tracks into app-side data: the Format of the selected track for a type, and
 * per-type lists of TrackInfo for video, audio and text. Grouping walks every group and track
 * index, keeps supported tracks of those three types, and builds each TrackInfo from the Format
 * plus a display name from DefaultTrackNameProvider and a label whose source depends on whether
 * the content URL is HLS or DASH.
 */
package com.priterix.utils

import android.content.res.Resources
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.ui.DefaultTrackNameProvider
import com.priterix.player.model.TrackInfo

/**
 * Track utilities
 */
object TrackUtils {

    /**
     * Find selected format from tracks
     *
     * @param trackType type of track
     * @param trackSelections all selected track
     * @return Selected [Format] of the trackType (returns null for video, or if no track of the type is selected)
     * */
    fun findSelectedFormat(
        trackType: @C.TrackType Int,
        trackSelections: Tracks?,
    ): Format? {
        if (trackSelections == null) return null

        // Video never yields a format, even when a video track is selected.
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return null
        }

        // The first selected track in the first group of the requested type wins; later selections
        // of that type are not examined.
        for (i in 0 until trackSelections.groups.size) {
            val group = trackSelections.groups[i]
            if (group.type == trackType) {
                for (j in 0 until group.length) {
                    if (group.isTrackSelected(j)) return group.getTrackFormat(j)
                }
            }
        }

        return null
    }

    // M3U8 는 label 에 audio name DASH 는 language 에 audio name 이 등록된다.
    private fun getTrackLabel(format: Format, contentUrl: String?): String {
        // Matching is by substring anywhere in the URL and .m3u8 is tested first, so a URL
        // containing both uses the label; a URL with neither gives an empty label.
        return when {
            contentUrl.isNullOrEmpty() -> ""
            contentUrl.contains(".m3u8") -> format.label ?: ""
            contentUrl.contains(".mpd") -> format.language ?: ""
            else -> ""
        }
    }

    /**
     * Group [Tracks] by track type
     *
     * @param tracks [Tracks] to group
     * @param resources context resource
     * @param contentUrl current play content url
     * @return Map of track type and grouped data (TrackInfo)
     */
    fun groupTracksByType(
        tracks: Tracks?,
        resources: Resources,
        contentUrl: String?,
    ): Map<@C.TrackType Int, List<TrackInfo>> {
        // A null input yields a map with no keys, while any non-null input yields all three keys,
        // each possibly holding an empty list.
        if (tracks == null) {
            return emptyMap()
        }

        val videoTrackInfo = mutableListOf<TrackInfo>()
        val audioTrackInfo = mutableListOf<TrackInfo>()
        val textTrackInfo = mutableListOf<TrackInfo>()

        val includeTrackTypes = setOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)

        for (trackGroupIndex in 0 until tracks.groups.size) {
            val trackGroup = tracks.groups[trackGroupIndex]

            for (trackIndex in 0 until trackGroup.length) {
                // Unsupported tracks and groups of other types, such as metadata, are skipped.
                if (includeTrackTypes.contains(trackGroup.type) && trackGroup.isTrackSupported(trackIndex)) {
                    val format = trackGroup.getTrackFormat(trackIndex)
                    // Because of the filter above, the supported flag passed here is always true,
                    // so TrackInfo gets 1 from this path.
                    val trackInfo =
                        createTrackInfo(
                            format,
                            resources,
                            trackGroupIndex,
                            trackIndex,
                            trackGroup.type,
                            contentUrl,
                            trackGroup.isTrackSupported(trackIndex),
                        )

                    when (trackGroup.type) {
                        C.TRACK_TYPE_VIDEO -> videoTrackInfo.add(trackInfo)
                        C.TRACK_TYPE_AUDIO -> audioTrackInfo.add(trackInfo)
                        C.TRACK_TYPE_TEXT -> textTrackInfo.add(trackInfo)
                    }
                }
            }
        }

        return mapOf(
            C.TRACK_TYPE_VIDEO to videoTrackInfo,
            C.TRACK_TYPE_AUDIO to audioTrackInfo,
            C.TRACK_TYPE_TEXT to textTrackInfo,
        )
    }

    /**
     * Missing id, codecs or MIME types become empty strings, while bitrate, width and height pass
     * through as Format gives them, possibly Format.NO_VALUE.
     */
    private fun createTrackInfo(
        format: Format,
        resources: Resources,
        trackGroupIndex: Int,
        trackIndex: Int,
        trackType: @C.TrackType Int,
        contentUrl: String?,
        isSupported: Boolean,
    ): TrackInfo =
        TrackInfo(
            format.id ?: "",
            trackType,
            trackGroupIndex,
            trackIndex,
            DefaultTrackNameProvider(resources).getTrackName(format),
            normalizeCodecName(getTrackLabel(format, contentUrl)),
            format.codecs ?: "",
            if (isSupported) 1 else 0,
            format.containerMimeType ?: "",
            format.bitrate,
            format.width,
            format.height,
            format.sampleMimeType ?: "",
        )

    /**
     * Hyphens become underscores, so a DASH language of "pt-BR" becomes "pt_BR"; null gives an
     * empty string.
     */
    private fun normalizeCodecName(codec: String?): String = codec?.replace("-", "_") ?: ""
}
