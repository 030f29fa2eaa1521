/*
 * Declares how advertisement data is fetched: a caller passes an ApiHeader, an ApiQuery and a url,
 * and gets back a DataResponse wrapping an AdvertisementModelDTO.
 */
package com.quarania.wvbusiness.data.datasource.ams

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.ams.AdvertisementModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface AmsDataSource {
    fun getAdvertisements(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        url: String
    ) : DataResponse<AdvertisementModelDTO>
}
