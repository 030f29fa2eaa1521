/*
 * Collects the view model's mutation stream and applies each home-screen mutation to the Compose
 * state passed in. It toggles the media route button's visibility. It resets the app bar offset
 * before scrolling the list to its first item. It clears the loading flag before calling the
 * network failure callback.
 */
package com.quarania.home.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.quarania.home.viewmodel.home.HomeMutation
import com.quarania.home.viewmodel.home.HomeViewModel

import kotlinx.coroutines.flow.collectLatest

/**
 * Handles the mutation flow from the view model (media route, scroll-to-top, network failure dialog).
 */
internal suspend fun collectHomeMutations(
    homeViewModel: HomeViewModel,
    listState: LazyListState,
    onShowExternalNetworkFailDialog: () -> Unit,
    mediaRouteButtonVisible: MutableState<Boolean>,
    appBarOffsetHeightPx: MutableIntState,
    loading: MutableState<Boolean>,
) {
    // collectLatest cancels a scroll that is still running when a newer mutation arrives, and any
    // mutation type not matched below is ignored.
    homeViewModel.reactor.mutationFlow.collectLatest { mutation ->
        when (mutation) {
            is HomeMutation.MediaRouteEnable -> mediaRouteButtonVisible.value = mutation.isRouteEnable
            is HomeMutation.CatalogScrollToTop -> {
                appBarOffsetHeightPx.intValue = 0
                listState.scrollToItem(0)
            }
            is HomeMutation.ShowExternalNetworkFailDialog -> {
                loading.value = false
                onShowExternalNetworkFailDialog()
            }
            else -> {}
        }
    }
}
