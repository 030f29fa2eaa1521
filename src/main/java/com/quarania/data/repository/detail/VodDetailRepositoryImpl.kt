/*
 * Serves VOD detail data by passing calls to two remote data sources. Landing and detail requests
 * go to the detail source, and the episode and related lists go to the contents tab list source.
 * Each method returns a cold flow: once collected, it takes only the first value the source flow
 * emits, re-emits it, and does the work on the IO dispatcher. Landing and detail results pass
 * through unchanged, while list results are rebuilt so that any non-success becomes a plain
 * failure. Nothing runs until a collector subscribes, and each new collection repeats the request.
 */
package com.quarania.data.repository.detail

import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VodDetailRepositoryImpl(
    private val detailRemoteDatasource: DetailRemoteDataSource,
    private val contentsTabListRemoteDatasource: ContentsTabListRemoteDataSource
) : VodDetailRepository {
    /**
     * flowOn moves everything upstream of it, including the data source call, onto the IO
     * dispatcher, so the collector's own context only receives the emitted value.
     */
    override fun requestLandingByContentId(contentId: String): Flow<UIResult<VodDetailLandingModel>> {
        // data 레이어에 맞게 entity 변환이 필요한 경우 아래 flow 에서 처리
        return flow {
            // first() cancels the source flow after its first value and throws if the source
            // completes without emitting, so at most one result reaches the caller.
            emit(
                detailRemoteDatasource.requestVodLandingByContentId(contentId)
                    .first()
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun requestLandingByCustomUrl(url: String): Flow<UIResult<VodDetailLandingModel>> {
        // data 레이어에 맞게 entity 변환이 필요한 경우 아래 flow 에서 처리
        return flow {
            emit(
                detailRemoteDatasource.requestVodLandingByCustomUrl(url)
                    .first()
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * history is forwarded to the data source unchanged alongside programId and is not inspected
     * here.
     */
    override fun requestLandingByProgramId(
        programId: String,
        history: String
    ): Flow<UIResult<VodDetailLandingModel>> {
        // data 레이어에 맞게 entity 변환이 필요한 경우 아래 flow 에서 처리
        return flow {
            emit(
                detailRemoteDatasource.requestVodLandingByProgramId(programId, history)
                    .first()
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun requestVodDetail(urlPath: String): Flow<UIResult<VodDetailModel>> {
        // data 레이어에 맞게 entity 변환이 필요한 경우 아래 flow 에서 처리
        return flow {
            emit(
                detailRemoteDatasource.requestVodDetail(urlPath)
                    .first()
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun requestVodDetailByContentId(contentId: String): Flow<UIResult<VodDetailModel>> {
        // data 레이어에 맞게 entity 변환이 필요한 경우 아래 flow 에서 처리
        return flow {
            emit(
                detailRemoteDatasource.requestVodDetailByContentId(contentId)
                    .first()
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun requestVodEpisodeList(
        programId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow {
            // offset, size and orderBy are passed straight through, so no paging bounds are
            // checked at this layer.
            when (val response = contentsTabListRemoteDatasource.requestVodEpisodeList(programId, offset, size, orderBy).first()) {
                is UIResult.Success -> {
                    // The success payload is placed in a new UIResult.Success, so callers see the
                    // same data under a fresh wrapper.
                    emit(
                        UIResult.Success(response.data)
                    )
                }
                else -> {
                    // Every non-success outcome, whatever its subtype, becomes a new
                    // UIResult.Fail, so no detail carried by the source's result is passed on.
                    emit(UIResult.Fail(""))

                }
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun requestVodRelatedList(
        programId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow {
            // This uses the same mapping as the episode list, but calls the related-list request
            // of the contents data source.
            when (val response = contentsTabListRemoteDatasource.requestVodRelatedList(programId, offset, size, orderBy).first()) {
                is UIResult.Success -> {
                    emit(
                        UIResult.Success(response.data)
                    )
                }
                else -> {
                    // As with episodes, any non-success result from the related-list source is
                    // collapsed into a single new UIResult.Fail.
                    emit(UIResult.Fail(""))
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
