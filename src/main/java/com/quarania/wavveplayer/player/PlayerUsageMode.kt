/*
 * Distinguishes whether a player is used alone or in a multiview layout.
 */
package com.quarania.wavveplayer.player

enum class PlayerUsageMode {
    SINGLE,
    MULTIVIEW
}
