/*
 * Enumerates the kinds of player the toolkit distinguishes between.
 */
package com.quarania.wavveplayer.toolkit

enum class PlayerType {
    NATIVE,
    EXO,
    MULTIVIEW,
    UWV,
    VR
}
