/*
 * Builds CatalogViewModel for ViewModelProvider; any other requested class throws
 * IllegalArgumentException.
 */
package com.quarania.catalog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryInCatalogFeature(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle()
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for supertypes of CatalogViewModel.
        if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
            return CatalogViewModel() as T
        }
        throw IllegalArgumentException()
    }
}
