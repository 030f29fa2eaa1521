/*
 * Keeps downloaded ad files in an ad_cache folder under the app cache directory, each named by the
 * MD5 hex of its URL, so one URL always maps to one file. preload downloads on the IO dispatcher
 * into a temporary file and moves it into place only when non-empty, and getCachedFileIfAvailable
 * then returns it. clearCache deletes the folder, which getCacheDir recreates on the next call.
 */
package com.quarania.wvadplayer.internal

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdCacheManager(
    private val context: Context
) {

    private val cacheDirName = "ad_cache"

    private fun getCacheDir(): File {
        val dir = File(context.cacheDir, cacheDirName)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun getCachedFileIfAvailable(url: String?): File? {
        if (url == null) return null

        val file = getCacheFile(url)
        // Empty files count as not cached.
        return if (file.exists() && file.length() > 0L) file else null
    }

    suspend fun preload(url: String): Boolean = withContext(Dispatchers.IO) {
        val file = getCacheFile(url)

        if (file.exists() && file.length() > 0L) {
            return@withContext true
        }

        // Writing to a temp file first keeps a partial download from looking cached.
        val tempFile = File.createTempFile("ad_preload", ".tmp", getCacheDir())

        try {
            val connection = URL(url).openConnection()
            connection.connect()

            connection.getInputStream().use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }

            if (tempFile.length() > 0L) {
                tempFile.renameTo(file)
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Removes the temp file after failures and empty downloads; after a rename it no
            // longer exists.
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    fun clearCache() {
        try {
            getCacheDir().deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCacheFile(url: String): File {
        val fileName = md5(url)
        return File(getCacheDir(), fileName)
    }

    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // The 16 digest bytes become 32 lowercase hex characters.
        return md.digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
