package com.priterix.view.controller.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object FileUtil {
    /**
     * Deletes the folder and everything in it.
     */
    fun deleteFolder(dir: File) {
        dir.deleteRecursively()
    }

    /**
     * Writes the zip entry the stream stands at into file, making its parent folders.
     */
    fun unzipEntry(zip: ZipInputStream, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output ->
            zip.copyTo(output)
        }
    }
}
