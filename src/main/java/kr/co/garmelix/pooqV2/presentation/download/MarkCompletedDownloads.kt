/*
 * Turns downloaded item models into database entities marked COMPLETE and sorts them newest first.
 * It then hands them, together with the stored COMPLETE entities, to the view model's
 * refreshDiffItemsWithDB for reconciliation.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.coroutines.CoroutineScope
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel

class MarkCompletedDownloads(
    private val items: List<DownloadItemModel>,
    private val model: DownloadContentsV2ViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val entities = items.map { downloadItem ->
            DownloadEntity(downloadItem).apply {
                // Every entity is set to COMPLETE, whatever the item's own state, so it lines up
                // with the stored rows queried below.
                state = DownloadItemModel.DownloadProgressState.COMPLETE.toString()
            }
        }.sortedWith(DownloadedDateComparator())

        val cachedEntities = model.downloadRepo.getDownloadItemFromDB(
            DownloadItemModel.DownloadProgressState.COMPLETE.toString()
        )
        model.refreshDiffItemsWithDB(
            cachedEntities,
            entities
        )
    }
}
