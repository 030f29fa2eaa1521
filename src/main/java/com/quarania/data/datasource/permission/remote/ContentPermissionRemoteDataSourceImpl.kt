/*
 * Asks the permission API whether a content item may be accessed, turning the answer into a
 * one-shot Flow of UIResult that runs on the IO dispatcher.
 */
package com.quarania.data.datasource.permission.remote

import com.skydoves.sandwich.ApiResponse
import com.quarania.data.api.endpoint.PermissionApiInterface
import com.quarania.data.mapper.toModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.permission.ContentPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContentPermissionRemoteDataSourceImpl(
    private val api: PermissionApiInterface
): ContentPermissionRemoteDataSource {

    override fun requestContentPermission(
        contentType: String,
        contentId: String
    ): Flow<UIResult<ContentPermission>> = flow {
        // Suspends for the single API call. The flow emits only after it returns, and only a
        // Success or Failure response produces an emission.
        val response = api.requestContentPermission(contentType, contentId)

        (response as? ApiResponse.Success)?.let {
            val responseModel = it.data.toModel()

            emit(UIResult.Success(responseModel))
        }

        (response as? ApiResponse.Failure)?.let {
            // The failure's details are dropped, so collectors only see this fixed message.
            emit(UIResult.Fail("fail"))
        }

    }.flowOn(Dispatchers.IO)
}
