/*
 * Stores subtitle lists as one JSON string via Gson and rebuilds them from it.
 */
@file:JvmName("DownloadSubtitleJson")

package com.priterix.offline.domain.model.download

import com.google.gson.Gson

fun parseSubtitles(json: String?): List<DownloadSubtitleModel> {
    // Null or empty text returns an empty list without invoking Gson.
    if (json.isNullOrEmpty()) return emptyList()
    return Gson().fromJson<Array<DownloadSubtitleModel>>(
        json,
        Array<DownloadSubtitleModel>::class.java
    ).toList()
}

fun List<DownloadSubtitleModel>.serializeSubtitles(): String =
    Gson().toJson(this)
