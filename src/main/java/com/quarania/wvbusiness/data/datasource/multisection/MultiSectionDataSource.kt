/*
 * Defines how one multi-section list is fetched for a url. The header, query and user-defaults
 * provider are given to every call. The outcome is a DataResponse, either Success or Fail.
 */
package com.quarania.wvbusiness.data.datasource.multisection

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

interface MultiSectionDataSource {
    fun getMultiSection(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<MultiSectionListModelDTO>
}
