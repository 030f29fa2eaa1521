/*
 * The device posture the audio-mode screen lays itself out for: phone portrait or landscape, a
 * half-opened foldable (with the player on one half or full screen) and the flipped cover screen.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

enum class DevicePosture {
    Portrait,
    Landscape,
    HalfOpened,
    HalfOpenedFullScreen,
    Flipped,
}
