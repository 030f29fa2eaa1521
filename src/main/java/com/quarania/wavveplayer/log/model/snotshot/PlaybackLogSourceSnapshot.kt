/*
 * Holds the stream's address, DRM type and protocol for a playback log.
 */
package com.quarania.wavveplayer.log.model.snotshot

data class PlaybackLogSourceSnapshot(
    val url: String,
    val drmType: String,
    val protocol: String
)
