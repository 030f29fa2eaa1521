/*
 * Writes a file into a directory on the IO dispatcher, either by streaming another file's contents
 * or from a byte array, and returns its absolute path in a Result. Both methods create the
 * directory and file first, and exceptions thrown inside runCatching become Result failures.
 */
package com.priterix.offline.data.datasource.download.local

import com.priterix.offline.data.toolkit.Logger
import com.priterix.utils.base64.encode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadLocalDataSource2 {
    suspend fun copyFile(
        sourcePath: String,
        dirPath: String,
        fileName: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val newDir = File(dirPath)

            // If the directory still cannot be made, createNewFile throws below and the Result
            // becomes a failure.
            if (newDir.exists().not()) {
                newDir.mkdirs()
            }

            val newFile = File(dirPath, fileName)

            if (newFile.exists().not()) {
                newFile.createNewFile()
            }

            // FileOutputStream opens without append, so an existing file is overwritten; use
            // closes both streams even when copying throws.
            FileInputStream(sourcePath).use { inputStream ->
                FileOutputStream(newFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            newFile.absolutePath
        }
    }

    suspend fun saveBytes(
        dirPath: String,
        fileName: String,
        bytes: ByteArray,
    ): Result<String> = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val newDir = File(dirPath)
            if (newDir.exists().not()) {
                newDir.mkdirs()
            }
            // The stored name is fileName passed through encode, so callers should keep the
            // returned path.
            val newFile = File(dirPath, encode(fileName))

            if (newFile.exists().not()) {
                newFile.createNewFile()
            }

            // A failed write is logged and reported as an empty path instead of a failure
            return@runCatching try {
                newFile.writeBytes(bytes)
                newFile.absolutePath
            } catch (e: Exception) {
                Logger.log("UploadImageLocalDataSource", "writeBytes fail: ${e.message}")
                ""
            }
        }
    }

    companion object
}
