/*
 * Translates numeric player error codes into the coarser category codes reported in playback logs,
 * grouping related codes under one category.
 */
package com.quarania.wavveplayer.log.model.mapper

private const val ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED = 5003
private const val ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED = 7001
private const val ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED = 7000

/**
 * Maps a player error code to the category code used in playback logs.
 *
 * Returns 0 for error codes that have no mapped category.
 */
fun getPlaybackErrorCategoryCode(errorCode: Int): Int {
    return when (errorCode) {
        ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED,
        ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> 120

        // Both 1000000 and 1000 map to the same category, 100.
        1000000 -> 100

        1000 -> 100

        1001,
        1003,
        1004 -> 110

        1002 -> 131

        2000,
        2001,
        2002,
        2003,
        2004 -> 110

        2005 -> 130

        2006 -> 123

        2007 -> 150

        2008 -> 131

        3001,
        3002,
        3004 -> 132

        // 3003 is split from its neighbours and shares category 140 with the 4xxx codes.
        3003 -> 140

        4001,
        4002,
        4003,
        4004,
        4005 -> 140

        5001,
        5002,
        ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> 141

        // 6003 is in neither 6xxx group, so it reaches else and yields 0.
        6000,
        6001,
        6002 -> 150

        6004,
        6005,
        6006,
        6007,
        6008 -> 150

        else -> 0
    }
}
