/*
 * Static helpers for downloads: picking a track for a requested quality and reading a content name
 * from a download request.
 */
package com.priterix.utils

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.offline.Download
import com.priterix.offline.definition.Resolution
import com.google.gson.Gson
import com.google.gson.JsonObject

abstract class DownloadHelper2 {

    // 더 높은 화질을 선택하기 위한 로직
    companion object {
        @JvmStatic
        fun selectTrackIndex(group: TrackGroup, quality: Resolution): Int? {
            // Keeps only formats whose height equals the requested height exactly, then takes the
            // highest bitrate, with ties keeping the earlier index. With heights [720, 1080, 720]
            // and bitrates [2M, 5M, 3M], a 720 request gives index 2. No match gives null.
            return (0 until group.length)
                .filter { group.getFormat(it).height == quality.height }
                .reduceOrNull { acc, i ->
                    if (group.getFormat(acc).bitrate < group.getFormat(i).bitrate) i else acc
                }
        }

        @JvmStatic
        fun getContentName(download: Download): String {
            // Kotlin decodes the request bytes as UTF-8. Malformed JSON, a missing key or a
            // non-string value all end in the catch and give "".
            val str = String(download.request.data)
            return try {
                Gson().fromJson(str, JsonObject::class.java).get("contentName").asString
            } catch (e: Exception) {
                ""
            }
        }
    }
}
