/*
 * Defines the states a category screen passes through: Initialize, Loading while a fetch runs, and
 * separate result states that carry the fetched HomeModel for a main category or for a
 * sub-category.
 */
package com.quarania.home.viewmodel.category

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State
import kotlinx.parcelize.Parcelize

sealed class CategoryMainState : State() {
    @Parcelize
    data object Initialize : CategoryMainState()
    @Parcelize
    data object Loading : CategoryMainState()
    @Parcelize
    data class FetchCategoryHome(val homeModel: HomeModel) : CategoryMainState()
    @Parcelize
    data class FetchSubCategoryHome(val homeModel: HomeModel) : CategoryMainState()
}
