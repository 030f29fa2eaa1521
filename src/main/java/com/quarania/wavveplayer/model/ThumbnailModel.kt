package com.quarania.wavveplayer.model

/** @param startTime thumbnail start time
 * @param endTime thumbnail end time
 * @param imageFilePath thumbnail image file path
 * */
data class ThumbnailModel(
    val startTime: Long,
    val endTime: Long,
    val imageFilePath: String
)
