/*
 * Turns one fetch response into screen updates. On success, the catalog is translated into cell
 * models for the home catalog and placed in the list state, and a favorite toast may follow. Error
 * and Fail both post a network-error mutation and then reduce to the state built from the
 * response.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.translator.translateToListModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

suspend fun handleViewMoreListResponse(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    response: DataResponse<CatalogModel>,
    homeCatalogModel: HomeCatalogModel,
    isFetchedAfterChangingFavoriteStatus: Boolean,
    viewModel: ViewMoreListViewModel,
    isNeededToRefreshViewMoreCellModelList: Boolean
) {
    when (response) {
        is DataResponse.Success<CatalogModel> -> {
            val viewMoreCellModelList = response.data.translateToListModel(homeCatalogModel)
            // The refresh flag goes into the state unchanged, next to the list.
            wrapper.reduce {
                ViewMoreListState.FetchViewMoreListInfo(
                    viewMoreCellModelList,
                    isNeededToRefreshViewMoreCellModelList
                )
            }
            // The toast is posted only after the list state is set, and only when this fetch
            // followed a favorite change. Its text resource is chosen from the top cell list.
            if(isFetchedAfterChangingFavoriteStatus) {
                wrapper.postMutation(
                    ViewMoreListMutation.ShowToastMessage(
                        viewModel.getFavoriteToastResId(
                            viewMoreCellModelList.cellTopList
                        )
                    )
                )
            }
        }
        is DataResponse.Error -> {
            // The mutation is posted before the state is reduced. The Fail branch below keeps the
            // same order.
            wrapper.postMutation(ViewMoreListMutation.HandleNetworkError)
            wrapper.reduce { response.toState() }
        }
        is DataResponse.Fail -> {
            wrapper.postMutation(ViewMoreListMutation.HandleNetworkError)
            wrapper.reduce { response.toState() }
        }
    }
}
