/*
 * Passes one API URL to the commerce repository and returns the commerce container result as a
 * Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.commerce

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.commerce.CommerceRepositoryImpl
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.domain.repository.commerce.CommerceRepository
import kotlinx.coroutines.flow.Flow

/**
 * Unless a CommerceRepository is supplied, the default argument creates a new
 * CommerceRepositoryImpl for every instance.
 */
class GetCommerceContainerUseCase(
    private val _commerceRepository: CommerceRepository = CommerceRepositoryImpl()
) {
    /**
     * The URL is forwarded exactly as given.
     */
    fun execute(apiUrl: String): Flow<DataResponse<CommerceContainerModel>> =
        _commerceRepository.getCommerceContainer(apiUrl)
}
