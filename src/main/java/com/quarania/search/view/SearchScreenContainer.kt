/*
 * Pairs a search main screen with its argument Bundle, which defaults to empty.
 */
package com.quarania.search.view

import android.os.Bundle

import androidx.core.os.bundleOf

import com.quarania.search.SearchMainScreens

internal data class SearchScreenContainer(
    val searchMainScreens: SearchMainScreens,
    val bundle: Bundle = bundleOf()
)
