/*
 * Turns the detail, notice, event-banner and VOD landing API calls into cold flows, each emitting
 * one UIResult per collection. Each method runs its request inside flow {}, and Sandwich's
 * callbacks sort the ApiResponse into success, mapped server error or exception. The body is
 * shifted onto Dispatchers.IO, so the request and the toModel mapping run there while the
 * collector stays on its own dispatcher. Nothing is cached, so every collect sends the request
 * again.
 */
package com.quarania.data.datasource.detail.remote

import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import com.quarania.data.api.endpoint.ContentsApiInterface
import com.quarania.data.api.endpoint.DetailApiInterface
import com.quarania.data.database.PrefManager
import com.quarania.data.mapper.toModel
import com.quarania.data.model.response.ErrorMessageMapper
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.event.ContentEventModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DetailRemoteDataSourceImpl(
    private val detailApiInterface: DetailApiInterface,
    private val contentsApiInterface: ContentsApiInterface,
    private val prefs: PrefManager
) : DetailRemoteDataSource {
    /**
     * A null list emits Empty, but an empty list still emits Success with an empty list.
     */
    override fun requestContentEventBanner(contentId: String): Flow<UIResult<List<ContentEventModel>>> =
        flow {
            val response = contentsApiInterface.requestContentEventBanner(contentId)
            response.suspendOnSuccess {
                val list = data.list?.map { it.toModel() }
                list?.let {
                    emit(UIResult.Success(it))
                } ?: emit(UIResult.Empty)

            }.suspendOnFailure {
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)

    override fun requestMovieDetail(movieId: String): Flow<UIResult<MovieDetailModel>> =
        flow {
            val response = detailApiInterface.requestMovieDetail(movieId)
            // ErrorMessageMapper turns the error response into an object whose error code and
            // resultMessage become UIResult.Error. Exactly one of the three chained callbacks
            // fires, because the response is either a success, an error or an exception.
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                emit(UIResult.Fail(null))
            }

        }.flowOn(Dispatchers.IO)

    /**
     * Handles outcomes like the banner call: any failure collapses into Fail("fail").
     */
    override fun requestProgramNotice(programId: String): Flow<UIResult<NoticeModel>> =
        flow {
            val response = detailApiInterface.requestNotice(programId)
            response.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnFailure {
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)

    override fun requestVodDetail(urlPath: String): Flow<UIResult<VodDetailModel>> =
        flow {
            // urlPath is appended to a fixed base with no separator added, so it needs its own
            // leading slash, e.g. "/vod/1" joins straight onto the host.
            val response = detailApiInterface.requestVodDetail("https://api.vodservice.example${urlPath}")
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                emit(UIResult.Fail(null))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Same three-way outcome handling as requestMovieDetail, keyed by content id instead of a
     * path.
     */
    override fun requestVodDetailByContentId(contentId: String): Flow<UIResult<VodDetailModel>> =
        flow {
            val response = detailApiInterface.requestVodDetailByContentId(contentId)
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                emit(UIResult.Fail(null))
            }
        }.flowOn(Dispatchers.IO)

    override fun requestVodLandingByContentId(contentId: String): Flow<UIResult<VodDetailLandingModel>> =
        flow {
            val response = detailApiInterface.requestVodLandingByContentId(contentId)
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                // Unlike the other landing requests, an exception here emits Fail("fail") instead
                // of Fail(null).
                emit(UIResult.Fail("fail"))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The url goes to the API unchanged, so any base must already be part of it.
     */
    override fun requestVodLandingByCustomUrl(url: String): Flow<UIResult<VodDetailLandingModel>> =
        flow {
            val response = detailApiInterface.requestVodLandingByCustomUrl(url)
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                emit(UIResult.Fail(null))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * history is passed through unchanged next to programId, and the outcome handling matches the
     * other landing requests.
     */
    override fun requestVodLandingByProgramId(
        programId: String,
        history: String
    ): Flow<UIResult<VodDetailLandingModel>> =
        flow {
            val response = detailApiInterface.requestVodLandingByProgramId(programId, history)
            response.suspendOnError(ErrorMessageMapper) {
                emit(UIResult.Error(this.getErrorCode(), this.resultMessage))
            }.suspendOnSuccess {
                emit(UIResult.Success(data.toModel()))
            }.suspendOnException {
                emit(UIResult.Fail(null))
            }
        }.flowOn(Dispatchers.IO)
}
