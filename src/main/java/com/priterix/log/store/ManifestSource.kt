/*
 * Keeps the last URL and DRM type given to update, and derives the streaming format from the URL
 * each time toSnapshot runs.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.SourceSnapshot

class ManifestSource {

    companion object

    private var url: String = ""
    private var drmType: String = ""

    // URL 확장자로 스트리밍 포맷 판별
    private fun detectFormat(): String = when {
        // Case-insensitive substring test, so a URL containing both extensions reports dash.
        url.lowercase().contains(".mpd") -> "dash"
        url.lowercase().contains(".m3u8") -> "hls"
        else -> ""
    }

    fun update(url: String, drmType: String) {
        this.url = url
        this.drmType = drmType
    }

    fun toSnapshot() = SourceSnapshot(
        url,
        drmType,
        detectFormat()
    )
}
