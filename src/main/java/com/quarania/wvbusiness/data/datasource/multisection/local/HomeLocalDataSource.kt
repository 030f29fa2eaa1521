package com.quarania.wvbusiness.data.datasource.multisection.local

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multisection.HomeDataSource
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

class HomeLocalDataSource: HomeDataSource {

    override fun getData(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<HomeModelDTO> {
       // Reads the "home_layout_data" entry stored for this url. The header and query are ignored. A null
       // from getObject becomes Fail carrying a NullPointerException rather than a thrown error.
       return userDefaultsProvider.getObject("home_layout_data" + url, HomeModelDTO::class.java)?.let {
           DataResponse.Success(it)
        } ?: DataResponse.Fail(NullPointerException())
    }

    override fun getGateWay(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

}
