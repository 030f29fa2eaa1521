package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

/**
 * execute 데이터의 apiType 이 있을 때만 현재 카탈로그와 함께
 * [CatalogViewModel.fetchCatalogListByApiType] 을 호출한다.
 */
internal suspend fun executeJobEffect(
    executeDataModel: ExecuteDataModel,
    viewModel: CatalogViewModel,
    executeModel: ExecuteModel,
    homeCatalogModel: MutableState<HomeCatalogModel>,
) {
    // A null apiType ends the effect with no catalog action.
    val data = executeDataModel.apiType ?: return
    // Read when the coroutine runs, so the latest selected catalog is sent.
    val catalog = homeCatalogModel.value
    viewModel.fetchCatalogListByApiType(catalog, executeModel, data)
}
