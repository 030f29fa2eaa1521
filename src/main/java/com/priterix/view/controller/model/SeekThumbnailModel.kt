package com.priterix.view.controller.model

/**
 * One seek thumbnail: the image shown for positions from startTime to endTime (ms).
 */
data class SeekThumbnailModel(
    val startTime: Int,
    val endTime: Int,
    val imageFilePath: String,
)
