/*
 * Asks the remote source for a content permission and re-emits one result on the IO dispatcher:
 * success data passes through, and anything else becomes a Fail with an empty message.
 */
package com.quarania.data.repository

import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSource
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.domain.repository.ContentPermissionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContentPermissionRepositoryImpl(
    private val remoteDataSource: ContentPermissionRemoteDataSource
): ContentPermissionRepository {
    override fun requestContentPermission(contentType: String, contentId: String): Flow<UIResult<ContentPermission>> = flow{
        // first() keeps only the remote flow's first value and cancels the rest; an empty remote
        // flow throws instead.
        val result = remoteDataSource.requestContentPermission(contentType, contentId).first()
        if(result is UIResult.Success){
            emit(UIResult.Success(result.data))
        }else{
            emit(UIResult.Fail(""))
        }
    }.flowOn(Dispatchers.IO)
}
