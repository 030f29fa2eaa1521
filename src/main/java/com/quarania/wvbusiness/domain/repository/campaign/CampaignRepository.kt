/*
 * Declares two URL-based fetches, for a campaign and a layer popup, each returning an unparsed
 * Gson JsonObject wrapped in a DataResponse flow.
 */
package com.quarania.wvbusiness.domain.repository.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.Flow

interface CampaignRepository {
    fun getCampaign(apiUrl: String): Flow<DataResponse<JsonObject>>
    fun getLayerPopup(apiUrl: String): Flow<DataResponse<JsonObject>>
}
