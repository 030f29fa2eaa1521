/*
 * Provides the push notification status, serving the copy held in AuthInfoStorage unless a refresh
 * is forced or nothing is cached.
 */
package com.quarania.wvbusiness.data.repository.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.translator.auth.PushStatusModelTranslator
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AuthRepositoryImpl.getPushStatusFlow(forceUpdate: Boolean): Flow<DataResponse<PushStatusModel>> = flow {
    val cachedPushStatus = AuthInfoStorage.pushStatusModel
    if (forceUpdate.not() && cachedPushStatus != null) {
        emit(DataResponse.Success(cachedPushStatus))
    } else {
        val response = authRemoteDataSource.getPushStatus(apiAuthorizationHeader, apiQuery)
        // The raw response is handed to savePushStatusModel before translation, for every response
        // variant and not only Success.
        response.savePushStatusModel(userDefaultsProvider)
        val domain = response.toDomain(PushStatusModelTranslator)
        // Each collection emits a single value.
        emit(domain)
    }
}
