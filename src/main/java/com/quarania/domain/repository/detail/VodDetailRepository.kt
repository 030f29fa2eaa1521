/*
 * Declares VOD detail lookups by URL path or content id, episode and related lists for a program,
 * and landing lookups by custom URL, content id, or program id plus a history string. Every call
 * returns a Flow of UIResult.
 */
package com.quarania.domain.repository.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import kotlinx.coroutines.flow.Flow

interface VodDetailRepository {
    /**
     * This lookup takes a URL path and the next one takes a content id, but both yield the same
     * VodDetailModel.
     */
    fun requestVodDetail(urlPath: String): Flow<UIResult<VodDetailModel>>
    fun requestVodDetailByContentId(contentId: String): Flow<UIResult<VodDetailModel>>
    /**
     * Episode and related lists are keyed by program id, not content id, and page through it by
     * offset and size.
     */
    fun requestVodEpisodeList(programId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>
    fun requestVodRelatedList(programId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>

    /**
     * 접근 URL에 따른 Landing 조회
     *
     */
    fun requestLandingByCustomUrl(url: String): Flow<UIResult<VodDetailLandingModel>>

    /**
     * 컨텐츠 아이디에 따른 Landing 조회
     *
     */
    fun requestLandingByContentId(contentId: String): Flow<UIResult<VodDetailLandingModel>>

    /**
     * 프로그램 아이디와 history에 따른 Landing 조회
     *
     */
    fun requestLandingByProgramId(programId: String, history: String): Flow<UIResult<VodDetailLandingModel>>

}
