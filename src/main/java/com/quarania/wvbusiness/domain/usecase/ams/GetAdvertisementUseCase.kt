/*
 * Forwards the URL to the AMS repository and returns its advertisement flow unchanged. The
 * no-argument constructor uses AmsRepositoryImpl as that repository.
 */
package com.quarania.wvbusiness.domain.usecase.ams

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.ams.AmsRepositoryImpl
import com.quarania.wvbusiness.domain.model.ams.AdvertisementModel
import com.quarania.wvbusiness.domain.repository.ams.AmsRepository
import kotlinx.coroutines.flow.Flow

class GetAdvertisementUseCase(private val _amsRepository: AmsRepository) {

    constructor() : this(AmsRepositoryImpl())

    fun execute(url: String): Flow<DataResponse<AdvertisementModel>> = _amsRepository.getAdvertisements(url)
}
