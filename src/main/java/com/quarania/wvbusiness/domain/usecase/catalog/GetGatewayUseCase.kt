/*
 * Fetches the gateway JSON via HomeRepository.getGateway with no parameters and returns that flow
 * unchanged; the no-argument constructor supplies HomeRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.HomeRepositoryImpl
import com.quarania.wvbusiness.domain.repository.catalog.HomeRepository
import kotlinx.coroutines.flow.Flow

class GetGatewayUseCase(private val _repository: HomeRepository) {
    constructor() : this(HomeRepositoryImpl())
    fun execute(): Flow<DataResponse<JsonObject>> {
        return _repository.getGateway()
    }
}
