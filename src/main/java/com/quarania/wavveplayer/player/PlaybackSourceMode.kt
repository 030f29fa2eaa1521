package com.quarania.wavveplayer.player

/**
 * Two playback source modes: STANDARD and AI_VOD.
 */
enum class PlaybackSourceMode {
    STANDARD,
    AI_VOD,
}
