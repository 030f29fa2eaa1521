/*
 * Fetches a content's event banners from the detail remote source as a single-value flow on the IO
 * dispatcher, passing success straight through and turning every other result into an
 * empty-message Fail.
 */
package com.quarania.data.repository

import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.event.ContentEventModel
import com.quarania.domain.repository.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EventRepositoryImpl(
    private val dataSource: DetailRemoteDataSource
): EventRepository {
    override fun requestContentEventBanner(contentId: String): Flow<UIResult<List<ContentEventModel>>> = flow{
        // Only the first remote emission is read, and later ones are cancelled.
        val result = dataSource.requestContentEventBanner(contentId).first()
        if(result is UIResult.Success){
            emit(UIResult.Success(result.data))
        }else{
            emit(UIResult.Fail(""))
        }
    }.flowOn(Dispatchers.IO)
}
