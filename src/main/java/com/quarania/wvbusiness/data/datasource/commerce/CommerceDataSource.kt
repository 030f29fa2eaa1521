/*
 * Declares how commerce band and commerce container data are fetched. The band is fetched by URL
 * alone, and the container by URL together with the header and query values sent with the request.
 */
package com.quarania.wvbusiness.data.datasource.commerce

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.commerce.CommerceBandModelDTO
import com.quarania.wvbusiness.data.model.commerce.CommerceContainerModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface CommerceDataSource {
    fun getCommerceBand(apiUrl: String, caller: String, viewDate: String?): DataResponse<CommerceBandModelDTO>

    fun getCommerceContainer(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<CommerceContainerModelDTO>
}
