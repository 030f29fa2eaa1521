/*
 * Declares suspend access to stored download records, found by download id, by id list or by
 * state, plus a Flow of every entry for observers.
 */
package com.priterix.offline.data.datasource.download

import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.definition.DownloadState
import kotlinx.coroutines.flow.Flow

/**
 * The stored download records.
 */
interface DownloadDataSource {
    fun observeEntries(): Flow<List<DownloadContentModel2>>

    suspend fun clearAll()

    suspend fun replaceEntry(task: DownloadContentModel2)

    suspend fun insertEntry(task: DownloadContentModel2)

    suspend fun updateEntry(task: DownloadContentModel2)

    suspend fun deleteEntry(task: DownloadContentModel2)

    /**
     * The result is nullable, so callers must handle an id that matches no entry.
     */
    suspend fun getEntry(downloadId: String): DownloadContentModel2?

    suspend fun getEntries(downloadIds: List<String>): List<DownloadContentModel2>

    suspend fun getEntriesByStates(states: List<DownloadState>): List<DownloadContentModel2>

    /**
     * Takes states rather than records, unlike deleteTasks.
     */
    suspend fun deleteEntries(tasks: List<DownloadState>)

    suspend fun deleteTasks(tasks: List<DownloadContentModel2>)
}
