/*
 * Wraps each PagingData snapshot from the view-more flow in a SearchViewMoreList state inside
 * reduce, paired with the list model it was requested for.
 */
package com.quarania.search.viewmodel

import androidx.paging.PagingData
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun ReactorWrapper<State, SearchMutation>.collectViewMore(
    listModel: ListModel,
    data: PagingData<CellModel>
) {
    reduce {
        SearchState.SearchViewMoreList(
            listModel = listModel,
            pagingData = data
        )
    }
}
