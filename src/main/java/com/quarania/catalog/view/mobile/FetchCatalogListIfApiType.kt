/*
 * Starts a catalog list fetch through the view model, but only when the execute data carries an
 * API type.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import com.quarania.catalog.CatalogViewModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

internal suspend fun fetchCatalogListIfApiType(
    executeDataModel: ExecuteDataModel,
    catalogViewModel: CatalogViewModel,
    executeModelToFetch: ExecuteModel,
    homeCatalogModel: MutableState<HomeCatalogModel>,
) {
    // A null apiType skips the fetch without notice; otherwise the current homeCatalogModel value
    // is read at call time.
    executeDataModel.apiType?.let { apiType ->
        catalogViewModel.fetchCatalogListByApiType(
            homeCatalogModel.value,
            executeModelToFetch,
            apiType,
        )
    }
}
