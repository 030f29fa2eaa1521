/*
 * Offers three ways to load the same landing model from the VOD detail repository: by content id,
 * by program id together with a history string, or by a custom URL. There is no invoke operator,
 * so callers must pick a method by name, and each returns the repository's flow unchanged.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.flow.Flow

class GetVodDetailLandingUseCase(private val repository: VodDetailRepository) {
    fun byContentId(contentId: String): Flow<UIResult<VodDetailLandingModel>> = repository.requestLandingByContentId(contentId)
    fun byProgramId(programId: String, history: String): Flow<UIResult<VodDetailLandingModel>> = repository.requestLandingByProgramId(programId, history)
    fun byCustomUrl(url: String): Flow<UIResult<VodDetailLandingModel>> = repository.requestLandingByCustomUrl(url)
}
