/*
 * Sealed set of parcelable states for the category screen: initial, loading, and a result holding
 * the fetched HomeModel.
 */
package com.quarania.home.viewmodel.category

import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State

import kotlinx.parcelize.Parcelize

sealed class CategoryState : State() {
    @Parcelize
    data object Initialize : CategoryState()

    @Parcelize
    data object Loading : CategoryState()

    @Parcelize
    data class FetchCategoryHome(val homeModel: HomeModel) : CategoryState()
}
