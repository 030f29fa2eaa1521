/*
 * Stores download records through a DAO and removes the folders holding their downloaded files.
 * Reads come back either as a Flow or as one-off lists. Most suspend methods move DAO work onto a
 * dispatcher with withContext, while replaceEntry and deleteTasks call the DAO on the caller's
 * context. Methods that remove files look up a folder from a record's file path, fall back to its
 * thumbnail path, then delete that folder tree.
 */
package com.priterix.offline.data.datasource.download.local

import android.content.Context
import com.priterix.offline.data.database.dao.download.DownloadDao
import com.priterix.offline.data.datasource.download.DownloadDataSource
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.data.toolkit.DownloadPaths
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.definition.DownloadState
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class DownloadLocalDataSource private constructor(
    private val dao: DownloadDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DownloadDataSource {
    companion object {
        private var instance: DownloadLocalDataSource? = null

        /**
         * The first call builds the instance from this context's DAO; later calls return that same
         * instance and ignore their context.
         */
        fun getOrCreate(context: Context): DownloadLocalDataSource {
            // 싱글톤(Singleton) 패턴 구현
            if (instance == null) {
                instance = DownloadLocalDataSource(
                    dao = DownloadDao.getDao(context)
                )
            }
            return instance!!
        }
    }


    override fun observeEntries(): Flow<List<DownloadContentModel2>> = dao.observeAll()
    /**
     * Runs the DAO query on the calling thread, unlike the suspend reads below.
     */
    fun getEntries(): List<DownloadContentModel2> {
        return dao.getAllSync()
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            // Passes the title of every DownloadState entry, so rows in any of these states are
            // deleted; rows storing another value remain.
            dao.deleteByStates(DownloadState.entries.map { it.title })
        }
    }

    override suspend fun replaceEntry(task: DownloadContentModel2) {
        // If neither filePath nor thumbnailPath yields a folder, the record is still written but
        // no files are deleted.
        var rootPath: File? = DownloadPaths.getFolderFromPath(task.filePath)
        if (rootPath == null) {
            rootPath = DownloadPaths.getFolderFromPath(task.thumbnailPath)
            Logger.info("OfflineContentLocalDataSource", "downloadRootPath: $rootPath")
        }

        // The record is written before the folder is removed, so a throwing insert leaves the
        // files on disk.
        dao.insert(task)
        rootPath?.deleteRecursively()
    }

    // Deletes the chunk files stored under the content's file path
    override suspend fun insertEntry(task: DownloadContentModel2) {
        Logger.debug(
            "OfflineContentLocalDataSource",
            "deleteDownloadContentChunkFilePath: " + task.filePath
        )

        task.filePath?.let {
            val file = File(it)
            // After a successful deletion, listFiles on the removed path returns null, so the log
            // below prints null rather than a count.
            file.deleteRecursively()
            Logger.debug(
                "OfflineContentLocalDataSource",
                "deleteDownloadContentChunkFilePath: file: " + file.listFiles()?.size
            )
        }
    }


    override suspend fun updateEntry(task: DownloadContentModel2) {
        withContext(dispatcher) { dao.update(task) }
    }

    override suspend fun deleteEntry(task: DownloadContentModel2) {
        withContext(Dispatchers.Default) {
            dao.delete(task)
        }
    }

    override suspend fun getEntry(downloadId: String) = withContext(Dispatchers.IO) {
        dao.getById(downloadId)
    }

    override suspend fun getEntries(downloadIds: List<String>) = withContext(Dispatchers.IO) {
        dao.getByIds(downloadIds)
    }

    override suspend fun getEntriesByStates(states: List<DownloadState>) = withContext(Dispatchers.IO) {
        dao.getByStates(states.map { it.title })
    }

    override suspend fun deleteEntries(tasks: List<DownloadState>) = withContext(Dispatchers.IO) {
        dao.deleteByStates(tasks.map { it.title })
    }

    override suspend fun deleteTasks(tasks: List<DownloadContentModel2>) {
        // All rows are deleted before any folder, so an exception here stops before any files are
        // touched.
        tasks.forEach { dao.delete(it) }
        tasks.forEach {
            // delete file
            var downloadRootPath: File? = DownloadPaths.getFolderFromPath(it.filePath)
            if (downloadRootPath == null) {
                downloadRootPath = DownloadPaths.getFolderFromPath(it.thumbnailPath)
            }
            downloadRootPath?.deleteRecursively()
        }
    }
}
