/*
 * Builds the subtitle list for a live stream's side view. Subtitles are kept when they match the
 * media type or have no language. Each kept subtitle is then flagged as selectable or not against
 * the player's text tracks.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.model

import com.quarania.mediaplayer.model.TrackItem
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle

@JvmInline
value class SubtitleMetaData(
    val subtitleList: List<ResponseSubtitle>
) {
    // Subtitles without a language are kept whatever the media type.
    private fun filterByMediaType(
        subtitle: List<ResponseSubtitle>,
        mediaType: String?
    ): List<ResponseSubtitle> = subtitle.filter {
        it.matchesMediaType(mediaType) || it.isSubtitleLangEqualsNone()
    }

    private fun matchesAnyTrack(
        subtitle: ResponseSubtitle,
        videoTextTrackList: List<TrackItem>
    ): Boolean = videoTextTrackList.any { subtitle.matchesSubtitleLang(it.language) }

    private fun markSelected(
        subtitle: List<ResponseSubtitle>,
        videoTextTrackList: List<TrackItem>
    ): List<ResponseSubtitle> = subtitle.map {
        // A no-language entry is always selectable; others need at least one player text track
        // whose language matches, so with an empty track list only no-language entries stay
        // selectable. isSelected is carried over unchanged.
        it.copy(
            isSelectable = it.isSubtitleLangEqualsNone() || matchesAnyTrack(
                it,
                videoTextTrackList
            )
        )
    }

    fun buildSubtitleTracks(
        isLive: Boolean,
        mediaType: String?,
        videoTextTrackList: List<TrackItem>
    ): List<ResponseSubtitle> {
        // Non-live playback returns no subtitles, whatever the list holds.
        if (isLive.not()) {
            return emptyList()
        }

        val filteredSubtitle = filterByMediaType(subtitleList, mediaType)
        return markSelected(filteredSubtitle, videoTextTrackList)
    }
}
