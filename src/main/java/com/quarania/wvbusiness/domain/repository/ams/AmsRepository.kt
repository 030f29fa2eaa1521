/*
 * Declares one advertisement lookup that takes a URL and returns a flow of responses wrapping an
 * AdvertisementModel.
 */
package com.quarania.wvbusiness.domain.repository.ams

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.ams.AdvertisementModel
import kotlinx.coroutines.flow.Flow

interface AmsRepository {
    fun getAdvertisements(url: String): Flow<DataResponse<AdvertisementModel>>
}
