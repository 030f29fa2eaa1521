/*
 * Requests the home screen model for an API URL from HomeRepository.getHome and returns its flow;
 * forceUpdate defaults to false and is passed through as is, so its effect is decided inside the
 * repository.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.HomeRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.repository.catalog.HomeRepository
import kotlinx.coroutines.flow.Flow

class GetHomeUseCase(private val _repository: HomeRepository) {

    constructor() : this(HomeRepositoryImpl())

    fun execute(apiUrl: String,  forceUpdate: Boolean = false): Flow<DataResponse<HomeModel>> {
        return _repository.getHome(apiUrl, forceUpdate)
    }
}
