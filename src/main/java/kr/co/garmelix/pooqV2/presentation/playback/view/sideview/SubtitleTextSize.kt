/*
 * Defines three preset subtitle sizes as a fraction plus a display label. It saves the chosen
 * preset by its enum name through PrefMgr and reads it back the same way.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr

enum class SubtitleTextSize(val fractionalTextSize: Float, val text: String) {

    SMALL(0.04f, "작게"),
    ORIGIN(0.07f, "기본"),
    LARGE(0.1f, "크게");

    companion object EXECUTE {

        // Unknown names fall back to ORIGIN
        fun fromName(name: String): SubtitleTextSize {
            // The match is exact and case-sensitive, so "small" yields ORIGIN.
            return entries.find { it.name == name } ?: ORIGIN
        }

        @JvmStatic
        fun getCurrentSubtitleTextSizeType(): SubtitleTextSize {
            // When nothing is stored, the default ORIGIN.name resolves back to ORIGIN.
            return fromName(PrefMgr.getString("video_subtitle_text_size_type", ORIGIN.name))
        }

        @JvmStatic
        fun setCurrentSubtitleTextSizeType(type: SubtitleTextSize) {
            // Only the constant's name is stored, so renaming a constant makes previously saved
            // values fall back to ORIGIN.
            PrefMgr.put("video_subtitle_text_size_type", type.name)
        }
    }
}
