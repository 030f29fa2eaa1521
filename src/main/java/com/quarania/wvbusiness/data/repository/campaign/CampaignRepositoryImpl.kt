/*
 * Wraps campaign and layer-popup fetches in cold flows that hand a URL to a remote data source,
 * together with shared header and query providers. Each collection of a flow makes one data-source
 * call and emits its single DataResponse.
 */
package com.quarania.wvbusiness.data.repository.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.campaign.CampaignDataSource
import com.quarania.wvbusiness.data.datasource.campaign.CampaignRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.domain.repository.campaign.CampaignRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The header and query providers default to the Quarania implementations, so they only need
 * passing in to replace them.
 */
class CampaignRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery()
) :
    CampaignRepository {

    /**
     * Built here instead of being passed in, so every repository instance always uses the remote
     * source.
     */
    private val campaignRemoteDataSource: CampaignDataSource = CampaignRemoteDataSource()

    /**
     * Nothing is requested until the flow is collected, and collecting it twice repeats the
     * request.
     */
    override fun getCampaign(apiUrl: String): Flow<DataResponse<JsonObject>> = flow {
        emit(campaignRemoteDataSource.getCampaign(apiUrl, apiHeader, apiQuery))
    }

    override fun getLayerPopup(apiUrl: String): Flow<DataResponse<JsonObject>> = flow {
        emit(campaignRemoteDataSource.getLayerPopup(apiUrl, apiHeader, apiQuery))
    }
}
