/*
 * Hands a campaign API URL to a CampaignRepository and returns its flow of DataResponse-wrapped
 * JSON unchanged; the no-argument constructor wires in CampaignRepositoryImpl, while callers can
 * pass any other repository.
 */
package com.quarania.wvbusiness.domain.usecase.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.campaign.CampaignRepositoryImpl
import com.quarania.wvbusiness.domain.repository.campaign.CampaignRepository
import kotlinx.coroutines.flow.Flow

class GetCampaignUseCase(private val _repository: CampaignRepository) {

    constructor() : this(CampaignRepositoryImpl())

    fun execute(apiUrl:String): Flow<DataResponse<JsonObject>> {
        return _repository.getCampaign(apiUrl)
    }
}
