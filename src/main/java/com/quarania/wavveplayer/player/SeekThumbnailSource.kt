/*
 * Contract for seek thumbnails: fetch and unzip them from a URI, look up an image Uri per time,
 * then release.
 */
package com.quarania.wavveplayer.player

import android.content.Context
import android.net.Uri

interface SeekThumbnailSource {
    fun downloadAndUnzipThumbnails(context: Context?, uri: String, contentId: String? = null)
    /**
     * The return type is nullable, so a time can have no image.
     */
    fun getImageFilePath(time: Long): Uri?
    fun release()
}
