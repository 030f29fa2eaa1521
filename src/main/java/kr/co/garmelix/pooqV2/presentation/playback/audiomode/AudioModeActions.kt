/*
 * One episode row of the audio-mode list, built by AudioModeViewModel from a list cell: its
 * content id, title and description, thumbnail, watch progress, the quick-VOD badge flag, and
 * whether it is the episode now playing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

data class AudioModeActions(
    val contentId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val donutProgress: String,
    val showQuickVodBadge: Boolean,
    val isCurrent: Boolean,
)
