/*
 * Declares the remote lookups behind the VOD, movie, event banner and program notice screens. Each
 * call returns a Flow wrapping a UIResult, so callers collect it rather than getting a value back
 * directly.
 */
package com.quarania.data.datasource.detail.remote

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.event.ContentEventModel
import kotlinx.coroutines.flow.Flow

interface DetailRemoteDataSource {
    /**
     * Unlike the other landing lookups, this one takes a history argument alongside the program
     * ID.
     */
    fun requestVodLandingByProgramId(
        programId: String,
        history: String,
    ): Flow<UIResult<VodDetailLandingModel>>

    fun requestVodLandingByContentId(contentId: String): Flow<UIResult<VodDetailLandingModel>>

    fun requestVodLandingByCustomUrl(url: String): Flow<UIResult<VodDetailLandingModel>>

    fun requestVodDetailByContentId(contentId: String): Flow<UIResult<VodDetailModel>>

    /**
     * Takes a URL path rather than an ID, unlike requestVodDetailByContentId.
     */
    fun requestVodDetail(urlPath: String): Flow<UIResult<VodDetailModel>>

    fun requestMovieDetail(movieId: String): Flow<UIResult<MovieDetailModel>>

    fun requestContentEventBanner(contentId: String): Flow<UIResult<List<ContentEventModel>>>

    fun requestProgramNotice(programId: String): Flow<UIResult<NoticeModel>>

}
