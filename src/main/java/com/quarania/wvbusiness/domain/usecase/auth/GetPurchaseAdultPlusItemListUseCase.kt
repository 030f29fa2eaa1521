/*
 * Forwards device, offset and limit unchanged to the repository's getPurchaseAdultPlusItemList and
 * returns its Flow of DataResponse as is, without mapping or error handling.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AdultPlusItemListModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetPurchaseAdultPlusItemListUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * The no-argument constructor builds its own AuthRepositoryImpl, so callers that inject
     * nothing get the concrete data-layer repository.
     */
    constructor() : this(
        authRepository = AuthRepositoryImpl()
    )

    fun execute(
        device: String,
        offset: String,
        limit: String
    ): Flow<DataResponse<AdultPlusItemListModel>> = authRepository.getPurchaseAdultPlusItemList(
        device, offset, limit
    )
}
