/*
 * Models a view-more list screen's states as a sealed hierarchy: initial, loading, a fetched list,
 * list info, a fetched home catalog, or a data-free editor-pick favorite status signal, each made
 * parcelable by Parcelize.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State
import kotlinx.parcelize.Parcelize

sealed class ViewMoreListState : State() {
    @Parcelize
    data object Initialize : ViewMoreListState()

    @Parcelize
    data object Loading : ViewMoreListState()

    @Parcelize
    data class FetchViewMoreList(val listModel: ListModel) : ViewMoreListState()

    /**
     * Pairs the list with a flag telling consumers whether the view-more cell model list needs
     * refreshing for this update.
     */
    @Parcelize
    data class FetchViewMoreListInfo(val listModel: ListModel, val isNeededToRefreshViewMoreCellModelList: Boolean) : ViewMoreListState()

    @Parcelize
    data class FetchViewMoreHome(val homeModel : HomeModel) : ViewMoreListState()

    @Parcelize
    data object FetchToChangeEditorPickFavoriteStatus : ViewMoreListState()
}
