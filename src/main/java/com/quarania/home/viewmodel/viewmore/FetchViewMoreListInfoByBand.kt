/*
 * Fetches view-more list info for a band and reports it through the reactor wrapper. It reduces to
 * Loading and runs the band use case with the URL and body. On each response it reduces to a
 * list-info state, or on Error or Fail posts a network-error mutation before reducing to the
 * response's error state.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.usecase.band.GetViewMoreListInfoUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

/**
 * viewModel is used only to pick the toast resource; isNeededToRefreshViewMoreCellModelList goes
 * into the success state unchanged.
 */
internal suspend fun ViewMoreListViewModel.fetchViewMoreListInfoByBand(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    viewMoreUrl: String,
    body: String,
    isFetchedAfterChangingFavoriteStatus: Boolean,
    viewModel: ViewMoreListViewModel,
    isNeededToRefreshViewMoreCellModelList: Boolean,
) {
    wrapper.reduce { ViewMoreListState.Loading }
    GetViewMoreListInfoUseCase().execute(
        apiUrl = viewMoreUrl,
        body = body
    ).collectLatest { responseResult: DataResponse<ListModel> ->
        when (responseResult) {
            is DataResponse.Success -> {
                val listModel = responseResult.data
                wrapper.reduce {
                    ViewMoreListState.FetchViewMoreListInfo(
                        listModel = listModel,
                        isNeededToRefreshViewMoreCellModelList = isNeededToRefreshViewMoreCellModelList
                    )
                }
                // The toast is posted after the success state is reduced, and only when this fetch
                // follows a favorite-status change; its resource id is chosen from the top cell
                // list.
                if (isFetchedAfterChangingFavoriteStatus) {
                    val toastResId = viewModel.getFavoriteToastResId(listModel.cellTopList)
                    wrapper.postMutation(ViewMoreListMutation.ShowToastMessage(toastResId))
                }
            }
            is DataResponse.Error -> {
                wrapper.postMutation(ViewMoreListMutation.HandleNetworkError)
                wrapper.reduce { responseResult.toState() }
            }
            is DataResponse.Fail -> {
                wrapper.postMutation(ViewMoreListMutation.HandleNetworkError)
                wrapper.reduce { responseResult.toState() }
            }
        }
    }
}
