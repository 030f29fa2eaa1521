/*
 * Fetches a page of the purchased pink movie item list from AuthRepository, forwarding device,
 * offset and limit as strings without checking or converting them, and returns the repository's
 * Flow.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.PinkMovieItemListModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetPurchasePinkMovieItemListUseCase(authRepository: AuthRepository) {

    private val _authRepository: AuthRepository = authRepository

    /**
     * Uses AuthRepositoryImpl unless a repository is injected.
     */
    constructor() : this(AuthRepositoryImpl())

    fun execute(device: String, offset: String, limit: String): Flow<DataResponse<PinkMovieItemListModel>> {

        return _authRepository.getPurchasePinkMovieItemList(device, offset, limit)
    }

}
