/*
 * Declares two campaign lookups, a campaign and a layer popup. Each fetches raw JSON from an api
 * url using a request header and query, and wraps it in a DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface CampaignDataSource {
    fun getCampaign(apiUrl: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject>

    fun getLayerPopup(apiUrl: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject>
}
