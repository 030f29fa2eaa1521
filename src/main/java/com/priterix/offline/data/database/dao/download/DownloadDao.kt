/*
 * Room DAO for the DownloadContentModelDTO table, obtained through the shared ContentDatabase.
 * Besides insert, update, delete and lookups, it filters rows by the stored title text of a
 * DownloadState. requeueInterrupted reads with getByStates and writes with updateAll inside one
 * transaction.
 */
package com.priterix.offline.data.database.dao.download

import android.content.Context
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.priterix.offline.data.database.ContentDatabase
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.definition.DownloadState
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {

    companion object {
        fun getDao(context: Context) : DownloadDao {
            return ContentDatabase.getDatabase(context).getDownloadDao()
        }
    }

    /**
     * A row with the same primary key is replaced rather than rejected.
     */
    @Insert(entity = DownloadContentModel2::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(download: DownloadContentModel2)

    @Query("SELECT * FROM DownloadContentModelDTO WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<String>): List<DownloadContentModel2>

    @Update(entity = DownloadContentModel2::class)
    suspend fun update(download: DownloadContentModel2)

    @Update(entity = DownloadContentModel2::class)
    suspend fun updateAll(download: List<DownloadContentModel2>)

    @Delete(entity = DownloadContentModel2::class)
    suspend fun delete(download: DownloadContentModel2)

    /**
     * Not suspending, so it runs on the caller's thread; Room rejects such queries on the main
     * thread unless configured otherwise.
     */
    @Query("SELECT * FROM DownloadContentModelDTO")
    fun getAllSync(): List<DownloadContentModel2>

    /**
     * The Flow re-runs the query and emits again whenever Room sees this table change.
     */
    @Query("SELECT * FROM DownloadContentModelDTO")
    fun observeAll(): Flow<List<DownloadContentModel2>>

    /**
     * Matches on the cid column, unlike getByIds, which matches id; it returns the first match, or
     * null if there is none.
     */
    @Query("SELECT * FROM DownloadContentModelDTO WHERE cid = :id LIMIT 1")
    suspend fun getById(id: String): DownloadContentModel2?

    @Query("SELECT * FROM DownloadContentModelDTO WHERE downloadState IN (:states)")
    suspend fun getByStates(states: List<String>): List<DownloadContentModel2>

    @Query("DELETE FROM DownloadContentModelDTO WHERE downloadState IN (:states)")
    suspend fun deleteByStates(states: List<String>)

    // Unfinished downloads, oldest request first: the first becomes stopped, the rest waiting.
    @Transaction
    suspend fun requeueInterrupted() {
        val interesting = listOf(
            DownloadState.STATE_STOPPED.title,
            DownloadState.STATE_DOWNLOADING.title,
            DownloadState.STATE_FAILED.title,
            DownloadState.STATE_QUEUED.title,
            DownloadState.STATE_REMOVING.title,
            DownloadState.STATE_RESTARTING.title,
            DownloadState.STATE_WAITING.title
        )
        // Example: requestTime values 5, 2 and 9 sort to 2, 5, 9, so the row requested at 2
        // becomes stopped and the other two become waiting; ties keep their query order.
        val candidates = getByStates(interesting).sortedBy { it.requestTime }
        val updated = candidates.mapIndexed { idx, entity ->
            if (idx == 0) {
                entity.copy(downloadState = DownloadState.STATE_STOPPED.title)
            } else {
                entity.copy(downloadState = DownloadState.STATE_WAITING.title)
            }
        }
        // Runs in the same transaction as the read and matches rows by primary key; an empty
        // candidate list changes nothing.
        updateAll(updated)
    }
}
