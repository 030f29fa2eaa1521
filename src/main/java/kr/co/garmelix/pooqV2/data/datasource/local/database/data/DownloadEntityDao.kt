/*
 * Room data-access interface for the download table, whose rows carry a contentId, fileName,
 * quality string, state string, checked flag and indexOrder. The queries and transactions below
 * write the state as 'COMPLETE', 'REMOTE', 'DOWNLOADING', 'WAITING', 'PAUSE', 'FAILURE' or
 * 'SSL_FAILURE'. Every list and stream read that sorts does so by indexOrder ascending. Adding
 * items should go through upsert, which numbers each item after the current highest indexOrder.
 * The refresh methods pair a delete with that upsert inside one transaction, so both commit or
 * roll back together.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel

@Dao
interface DownloadEntityDao {
    /**
     * Under IGNORE, a row that clashes with an existing key is skipped and the returned row id is
     * -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(item: DownloadEntity): Long

    @Update
    fun update(item: DownloadEntity): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(items: List<DownloadEntity>): List<Long>

    @Update
    fun updateAll(items: List<DownloadEntity>): Int

    /**
     * Matches the state exactly and returns how many rows were removed.
     */
    @Query("DELETE FROM download WHERE state = :state")
    fun deleteAllByState(state: String): Int

    @Delete
    fun delete(item: DownloadEntity): Int

    @Delete
    fun deleteList(items: List<DownloadEntity>): Int

    @Query("DELETE FROM download")
    fun clearTable()

    /**
     * Removes every row that is not COMPLETE, so REMOTE rows are deleted too.
     */
    @Query("DELETE FROM download WHERE state NOT IN ('COMPLETE')")
    fun clearTableWithoutCompletedContent()

    /**
     * Lists the five in-progress states explicitly, so COMPLETE, REMOTE and any other state
     * survive.
     */
    @Query("DELETE FROM download WHERE state IN ('DOWNLOADING', 'WAITING', 'PAUSE', 'FAILURE', 'SSL_FAILURE')")
    fun deleteAllDownloadingEntities()

    /**
     * Has no WHERE clause, so it sets the checked flag on every row in the table.
     */
    @Query("UPDATE download SET checked = :flag")
    fun setAllItemsCheck(flag: Boolean)

    @Query("SELECT * FROM download WHERE contentId = :id")
    fun getEntityByContentId(id: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE fileName = :fileName")
    fun getEntityByFileName(fileName: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE state = 'REMOTE' AND contentId = :id AND strDownloadQuality = :quality")
    fun getRemoteEntity(id: String, quality: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE state = 'COMPLETE' AND contentId = :id AND strDownloadQuality = :quality")
    fun getLocalEntity(id: String, quality: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE state IN ('DOWNLOADING', 'WAITING', 'PAUSE', 'FAILURE', 'SSL_FAILURE') AND contentId = :id AND strDownloadQuality = :quality")
    fun getDownloadingEntity(id: String, quality: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE state IN (:state)")
    fun getEntitiesByStates(state: List<String>): List<DownloadEntity>

    /**
     * Quality is compared case-sensitively here, unlike in findEntity below.
     */
    @Query("SELECT * FROM download WHERE contentId = :id AND state = :state AND strDownloadQuality = :quality")
    fun getEntity(id: String, state: String, quality: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE contentId = :id AND Lower(strDownloadQuality) = Lower(:quality)")
    suspend fun findEntity(id: String, quality: String): DownloadEntity?

    @Query("SELECT * FROM download ORDER BY indexOrder ASC")
    fun getAllEntities(): List<DownloadEntity>

    /**
     * Room re-runs this query and emits a fresh list whenever the download table changes.
     */
    @Query("SELECT * FROM download WHERE state IN (:states) ORDER BY indexOrder ASC")
    fun getLiveDataByState(states: List<String>): LiveData<List<DownloadEntity>>

    /**
     * Excludes only COMPLETE and REMOTE, so any other state string also appears in this stream.
     */
    @Query("SELECT * FROM download WHERE state NOT IN ('COMPLETE', 'REMOTE') ORDER BY indexOrder ASC")
    fun getDownloadingEntitiesFlow(): Flow<List<DownloadEntity>?>

    @Query("SELECT * FROM download WHERE state IN ('COMPLETE') ORDER BY indexOrder ASC")
    fun getDownloadCompletedEntitiesFlow(): Flow<List<DownloadEntity>?>

    @Query("SELECT * FROM download WHERE state = 'REMOTE' ORDER BY indexOrder ASC")
    fun getRemoteEntitiesFlow(): Flow<List<DownloadEntity>?>

    /**
     * Supplies the starting point for upsert's numbering.
     */
    @Query("SELECT MAX(indexOrder) as max FROM download")
    fun getLastIndex(): Int

    @Query("DELETE FROM download WHERE fileName in (:fileNames)")
    fun deleteItemByFileName(fileNames: List<String>)

    @Query("DELETE FROM download WHERE contentId IN (:ids)")
    fun deleteItemByContentIds(ids: List<String>):Int

    /**
     * Room runs the read of the last index and the insert as one transaction.
     */
    @Transaction
    fun upsert(entities: List<DownloadEntity>) {
        // Example: if the highest indexOrder is 5 and three entities arrive, they get 6, 7 and 8.
        var order = getLastIndex()
        val newEntries: List<DownloadEntity> = entities.map {
            // apply changes the caller's own objects, so the passed entities keep their new
            // indexOrder afterward.
            it.apply {
                indexOrder = ++order
            }
        }

        // insertAll ignores conflicts, so a clashing entity is skipped rather than updated, and
        // its number leaves a gap in the order.
        insertAll(newEntries)
    }

    @Transaction
    fun refreshRemoteEntities(newRemoteEntities: List<DownloadEntity>) {
        // The state is written as the enum's toString, which must match the 'REMOTE' literal used
        // in the queries above.
        deleteAllByState(DownloadItemModel.DownloadProgressState.REMOTE.toString())
        // Because the old REMOTE rows are removed first, the table's REMOTE set ends up matching
        // exactly the supplied list.
        upsert(newRemoteEntities)
    }

    @Transaction
    fun refreshLocalEntities(deletes: List<DownloadEntity>, inserts: List<DownloadEntity>) {
        // @Delete matches rows by primary key, so only entities that are already stored are
        // removed.
        deleteList(deletes)
        upsert(inserts)
    }

}
