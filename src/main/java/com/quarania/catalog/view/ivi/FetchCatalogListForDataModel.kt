/*
 * Asks the view model to fetch the catalog list for the current homeCatalogModel, and only does so
 * when executeDataModel has a non-null apiType.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.runtime.MutableState

import com.quarania.catalog.CatalogViewModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

suspend fun fetchCatalogListForDataModel(
    executeDataModel: ExecuteDataModel,
    catalogViewModel: CatalogViewModel,
    executeModelToFetch: ExecuteModel,
    homeCatalogModel: MutableState<HomeCatalogModel>
) {
    // 데이터 모델 타입에 따라 다른 데이터 업데이트
    executeDataModel.apiType?.let {
        // homeCatalogModel.value is read once when this call is made, so later changes to that
        // state do not change what this fetch receives.
        catalogViewModel.fetchCatalogListByApiType(
            homeCatalogModel.value,
            executeModelToFetch,
            it
        )
    }
}
