/*
 * Fetches paged content lists for a movie or a VOD program from the contents API and turns each
 * reply into a UIResult of CellItemListModel. Every method follows the same path: a cold flow
 * calls the matching endpoint, maps a successful body with toModel, and emits either Success or
 * Fail. Nothing runs until a collector subscribes, and each collection makes a fresh network call.
 * flowOn moves the call and the mapping onto the IO dispatcher, while the collector keeps its own
 * context.
 */
package com.quarania.data.datasource.contents.remote

import com.skydoves.sandwich.ApiResponse
import com.quarania.data.api.endpoint.ContentsApiInterface
import com.quarania.data.database.PrefManager
import com.quarania.data.mapper.toModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/*
* 목록 관련 API 처리
*/
class ContentsTabListRemoteDataSourceImpl(
    private val api: ContentsApiInterface,
    private val prefs: PrefManager
) : ContentsTabListRemoteDataSource {

    /**
     * offset, size and orderBy are passed through unchanged, so the caller drives paging. The
     * other four methods repeat this shape, differing only in the endpoint called and the kind of
     * id.
     */
    override fun requestMovieRelatedList(
        movieId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow<UIResult<CellItemListModel>> {
            // The call suspends inside the flow builder, so it runs on the IO dispatcher set by
            // flowOn below, not on the collector's thread.
            val response = api.requestMovieRelatedList(movieId, offset, size, orderBy)

            //API 통신 성공
            if (response is ApiResponse.Success) {
                val model = response.data.toModel()
                emit(UIResult.Success(model))
            }

            //API 통신 실패
            if (response is ApiResponse.Failure) {
                // Every Failure, whether an error status or a thrown exception, becomes the same
                // fixed message, so the collector cannot tell the causes apart.
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun requestMovieSeriesList(
        movieId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow<UIResult<CellItemListModel>> {
            val response = api.requestMovieSeriesList(movieId, offset, size, orderBy)

            //API 통신 성공
            if (response is ApiResponse.Success) {
                val model = response.data.toModel()
                emit(UIResult.Success(model))
            }

            //API 통신 실패
            if (response is ApiResponse.Failure) {
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes a program id rather than a movie id. The flow's element type comes from the declared
     * return type, so this builder needs no explicit type argument.
     */
    override fun requestVodEpisodeBand(
        programId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow {
            val response = api.requestVodEpisodeBand(programId, offset, size, orderBy)

            //API 통신 성공
            if (response is ApiResponse.Success) {
                val model = response.data.toModel()
                emit(UIResult.Success(model))
            }

            //API 통신 실패
            if (response is ApiResponse.Failure) {
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun requestVodEpisodeList(
        programId: String,
        offset: Int,
        size: Int,
        orderBy: String
    ): Flow<UIResult<CellItemListModel>> {
        return flow {
            val response = api.requestVodEpisodeList(programId, offset, size, orderBy)

            //API 통신 성공
            if (response is ApiResponse.Success) {
                val model = response.data.toModel()
                emit(UIResult.Success(model))
            }

            //API 통신 실패
            if (response is ApiResponse.Failure) {
                emit(UIResult.Fail("fail"))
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
            val response = api.requestVodRelatedList(programId, offset, size, orderBy)

            //API 통신 성공
            if (response is ApiResponse.Success) {
                val model = response.data.toModel()
                emit(UIResult.Success(model))
            }

            //API 통신 실패
            if (response is ApiResponse.Failure) {
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)
    }
}
