/*
 * One filter (season) of the audio-mode episode list: its label, the list API path it selects,
 * and whether it is the filter in use.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

data class AudioItem(
    val label: String,
    val apiPath: String,
    val isSelected: Boolean,
)
