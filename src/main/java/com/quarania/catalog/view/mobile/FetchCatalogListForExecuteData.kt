/*
 * Asks the view model to fetch a catalog list for a band, using the API type carried by the
 * execute data. When that type is null, nothing is fetched and the function returns without
 * effect.
 */
package com.quarania.catalog.view.mobile

import com.quarania.catalog.CatalogViewModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

internal suspend fun fetchCatalogListForExecuteData(
    executeDataModel: ExecuteDataModel,
    catalogViewModel: CatalogViewModel,
    homeCatalogModel: HomeCatalogModel,
    executeModelToFetch: ExecuteModel,
) {
    val apiType = executeDataModel.apiType
    if (apiType != null) {
        catalogViewModel.fetchCatalogListByApiType(
            homeCatalogModel,
            executeModelToFetch,
            apiType
        )
    }
}
