/*
 * Forwards a program id and paging arguments to the VOD detail repository's related-list request
 * and returns its flow.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.flow.Flow

class GetVodRelatedListUseCase(private val repository: VodDetailRepository) {
    /**
     * Omitted arguments become offset 0, size 0 and order "new"; what a size of 0 means is decided
     * by the repository.
     */
    operator fun invoke(
        programId: String,
        offset: Int = 0,
        size: Int = 0,
        orderBy: String = "new"
    ): Flow<UIResult<CellItemListModel>> = repository.requestVodRelatedList(programId, offset, size, orderBy)
}
