/*
 * Removes a download's main file and its temporary file from external storage, each together with
 * its hidden file-info record through FileUtils.
 */
package kr.co.garmelix.pooqV2.presentation.download

import android.os.Environment
import android.text.TextUtils
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.utils.FileUtils

fun deleteSingleDownloadFiles(entity: DownloadEntity) {
        var filePath = entity.filePath
        val externalStoragePath = Environment.getExternalStorageDirectory().path
        // A non-empty path that does not already start with the external storage root is treated
        // as relative to it, so /Movies/a.mp4 becomes the root path followed by /Movies/a.mp4.
        if (!TextUtils.isEmpty(filePath) && !filePath.startsWith(externalStoragePath)) {
            filePath = Environment.getExternalStorageDirectory().path + filePath
        }
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath)
        }
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteHiddenFileInfo(filePath)
        }
        // The temporary path gets the same prefixing and is handled on its own, so an empty main
        // path does not stop the temporary file from being deleted.
        var tmpFilePath = entity.tempFilePath
        val tmpExternalStoragePath = Environment.getExternalStorageDirectory().path
        if (!TextUtils.isEmpty(tmpFilePath) && !tmpFilePath.startsWith(tmpExternalStoragePath)) {
            tmpFilePath = Environment.getExternalStorageDirectory().path + tmpFilePath
        }
        if (!TextUtils.isEmpty(tmpFilePath)) {
            FileUtils.deleteFile(tmpFilePath)
        }
        if (!TextUtils.isEmpty(tmpFilePath)) {
            FileUtils.deleteHiddenFileInfo(tmpFilePath)
        }
    }
