/*
 * Helpers for the download code. It builds an HTTP data source factory with optional headers and
 * an offline Widevine DRM session manager fed from a stored key set id. It also formats sizes and
 * builds the folder and record ids that DownloadPaths uses in file names. cookieHeaders produces
 * the header map that createHttpDataSourceFactory accepts.
 */
package com.priterix.offline.data.toolkit

import android.content.Context
import android.util.Log

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import com.google.gson.JsonObject

import com.priterix.offline.definition.PriorityOrder

import java.text.DecimalFormat
import java.util.UUID

/**
 * The user agent comes from media3's Util.getUserAgent with the "pooqV2" name. A null headers map
 * leaves the default request properties unset.
 */
fun Context.createHttpDataSourceFactory(headers: Map<String, String>?): DataSource.Factory = DefaultHttpDataSource.Factory()
    .setUserAgent(Util.getUserAgent(this, "pooqV2"))
    .also {
        headers?.let(it::setDefaultRequestProperties)
    }

/**
 * LocalMediaDrmCallback answers key requests with the given keySetId rather than contacting a
 * server. setMode is applied right after build, so the mode and key set are in place before any
 * session is acquired.
 */
@OptIn(UnstableApi::class)
fun buildDrmSessionManager(keySetId: ByteArray, mode: Int): DrmSessionManager {
    val dataSource = LocalMediaDrmCallback(keySetId)
    return DefaultDrmSessionManager.Builder()
        .let {
            val manager = it.setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, ::createExoMediaDrm).build(dataSource)
            manager.setMode(mode, keySetId)
            manager
        }
}

/**
 * Always creates a Widevine FrameworkMediaDrm, whatever uuid is passed. Any exception yields a
 * DummyExoMediaDrm. Expiration updates are only logged, and other DRM events are ignored.
 */
private fun createExoMediaDrm(uuid: UUID): ExoMediaDrm {
    return try {
        FrameworkMediaDrm
            .newInstance(C.WIDEVINE_UUID)
            .apply {
                setOnExpirationUpdateListener { mediaDrm, sessionId, expirationTime ->
                    onExpirationUpdate(mediaDrm, sessionId, expirationTime)
                }
                setOnEventListener(object : ExoMediaDrm.OnEventListener {
                    override fun onEvent(mediaDrm: ExoMediaDrm, sessionId: ByteArray?, event: Int, extra: Int, data: ByteArray?) {

                    }
                })
            }
    } catch (e: UnsupportedDrmException) {
        DummyExoMediaDrm()
    } catch (e: Exception) {
        DummyExoMediaDrm()
    }
}

private fun onExpirationUpdate(mediaDrm: ExoMediaDrm, sessionId: ByteArray, expirationTime: Long) {
    Log.d("DrmManager", "OnExpirationUpdateListener : $expirationTime")
}

/**
 * Truncates to a whole number in the largest unit the size reaches. For example, 1,572,864 bytes
 * is 1.5 MB and prints "1 MB", 1536 prints "1 KB", and 512 prints "512 B". Sizes below 1 give
 * "0MB" with no space.
 */
fun formatFileSize(size: Long): String? {
    // bytes per MB, KB and B
    val units = longArrayOf(1048576L, 1024L, 1L)
    val texts = arrayOf("MB", "KB", "B")
    if (size < 1L) return "0" + "MB"
    val sz = size.toDouble()
    for (i in units.indices) {
        val unit = units[i]
        if (size >= unit) {
            val format = "#,##0"
            val truncatedSize: Double = java.lang.Double.valueOf(if (unit > 1L) sz / unit else sz).toInt().toDouble()
            return DecimalFormat(format).format(truncatedSize) + " " + texts[i]
        }
    }
    return null
}

fun buildDownloadFolderId(downloadId: String, timestamp: Long): String = "${downloadId}_${timestamp}"

fun buildDownloadFolderIdWithQuality(contentId: String, quality: String, timestamp: Long): String = "${contentId}_${quality}_${timestamp}"

/**
 * The record's id: the content id with the quality appended (as the record's id is built), or the bare id with no
 * quality. A null json or missing id yields the text "null".
 */
fun buildFolderIdFromJson(json: JsonObject?): String {
    // An empty quality counts as none. With a quality but no contentId, the result is "null_"
    // followed by the quality.
    return if (json?.get("quality")?.asString.isNullOrEmpty()) {
        json?.get("id")?.asString.toString()
    } else {
        json?.get("contentId")?.asString + "_" + json?.get("quality")?.asString
    }
}

fun appendSuffix(contentId: String, suffix: String?): String = if (suffix.isNullOrEmpty()) {
    contentId
} else {
    "${contentId}_$suffix"
}

/**
 * Null, empty, or the text "null" in any letter case means no headers. Anything else gives a
 * single Cookie entry.
 */
fun cookieHeaders(cookie: String?): MutableMap<String, String>? = if (cookie.isNullOrEmpty() || cookie.equals("null", true) || cookie.equals("", true)) {
    null
} else {
    hashMapOf(
        "Cookie" to cookie
    )
}

/**
 * Returns false for null tracks or when no group's type appears in PriorityOrder.priorityOrder.
 * The first matching group returns true.
 */
fun hasSupportedTrack(tracks: Tracks?): Boolean {
    if (tracks == null) return false

    tracks.groups.forEach {
        if (PriorityOrder.priorityOrder.contains(it.type)) return true
    }

    return false
}
