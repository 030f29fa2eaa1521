/*
 * Turns a stream's audio options into a list for the side view. Entries are kept only when their
 * media type matches the current one. Each kept entry is then flagged as the selected language,
 * and as selectable if the player reports a track in that language. Non-live playback yields
 * nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.model

import com.quarania.mediaplayer.model.TrackItem
import kr.co.garmelix.pooqV2.data.model.ResponseAudio

@JvmInline
value class AudioMetaData(
    val audioSet: Set<ResponseAudio>
) {
    /**
     * Null or empty on either side never matches, so two blank languages are not equal; otherwise
     * case is ignored, e.g. "KOR" and "kor" match.
     */
    private fun isSameLanguage(
        left: String?,
        right: String?
    ): Boolean = left.isNullOrEmpty().not() && right.isNullOrEmpty().not() && left.equals(right, true)

    private fun filterByMediaType(
        source: Set<ResponseAudio>,
        mediaType: String?
    ): Set<ResponseAudio> =
        source.filter { it.mediaType.equals(mediaType, ignoreCase = true) }.toSet()

    /**
     * isSelected marks the selected language. isSelectable is set when the player reports a
     * track in that language.
     */
    private fun applyTrackLanguages(
        audioSet: Set<ResponseAudio>,
        audioTrackList: List<TrackItem>,
        selectedLanguage: String?
    ): List<ResponseAudio> = audioSet.map { audio ->
        audio.copy(
            isSelected = isSameLanguage(selectedLanguage, audio.audioLang),
            isSelectable = audioTrackList.any { track ->
                isSameLanguage(track.language, audio.audioLang)
            }
        )
    }

    fun buildAudioTracks(
        isLive: Boolean,
        mediaType: String?,
        audioTrackList: List<TrackItem>,
        selectedLanguage: String?
    ): List<ResponseAudio> {
        // Only live playback gets audio options; for anything else the list is empty whatever the
        // set holds.
        if (isLive.not()) {
            return emptyList()
        }

        // Output order follows the set's iteration order.
        val filteredAudioSet = filterByMediaType(audioSet, mediaType)
        return applyTrackLanguages(filteredAudioSet, audioTrackList, selectedLanguage).toList()
    }
}
