/*
 * The settings an audio-mode panel can open: the episode list, the audio language, the playback
 * speed and the sleep timer.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

enum class AudioModeItem {
    EPISODE,
    AUDIO_LANGUAGE,
    PLAYBACK_SPEED,
    SLEEP_MODE,
}
