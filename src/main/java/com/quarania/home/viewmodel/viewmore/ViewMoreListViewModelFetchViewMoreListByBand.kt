/*
 * Fetches one page of a view-more list and turns the response into list state.
 * fetchViewMoreListByBand reduces to Loading and requests the page with the URL, body, offset and
 * limit. It passes each emission, together with the view model and URL, to
 * fetchViewMoreListResponse. On success, every cell in the top list is copied with a coming-soon
 * flag derived from the URL. Errors and failures post HandleNetworkError and then reduce to the
 * response's own state.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.usecase.band.GetViewMoreListUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReactorWrapper<State, ViewMoreListMutation>.fetchViewMoreListByBand(
    viewMoreUrl: String,
    body: String,
    offset: Int,
    limit: Int,
    viewModel: ViewMoreListViewModel
) {
    reduce {
        ViewMoreListState.Loading
    }
    val useCase = GetViewMoreListUseCase()
    useCase.execute(viewMoreUrl, body, offset, limit).collectLatest {
        this.fetchViewMoreListResponse(viewModel, viewMoreUrl, it)
    }
}

internal suspend fun ReactorWrapper<State, ViewMoreListMutation>.fetchViewMoreListResponse(
    viewModel: ViewMoreListViewModel,
    viewMoreUrl: String,
    response: DataResponse<ListModel>
) {
    when (response) {
        is DataResponse.Success -> {
            val listModel = response.data.run {
                copy(
                    cellTopList = cellTopList?.run {
                        copy(
                            // flag every cell as coming-soon according to the view-more URL
                            cellList = cellTopList?.cellList?.map {
                                // The flag depends only on viewMoreUrl, so all cells in a page get
                                // the same value, although it is computed again for each cell.
                                it.copy(isComingSoon = with(viewModel) { viewMoreUrl.isComingSoonTypeInViewMoreUrl() })
                            } ?: emptyList()
                        )
                    }
                )
            }
            reduce {
                ViewMoreListState.FetchViewMoreList(listModel)
            }
        }
        is DataResponse.Error -> {
            postMutation(ViewMoreListMutation.HandleNetworkError)
            reduce { response.toState() }
        }
        is DataResponse.Fail -> {
            postMutation(ViewMoreListMutation.HandleNetworkError)
            reduce { response.toState() }
        }
    }
}
