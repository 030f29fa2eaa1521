/*
 * Declares the fetch of golf match data from a given URL, along with the header and query values
 * to send.
 */
package com.quarania.wvbusiness.data.datasource.golf

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.golf.GolfMatchModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface GolfDataSource {
    fun getGames(url: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<GolfMatchModelDTO>
}
