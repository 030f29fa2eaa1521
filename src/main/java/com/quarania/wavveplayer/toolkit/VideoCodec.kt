/*
 * Names the video codec families, each with a string value.
 */
package com.quarania.wavveplayer.toolkit

enum class VideoCodec(val value: String) {
    AVC("AVC"),
    HEVC("HEVC"),
    AV1("AV1")
}
