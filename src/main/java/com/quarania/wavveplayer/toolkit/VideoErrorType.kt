/*
 * Sorts playback errors into broad categories.
 */
package com.quarania.wavveplayer.toolkit

enum class VideoErrorType {
    UNSUPPORTED,
    IO,
    PERMISSION,
    INVALID_STATE,
    PROTOCOL,
    UNKNOWN
}
