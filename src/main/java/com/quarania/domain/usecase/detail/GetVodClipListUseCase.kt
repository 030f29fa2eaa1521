/*
 * Exposes the clip list request for a program as a single callable step, returning the
 * repository's flow of UI results without transforming it.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.repository.detail.VodDetailRepository
import kotlinx.coroutines.flow.Flow

class GetVodClipListUseCase(private val repository: VodDetailRepository) {
    /**
     * Offset 0, size 0 and order "new" are used when not given, and all four arguments pass to the
     * repository unchanged.
     */
    operator fun invoke(programId: String, offset: Int = 0, size: Int = 0, orderBy: String = "new"): Flow<UIResult<CellItemListModel>> =
        repository.requestVodClipList(programId, offset, size, orderBy)
}
