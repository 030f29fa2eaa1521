/*
 * Deletes downloads for the given UI items. Each item's entity is looked up by content id and
 * quality name, and then its files, its local file list entries and its database rows are removed.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

suspend fun loadDownloadEntities(items: List<DownloadUiModel>, viewModel: DownloadContentsV2ViewModel) {
        val list = ArrayList<DownloadEntity>()
        for (item in items) {
            val entities = viewModel.downloadContentsV2Repository.findEntity(item.contentId, item.quality.name)
            // Items with no stored entity are skipped, so the later deletion steps see only the
            // entities that were found.
            if (entities != null) {
                list.add(entities)
            }
        }
        viewModel.deleteDownloadFiles(list)
        val application = PooqApplication.getInstance()
        viewModel.deleteLocalFileList(application, list)
        viewModel.downloadContentsV2Repository.deleteEntities(list.map { it.fileName })
    }
