/*
 * Fetches one page of profiles by forwarding offset, limit and sort order to the auth repository
 * and returning its flow of ProfileListModel responses.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

class GetProfileListUseCase (
    authRepository: AuthRepository
) {
    private val _authRepository: AuthRepository = authRepository

    constructor() : this(authRepository = AuthRepositoryImpl())

    /**
     * No range checks happen here, so offset and limit reach the repository exactly as given.
     */
    fun execute(offset: Int, limit: Int, orderType: OrderType): Flow<DataResponse<ProfileListModel>> {
        return _authRepository.getProfileList( offset, limit, orderType)
    }
}
