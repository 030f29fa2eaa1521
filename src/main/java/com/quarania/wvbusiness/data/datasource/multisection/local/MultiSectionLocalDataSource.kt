/*
 * Serves the multi-section list from stored user defaults instead of the network. It returns
 * Success when the stored object is found and Fail otherwise.
 */
package com.quarania.wvbusiness.data.datasource.multisection.local

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.MultiSectionDataSource
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

class MultiSectionLocalDataSource: MultiSectionDataSource {

    override fun getMultiSection(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<MultiSectionListModelDTO> {
        // The key is fixed, so the url, header and query are ignored, and every url gets the same
        // stored list. A null result becomes Fail carrying a new NullPointerException.
        return userDefaultsProvider.getObject(
            "multiSectionData",
            MultiSectionListModelDTO::class.java
        )?.let {
            DataResponse.Success(it)
        } ?: DataResponse.Fail(NullPointerException())
    }
}
