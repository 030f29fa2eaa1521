/*
 * What the audio-mode rating overlay shows: nothing, the age caution text, or the rating details.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

enum class RatingVisibility {
    HIDDEN,
    AGE_CAUTION,
    DETAIL,
}
