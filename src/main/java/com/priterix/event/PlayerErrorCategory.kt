/*
 * Player error categories coded 1 to 6, with fromCode mapping a numeric code back to its constant.
 */
package com.priterix.event

enum class PlayerErrorCategory(var code: Int, var string: String) {
    MISCELLANEOUS(1, "MISCELLANEOUS"),
    NETWORK(2, "NETWORK"),
    CONTENT(3, "CONTENT"),
    DECODER(4, "DECODER"),
    TRACK(5, "TRACK"),
    DRM(6, "DRM");

    companion object {
        fun fromCode(code: Int): PlayerErrorCategory {
            // Linear scan over the constants; an unknown code such as 0 or 7 falls back to
            // MISCELLANEOUS instead of throwing.
            for (type in PlayerErrorCategory.values()) {
                if (type.code == code) {
                    return type
                }
            }
            return MISCELLANEOUS
        }
    }
}
