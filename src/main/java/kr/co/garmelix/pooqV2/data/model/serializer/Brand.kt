/*
 * Maps a brand label to an enum constant, lowercasing both sides with the root locale so the match
 * ignores case and does not shift with the device locale.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

import java.util.Locale

enum class Brand(val value: String) {
    ORIGINAL("original"),
    EXCLUSIVE("exclusive"),
    FIRSTRUN("firstrun"),
    HBO("HBO"),
    HBOMAX("HBOMAX"),
    BBC("BBC"),
    INVALID("");

    companion object {
        fun findByValue(value: String): Brand {
            val newValue = value.lowercase(Locale.ROOT)
            values().forEach {
                if (it.value.lowercase(Locale.ROOT) == newValue) {
                    return it
                }
            }
            // Text that matches no label falls back to INVALID.
            return INVALID
        }
    }
}
