/*
 * Reconciles stored download rows with a fresh list by contentId. Stored rows whose contentId is
 * absent from the fresh list are passed as deleted, and the fresh list is passed as the items to
 * write.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.CoroutineScope
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity

class RefreshDownloadItemsAction(
    private val cached: List<DownloadEntity>,
    private val latest: List<DownloadEntity>,
    private val model: DownloadContentsV2ViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val deletedList = cached.filter { cacheItem ->
            latest.any { cacheItem.contentId == it.contentId } == false
        }
        // addedList is the whole latest list, not only new items. onEach changes those entities in
        // place, copying indexOrder from a matching stored row, so known items keep their
        // position.
        val addedList = latest.onEach { latestItem ->
            val prevItem = cached.find { latestItem.contentId == it.contentId }
            if (prevItem != null) {
                latestItem.indexOrder = prevItem.indexOrder
            }
        }
        model.downloadRepo.refreshItemsInDB(deletedList, addedList)
    }
}
