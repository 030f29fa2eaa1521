/*
 * Passes a clicked search result cell unchanged to a new SendOnClickUIEventLogUseCase.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase

fun SearchViewModel.sendItemClickSearchResultLog(cellModel: CellModel) {
    SendOnClickUIEventLogUseCase().execute(cellModel)
}
