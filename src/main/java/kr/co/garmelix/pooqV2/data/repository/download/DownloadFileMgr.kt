package kr.co.garmelix.pooqV2.data.repository.download

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.FileUtils

class DownloadFileMgr {

    interface DownloadFileDeleteCllback {
        fun deleteEntitieFiles(items: List<DownloadEntity>)
    }

    companion object {
        private const val DOWNLOAD_PATH_VOD = "/quarania/download/vod/"
        private const val DOWNLOAD_PATH_MOVIE = "/quarania/download/movie/"

        const val TAG: String = "DownloadFileMgr"
        private var MANAGER: DownloadFileMgr

        @JvmStatic
        fun instance(): DownloadFileMgr {
            return MANAGER
        }

        /**
         * The single shared instance is created when the companion is loaded, so instance() always
         * returns the same object.
         */
        init {
            MANAGER = DownloadFileMgr()
        }
    }

    /**
     * It takes a list of DownloadEntity objects, and returns a list of DownloadEntity objects that are
     * unique by file name
     *
     * @param items The list of items that have been downloaded.
     * @return A list of DownloadEntity objects.
     */
    fun checkDuplicateItem(items: List<DownloadEntity>): List<DownloadEntity> {
        // Keeps the first entry for each fileName and drops later ones, preserving the input
        // order.
        val list: MutableList<DownloadEntity> = ArrayList<DownloadEntity>()
        val checkStringList: MutableList<String?> = ArrayList<String?>()
        for (entry in items) {
            if (!checkStringList.contains(entry.fileName)) {
                checkStringList.add(entry.fileName)
                list.add(entry)
            }
        }
        return list
    }

    /**
     * > This function deletes a downloaded file from the local storage
     *
     * @param context The context of the application
     * @param item DownloadEntity item to be deleted
     */
    fun deleteDownLoadFileItem(context: Context, item: DownloadEntity) {
        // deleteLocalFile catches its own Exceptions, so a failed deletion still logs onSuccess
        // here. Only non-Exception Throwables reach onFailure.
        runCatching {
            deleteLocalFile(context, item.fileName, item.playType, item.tempFilePath)
        }.onSuccess {
            DebugLogger.logError(TAG, "[deleteDownLoadFileItem] onSuccess ")
        }.onFailure {
            DebugLogger.logError(TAG, "[deleteDownLoadFileItem] onFailure ")
        }
    }

    /**
     * > Deletes a list of files from the device
     *
     * @param context The context used to resolve the download directory.
     * @param entities The entities whose files are deleted.
     */
    fun deleteDownLoadFileList(context: Context, entities: List<DownloadEntity>) {
        if (entities.isEmpty()) return

        // Each file's errors are swallowed inside deleteLocalFile, so one failing entity does not
        // stop the loop over the rest.
        runCatching {
            for (entity in entities) {
                deleteLocalFile(context, entity.fileName, entity.playType, entity.tempFilePath)
            }
        }.onSuccess {
            DebugLogger.logError(TAG, "[deleteDownLoadFileList] onSuccess ")
        }.onFailure {
            DebugLogger.logError(TAG, "[deleteDownLoadFileList] onFailure ")
        }
    }

    /**
     * > Deletes the local file associated with the given filename and tempFilePath
     *
     * @param context The context of the application
     * @param fileName The name of the file to be deleted
     * @param playType vod, movie
     * @param tempFilePath The path of the file to be deleted.
     */
    private fun deleteLocalFile(
        context: Context,
        fileName: String,
        playType: String?,
        tempFilePath: String?
    ) {
        try {
            // When external storage is unavailable, `!!` throws and the catch below ends the call
            // without deleting anything.
            val externFilePath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path
            val targetPath = java.lang.StringBuffer(externFilePath)
                .append("/quarania/download/")
                .append(if (playType == "vod") "vod/" else "movie/")
                .append(if (!fileName.contains(".mp4")) "$fileName.mp4" else fileName)
                .toString()

            var f = File(targetPath)
            if (f.exists()) {
                if (!TextUtils.isEmpty(targetPath)) FileUtils.deleteFile(targetPath)
                if (!TextUtils.isEmpty(targetPath)) FileUtils.deleteHiddenFileInfo(targetPath)
                DebugLogger.logError(TAG, "[deleteLocalFile] >> delete   filePath : $targetPath")
            }

            // A null tempFilePath makes File throw here. The catch absorbs it after the main file
            // has already been handled.
            f = File(tempFilePath)
            if (f.exists()) {
                if (!TextUtils.isEmpty(tempFilePath)) FileUtils.deleteFile(tempFilePath)
                if (!TextUtils.isEmpty(tempFilePath)) FileUtils.deleteHiddenFileInfo(tempFilePath)
                DebugLogger.logError(TAG, "[deleteLocalFile] >> delete   tempFilePath : $tempFilePath")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.logError(TAG, "[deleteLocalFile] Exception : " + e.message)
        }
    }



    /**
     * It returns the path of the file in the directory where the file is stored.
     *
     * @param directory The path of the directory where the file is located.
     * @param playType The type of play. Can be either "vod" or "movie".
     * @param mediaName The name of the media file.
     * @return The file path of the downloaded file.
     */
    fun getDownloadFilePath(
        directory: String,
        playType: String,
        mediaName: String
    ): String {
        // mediaName is appended as given, with no ".mp4" added, unlike the other path builders.
        // For example, ("/d", "vod", "a.mp4") gives "/d/quarania/download/vod/a.mp4".
        return StringBuffer(directory)
            .append(if (playType == "vod") DOWNLOAD_PATH_VOD else DOWNLOAD_PATH_MOVIE)
            .append(mediaName)
            .toString()
    }

    /**
     * > It returns a file provider Uri that points to the downloaded file of the given play type
     *
     * @param context The context of the application.
     * @param fileName The name of the file.
     * @param playType vod, movie
     * @return A file provider Uri, or null on failure
     */
    fun getFileProviderUri(context: Context, fileName: String, playType: String): Uri? {
        try {
            // Builds the same path as deleteLocalFile. The authority must match the FileProvider
            // declared as "<package>.fileprovider". getUriForFile throws for paths outside its
            // configured roots, which yields null here.
            val strBuff = StringBuffer()
                .append(
                    if (playType == "vod") DOWNLOAD_PATH_VOD else DOWNLOAD_PATH_MOVIE
                )
            val externFilePath: String =
                context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path
            val file = File(externFilePath, strBuff.toString())
            val filename: String =
                if (!fileName.contains(".mp4")) {
                    "$fileName.mp4"
                } else {
                    fileName
                }
            val imagePath = File(file, filename)
            return FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileprovider",
                imagePath
            )
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.logError(TAG, "[getFileProviderUri] Exception : " + e.message)
            return null
        }
    }

    /**
     * > Get a FileProvider Uri for a file path
     *
     * @param context The context of the application
     * @param filaPath The path of the file.
     * @return A Uri
     */
    fun getFileProviderUri(context: Context, filaPath: String): Uri {
        // Unlike the overload above, any exception from getUriForFile propagates to the caller.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider", File(filaPath)
        )
    }
}
