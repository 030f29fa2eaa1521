/*
 * How the audio-mode panel stands on a foldable: fully opened, half opened, or on the flipped
 * cover screen.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

enum class AudioModePanelState {
    Opened,
    HalfOpened,
    Flipped,
}
