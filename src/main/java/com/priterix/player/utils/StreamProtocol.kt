/*
 * Lists stream protocols, each with a code and a string that DebugViewer displays.
 */
package com.priterix.player.utils

enum class StreamProtocol(var value: Int, var str: String) {
    NONE(1, "none"),
    DASH(1, "dash"),
    HLS(2, "hls"),
    MP4(3, "mp4"),
    NOT_SUPPORTED(-1, "NOT_SUPPORTED");
}
