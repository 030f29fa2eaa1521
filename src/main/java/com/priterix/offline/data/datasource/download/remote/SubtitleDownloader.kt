/*
 * Downloads a subtitle over HTTP into a file under a per-language, per-id subtitle directory and
 * returns that file's absolute path, or null when the request or write fails. downloadSubtitle
 * gets the target file from getCachedFile, which first creates the directory and an empty file,
 * then streams the response body into it.
 */
package com.priterix.offline.data.datasource.download.remote

import android.content.Context
import com.priterix.offline.data.toolkit.DownloadPaths
import com.priterix.offline.domain.model.download.DownloadSubtitleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SubtitleDownloader(
    private val context: Context,
) {

    /**
     * Creates any missing directories and the empty file, so the later FileOutputStream always has
     * a place to write.
     */
    private suspend fun getCachedFile(fileName: String, languageCode: String, id: Long): File {
        val dir = File(DownloadPaths.getSubtitleFile(context, languageCode, id).absolutePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File(
            dir.absolutePath,
            fileName
        )

        if (!file.exists()) {
            withContext(Dispatchers.IO) {
                file.createNewFile()
            }
        }

        return file
    }

    suspend fun downloadSubtitle(
        subtitle: DownloadSubtitleModel,
        subtitleFileName: String,
        timeMili: Long,
    ): String? = withContext(Dispatchers.IO) {
        val client = OkHttpClient()

        val request =
            Request.Builder()
                .url(subtitle.url)
                .build()

        val file =
            getCachedFile(
                subtitle.languageCode,
                subtitleFileName,
                timeMili
            )

        try {
            // use closes the response on every path; an unsuccessful status returns null and
            // leaves the empty file in place.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use null

                // Write failures are logged and reported as a missing subtitle
                try {
                    // FileOutputStream truncates any earlier content, so a repeated download
                    // overwrites it.
                    response.body!!.byteStream().use { input ->
                        withContext(Dispatchers.IO) { FileOutputStream(file) }.use { output ->
                            input.copyTo(output)
                        }
                    }

                    file.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
        } catch (e: Exception) {
            // Any other failure, including a null body hitting the !! check, also yields null.
            null
        }
    }


    companion object
}
