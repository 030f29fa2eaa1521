/*
 * Wraps the commerce repository so callers get a commerce band as a Flow of DataResponse, passing
 * the URL, caller and view date through unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.commerce

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.commerce.CommerceRepositoryImpl
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.repository.commerce.CommerceRepository
import kotlinx.coroutines.flow.Flow

/**
 * With no argument, each instance builds its own CommerceRepositoryImpl; passing another
 * CommerceRepository replaces it.
 */
class GetCommerceBandUseCase(
    private val _commerceRepository: CommerceRepository = CommerceRepositoryImpl()
) {
    /**
     * viewDate may be null and is forwarded as null, with no defaulting here.
     */
    fun execute(apiUrl: String, caller: String, viewDate: String?) :
            Flow<DataResponse<CommerceBandModel>> =
        _commerceRepository.getCommerceBand(apiUrl, caller, viewDate)
}
