/*
 * Routes a download item by its data source: V2 items are cancelled through the view model, and
 * every other type is deleted as completed V1 content.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.presentation.download.model.DatabaseType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

suspend fun downloadVersionRouter(item: DownloadUiModel, viewModel: DownloadContentsV2ViewModel) {
        if (item.dataSourceType == DatabaseType.V2) {
            viewModel.cancelDownload(item)
        } else {
            viewModel.deleteCompletedV1Content(item)
        }
    }
