/*
 * Starts a view-more fetch for a catalog. It sets the loading state, requests the list with the
 * given URL and body, and passes each emitted response, with the catalog model and both flags, to
 * handleViewMoreListResponse.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.usecase.catalog.GetViewMoreContextListInfoUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

import kotlinx.coroutines.flow.collectLatest

suspend fun ViewMoreListViewModel.fetchViewMoreListInfoByCatalog(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    viewMoreUrl: String,
    body: String,
    homeCatalogModel: HomeCatalogModel,
    isFetchedAfterChangingFavoriteStatus: Boolean,
    viewModel: ViewMoreListViewModel,
    isNeededToRefreshViewMoreCellModelList: Boolean
) {
    // Loading is set first, so the screen shows it before any response is handled.
    wrapper.reduce { ViewMoreListState.Loading }
    // collectLatest cancels unfinished handling of an older response once a newer one is emitted.
    GetViewMoreContextListInfoUseCase().execute(
        viewMoreUrl, body
    ).collectLatest {
        handleViewMoreListResponse(
            wrapper,
            it,
            homeCatalogModel,
            isFetchedAfterChangingFavoriteStatus,
            viewModel,
            isNeededToRefreshViewMoreCellModelList
        )
    }
}
