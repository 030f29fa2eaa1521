package kr.co.garmelix.pooqV2.presentation.download.util

import kr.co.garmelix.pooqV2.data.datasource.local.database.AppDatabase
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel.DownloadProgressState

/**
 * The download queue that WebDownloadService works through: one item DOWNLOADING at a time, the
 * next ones WAITING. Items are matched by DownloadItemModel.equals (content id and quality).
 */
object DownloadQueue {

    interface DownloadCompleteCallback {
        fun downloadComplete(item: DownloadItemModel)
    }

    private val items = ArrayList<DownloadItemModel>()
    private var completeCallback: DownloadCompleteCallback? = null

    fun setCompleteCallback(callback: DownloadCompleteCallback?) {
        completeCallback = callback
    }

    fun clearCallback() {
        completeCallback = null
    }

    /**
     * Replaces the queue with the unfinished downloads stored in the database. The read is
     * asynchronous; the queue keeps its items when nothing is found or the read fails.
     */
    fun reloadFromDatabase() {
        val states = listOf(DownloadProgressState.DOWNLOADING, DownloadProgressState.PAUSE, DownloadProgressState.WAITING).map { it.toString() }
        DownloadContentsRepository.newInstance().getItemsByState(states, object : AppDatabase.ResultListener<ArrayList<DownloadEntity>> {
            override fun onResult(result: ArrayList<DownloadEntity>) {
                val entities = result
                synchronized(items) {
                    items.clear()
                    entities.forEach { items.add(it.convertEntityToModel()) }
                }
            }

            override fun noData() {}

            override fun onFail() {}

            override fun onSuccess() {}
        })
    }

    fun addItem(item: DownloadItemModel) = synchronized(items) {
        if (!items.contains(item)) items.add(item)
    }

    /**
     * Stores the item in place of the queued one it equals, or appends it when none does.
     */
    fun updateItem(item: DownloadItemModel) = synchronized(items) {
        val index = items.indexOf(item)
        if (index >= 0) items[index] = item else items.add(item)
    }

    fun findActive(): DownloadItemModel? = find(DownloadProgressState.DOWNLOADING)

    fun findPending(): DownloadItemModel? = find(DownloadProgressState.WAITING)

    /**
     * The item that is downloading, or else the next one waiting.
     */
    fun findNextOrActive(): DownloadItemModel? = findActive() ?: findPending()

    fun removeItem(item: DownloadItemModel) = synchronized(items) {
        items.remove(item)
    }

    fun resetFailCounts() = synchronized(items) {
        items.forEach { it.clearDownloadFailCount() }
    }

    fun hasItems(): Boolean = synchronized(items) { items.isNotEmpty() }

    fun size(): Int = synchronized(items) { items.size }

    fun countCompleted(): Int = synchronized(items) { items.count { it.state == DownloadProgressState.COMPLETE } }

    fun hasNoPending(): Boolean = findPending() == null

    /**
     * True when nothing is downloading or waiting.
     */
    fun isQueueEmpty(): Boolean = findActive() == null && findPending() == null

    fun pauseCurrent() {
        findActive()?.state = DownloadProgressState.PAUSE
    }

    fun failCurrent() {
        findActive()?.let {
            it.addDownloadFailCount()
            it.state = DownloadProgressState.FAILURE
        }
    }

    fun sslFailCurrent() {
        findActive()?.state = DownloadProgressState.SSL_FAILURE
    }

    /**
     * Marks the active item complete and hands it to the complete callback.
     */
    fun completeCurrent() {
        val item = findActive() ?: return
        item.clearDownloadFailCount()
        item.state = DownloadProgressState.COMPLETE
        completeCallback?.downloadComplete(item)
    }

    fun removeCompleted() = synchronized(items) {
        items.removeAll { it.state == DownloadProgressState.COMPLETE }
    }

    fun uncheckAll() = synchronized(items) {
        items.forEach { it.isChecked = false }
    }

    private fun find(state: DownloadProgressState): DownloadItemModel? = synchronized(items) {
        items.firstOrNull { it.state == state }
    }
}
