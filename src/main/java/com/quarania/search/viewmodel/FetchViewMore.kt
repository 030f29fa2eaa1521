/*
 * Streams paged view-more cells for a list model, twenty per page, and reduces each emitted
 * PagingData into state through collectViewMore.
 */
package com.quarania.search.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.usecase.band.GetViewMoreListPagingDataUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReactorWrapper<State, SearchMutation>.fetchViewMore(viewModel: SearchViewModel, url: String?, body: String, listModel: ListModel) {
    GetViewMoreListPagingDataUseCase().execute(
        apiUrl = url.orEmpty(),
        body = body,
        limit = 20
    ).cachedIn(viewModel.viewModelScope)
        .collectLatest { data -> collectViewMore(listModel, data) }
}
