/*
 * Mirrors Media3's C.TrackType constants and gives each a readable label, which is used to name
 * track types in log messages.
 */
package com.quarania.wavveplayer.toolkit

import androidx.media3.common.C

enum class TrackType(val value: @C.TrackType Int, val str: String) {
    NONE(C.TRACK_TYPE_NONE, "NONE"),
    UNKNOWN(C.TRACK_TYPE_UNKNOWN, "UNKNOWN"),
    DEFAULT(C.TRACK_TYPE_DEFAULT, "DEFAULT"),
    AUDIO(C.TRACK_TYPE_AUDIO, "AUDIO"),
    VIDEO(C.TRACK_TYPE_VIDEO, "VIDEO"),
    TEXT(C.TRACK_TYPE_TEXT, "TEXT"),
    IMAGE(C.TRACK_TYPE_IMAGE, "IMAGE"),
    METADATA(C.TRACK_TYPE_METADATA, "METADATA"),
    CAMERA_MOTION(C.TRACK_TYPE_CAMERA_MOTION, "CAMERA_MOTION");

    companion object {
        /**
         * Returns the label for a type constant, e.g. TRACK_TYPE_TEXT gives "TEXT"; an unmatched
         * value gives "NONE".
         */
        fun findByValue(type: @C.TrackType Int): String {
            return entries.find { it.value == type }?.str ?: NONE.str
        }
    }
}
