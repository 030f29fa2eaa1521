/*
 * Updates a cell's isZzim when a matching notice arrives.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel

internal suspend fun CatalogCellNoticeEffect(triple: Triple<String, String, Boolean>, noticeId: String, cellState: MutableState<CellModel>) {
    // The triple holds the notice id, the content id and the new isZzim value; the state is
    // written only when both ids match and the value differs.
    if (triple.first == noticeId && triple.second == cellState.value.contentId
        && triple.third != cellState.value.isZzim
    ) {
        cellState.value = cellState.value.copy(isZzim = triple.third)
    }
}
