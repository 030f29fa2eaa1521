/*
 * Builds File locations for a download's media chunks, images and subtitles. Each one is a
 * subfolder of a per-download folder inside the app's external Movies directory. Folder names come
 * from buildDownloadFolderIdWithQuality or buildDownloadFolderId in DownloadToolkit.
 * getFolderFromPath maps a chunk or image path back to that folder.
 */
package com.priterix.offline.data.toolkit

import android.content.Context
import android.os.Environment

import java.io.File

object DownloadPaths {

    /**
     * Example: id "abc", quality "HD" and timestamp 1700 give Movies/abc_HD_1700/chunk.
     */
    fun getChunkFile(context: Context, id: String, quality: String, timestamp: Long): File =
        File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "${buildDownloadFolderIdWithQuality(
                id,
                quality,
                timestamp
            )}/chunk"
        )

    /**
     * No quality part here: "abc" and 1700 give Movies/abc_1700/chunk.
     */
    fun getChunkDir(context: Context, downloadFolderId: String, timestamp: Long): File {
        return File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "${
                buildDownloadFolderId(
                    downloadFolderId,
                    timestamp
                )
            }/chunk"
        )
    }

    fun getImageFile(context: Context, id: String, quality: String, timestamp: Long): File =
        File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "${
                buildDownloadFolderIdWithQuality(
                    id,
                    quality,
                    timestamp
                )
            }/image"
        )

    fun getSubtitleFile(context: Context, downloadFolderId: String, timestamp: Long): File =
        File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "${
                buildDownloadFolderId(
                    downloadFolderId,
                    timestamp
                )
            }/subtitle"
        )

    /**
     * Returns the parent of any path containing "/chunk" or "/image", so .../abc_HD_1700/chunk
     * gives .../abc_HD_1700. Null, subtitle and other paths give null.
     */
    fun getFolderFromPath(path: String?): File? {
        if (path == null) return null
        if (!path.contains("/chunk") && !path.contains("/image")) return null
        return File(path).parentFile
    }
}
