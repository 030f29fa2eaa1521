/*
 * Passes a layer-popup API URL straight to CampaignRepository.getLayerPopup and returns the
 * resulting flow untouched; the secondary constructor falls back to CampaignRepositoryImpl when no
 * repository is supplied.
 */
package com.quarania.wvbusiness.domain.usecase.campaign

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.campaign.CampaignRepositoryImpl
import com.quarania.wvbusiness.domain.repository.campaign.CampaignRepository
import kotlinx.coroutines.flow.Flow

class GetLayerPopupUseCase(private val _repository: CampaignRepository) {

    constructor() : this(CampaignRepositoryImpl())

    fun execute(apiUrl:String): Flow<DataResponse<JsonObject>> {
        return _repository.getLayerPopup(apiUrl)
    }
}
