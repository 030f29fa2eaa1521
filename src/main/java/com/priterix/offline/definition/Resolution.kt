/*
 * Maps video resolutions to a title and a pixel size, with lookups by enum name or by title that
 * fall back to FHD.
 */
package com.priterix.offline.definition

import java.util.Locale

enum class Resolution(val title: String, val width: Int, val height: Int) {
    MOBILE("360p", 480, 360),
    SD("480p", 854, 480),
    HD("720p", 1280, 720),
    FHD("1080p", 1920, 1080),
    UHD("2160P", 3840, 2160);

    companion object {
        fun fromName(s: String?): Resolution = entries.firstOrNull {
            it.name.lowercase(Locale.ROOT) == s?.lowercase(Locale.ROOT)} ?: FHD
        /**
         * Matching ignores case, so "2160p" still finds UHD, whose title is "2160P".
         */
        fun fromTitle(title: String): Resolution =
            entries.firstOrNull { it.title.lowercase(Locale.ROOT) == title.lowercase(Locale.ROOT) } ?: FHD
    }
}
