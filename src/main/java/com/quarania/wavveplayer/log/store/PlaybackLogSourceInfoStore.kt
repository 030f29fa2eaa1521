/*
 * Holds the stream URL and DRM type, and derives the streaming protocol from the URL only when a
 * snapshot is taken.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogSourceSnapshot

class PlaybackLogSourceInfoStore {

    companion object {
        private const val MEDIA_FILE_EXTENSION_MPD = ".mpd"
        private const val MEDIA_FILE_EXTENSION_M3U8 = ".m3u8"
    }

    private var url: String = ""
    private var drmType: String = ""

    /**
     * The match ignores case and can fall anywhere in the URL. ".mpd" is checked first, so a URL
     * containing both extensions reports "dash". A URL ending in "Main.M3U8" reports "hls".
     */
    private fun getProtocol(): String = when {
        url.lowercase().contains(MEDIA_FILE_EXTENSION_MPD) -> "dash"
        url.lowercase().contains(MEDIA_FILE_EXTENSION_M3U8) -> "hls"
        else -> ""
    }

    fun snapshot() = PlaybackLogSourceSnapshot(
        url = url,
        drmType = drmType,
        protocol = getProtocol()
    )

    fun update(url: String, drmType: String) {
        this.url = url
        this.drmType = drmType
    }
}
