/*
 * Loads a VOD detail model from the VOD detail repository, either by URL path through invoke or by
 * content id through getDetail; both return the repository's flow unchanged.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.flow.Flow

class GetVodDetailUseCase(private val repository: VodDetailRepository) {
    operator fun invoke(urlPath: String): Flow<UIResult<VodDetailModel>> = repository.requestVodDetail(urlPath)
    fun getDetail(contentId: String): Flow<UIResult<VodDetailModel>> = repository.requestVodDetailByContentId(contentId)
}
