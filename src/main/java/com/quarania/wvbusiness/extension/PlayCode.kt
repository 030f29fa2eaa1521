/*
 * Playback state codes, each sent as its code string.
 */
package com.quarania.wvbusiness.extension

internal enum class PlayCode(val code: String) {
    // prepared
    Prepare("2"),
    // playing
    Playing("3")
}
