/*
 * The sleep timer choices of the audio mode: OFF, which runs no countdown, and fixed durations.
 * title is the label of the option row, durationMillis the countdown length.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

enum class AudioModeCallbacks2(val title: String, val durationMillis: Long?) {
    OFF("사용 안 함", null),
    MIN_15("15분", 15 * 60 * 1000L),
    MIN_30("30분", 30 * 60 * 1000L),
    MIN_60("60분", 60 * 60 * 1000L),
}
