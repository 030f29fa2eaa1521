/*
 * Lists the selectable quality levels, each carrying a resolution-style label.
 */
package com.quarania.wavveplayer.toolkit

/**
 * Every constant overrides toString to return value, so string conversion shows "720p" rather than
 * "HD".
 */
enum class Quality(val value: String) {
    MOBILE("360p") { override fun toString(): String = value },
    SD("480p") { override fun toString(): String = value },
    HD("720p") { override fun toString(): String = value },
    FHD("1080p") { override fun toString(): String = value },
    UHD("2160p") { override fun toString(): String = value },
    AUDIO("100p") { override fun toString(): String = value },
    AUTO("auto") { override fun toString(): String = value }
}
