/*
 * Forwards a program id and paging arguments to the VOD detail repository's episode-list request
 * and returns its flow.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.flow.Flow

class GetVodEpisodeListUseCase(private val repository: VodDetailRepository) {
    /**
     * Unlike the related and series lists, size defaults to 20 here; offset defaults to 0 and
     * order to "new".
     */
    operator fun invoke(
        programId: String,
        offset: Int = 0,
        size: Int = 20,
        orderBy: String = "new"
    ): Flow<UIResult<CellItemListModel>> = repository.requestVodEpisodeList(programId, offset, size, orderBy)
}
