/*
 * Sub-category screen states: the view model starts at Initialize, shows Loading for each fetch,
 * then FetchSubCategoryHome holding the fetched HomeModel.
 */
package com.quarania.home.viewmodel.category

import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State

import kotlinx.parcelize.Parcelize

sealed class SubCategoryState : State() {

    @Parcelize
    data object Initialize : SubCategoryState()

    @Parcelize
    data object Loading : SubCategoryState()

    /**
     * Set only on a successful response; error and fail results reduce to other State types
     * through toState.
     */
    @Parcelize
    data class FetchSubCategoryHome(
        val homeModel: HomeModel
    ) : SubCategoryState()
}
