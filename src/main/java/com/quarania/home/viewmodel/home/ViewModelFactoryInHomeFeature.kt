/*
 * Creates the home feature's view models for ViewModelProvider, passing one shared
 * SavedStateHandle to each view model whose constructor takes one.
 */
package com.quarania.home.viewmodel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quarania.home.viewmodel.category.CategoryMainViewModel
import com.quarania.home.viewmodel.customer.PriceChangeAgreementViewModel
import com.quarania.home.viewmodel.viewmore.ViewMoreListViewModel

/**
 * With the default argument the handle starts empty, so saved state reaches these view models only
 * when a caller passes in its own handle.
 */
class ViewModelFactoryInHomeFeature(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle()
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried from top to bottom, and the first listed class that the requested
        // type is assignable from wins; any other class throws IllegalArgumentException.
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(savedStateHandle) as T
            modelClass.isAssignableFrom(CategoryMainViewModel::class.java) -> CategoryMainViewModel(
                savedStateHandle
            ) as T
            modelClass.isAssignableFrom(CampaignViewModel::class.java) -> CampaignViewModel() as T
            modelClass.isAssignableFrom(ViewMoreListViewModel::class.java) -> ViewMoreListViewModel(
                savedStateHandle
            ) as T
            modelClass.isAssignableFrom(PriceChangeAgreementViewModel::class.java) -> PriceChangeAgreementViewModel(
                savedStateHandle
            ) as T
            else -> throw IllegalArgumentException()
        }
    }
}
