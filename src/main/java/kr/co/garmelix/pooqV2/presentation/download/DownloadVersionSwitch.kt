package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.presentation.download.model.DatabaseType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

/**
 * V2 items go to deleteDownloadingContent and V1 items to deleteCompletedV2Content; other types do
 * nothing.
 */
suspend fun downloadVersionSwitch(item: DownloadUiModel, viewModel: DownloadContentsV2ViewModel) {
        when (item.dataSourceType) {
            DatabaseType.V2 -> {
                viewModel.deleteDownloadingContent(item)
            }
            DatabaseType.V1 -> {
                viewModel.deleteCompletedV2Content(item)
            }
        }
    }
