/*
 * Declares commerce data access: a band fetched by API URL with a caller and an optional view
 * date, and a container fetched by API URL alone.
 */
package com.quarania.wvbusiness.domain.repository.commerce

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel

import kotlinx.coroutines.flow.Flow

interface CommerceRepository {
    fun getCommerceBand(
        apiUrl: String,
        caller: String,
        viewDate: String?,
    ): Flow<DataResponse<CommerceBandModel>>

    fun getCommerceContainer(apiUrl: String): Flow<DataResponse<CommerceContainerModel>>
}
