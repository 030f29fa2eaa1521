/*
 * Fetches a content's notice through the detail source's program-notice call and emits one result
 * on the IO dispatcher: success passes its data on, and any other outcome becomes a Fail with an
 * empty message.
 */
package com.quarania.data.repository

import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.repository.NoticeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NoticeRepositoryImpl(
    private val detailRemoteDatasource: DetailRemoteDataSource
): NoticeRepository{
    /**
     * The flow is cold, so each collector triggers a fresh remote request.
     */
    override fun requestContentsNotice(contentsId: String): Flow<UIResult<NoticeModel>> = flow{
        val result = detailRemoteDatasource.requestProgramNotice(contentsId).first()
        if(result is UIResult.Success){
            emit(UIResult.Success(result.data))
        }else{
            emit(UIResult.Fail(""))
        }
    }.flowOn(Dispatchers.IO)
}
