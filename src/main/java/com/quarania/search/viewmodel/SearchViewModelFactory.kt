/*
 * Builds SearchViewModel for ViewModelProvider and hands it the factory's SavedStateHandle; a
 * model class that SearchViewModel cannot be assigned to gets an IllegalArgumentException with no
 * message.
 */
package com.quarania.search.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(val savedStateHandle: SavedStateHandle) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchViewModel(savedStateHandle) as T
        }
        throw IllegalArgumentException()
    }
}
