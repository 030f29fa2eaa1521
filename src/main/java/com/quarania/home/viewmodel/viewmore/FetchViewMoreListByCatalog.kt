/*
 * Fetches one page of catalog items for the view-more list and reports progress through the
 * reactor wrapper: Loading first, then a list state for each successful response, or a
 * network-error mutation plus an error state on Error or Fail.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.translator.translateToListModel
import com.quarania.wvbusiness.domain.usecase.catalog.GetViewMoreContextListUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewMoreListViewModel.fetchViewMoreListByCatalog(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    viewMoreUrl: String,
    body: String,
    offset: Int,
    limit: Int,
    homeCatalogModel: HomeCatalogModel,
) {
    // Reduced before the request starts, so the screen shows Loading until the first response
    // arrives.
    wrapper.reduce { ViewMoreListState.Loading }

    // offset and limit are passed through unchanged to page the request; collectLatest cancels
    // handling of an older response if a newer one is emitted first.
    GetViewMoreContextListUseCase().execute(
        apiUrl = viewMoreUrl,
        body = body,
        offset = offset,
        limit = limit
    ).collectLatest { responseResult: DataResponse<CatalogModel> ->
        when (responseResult) {
            is DataResponse.Success -> {
                wrapper.reduce {
                    ViewMoreListState.FetchViewMoreList(
                        responseResult.data.translateToListModel(
                            homeCatalogModel
                        )
                    )
                }
            }
            is DataResponse.Error -> {
                // Error and Fail are handled alike: the mutation is posted before the state is
                // reduced.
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
