/*
 * Hosts the home feature. It obtains a HomeViewModel scoped to the given store owner, creates a
 * navigation controller, and builds a NavHost with the Main and Category routes. Main is the start
 * route.
 */
package com.quarania.home.view.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.quarania.home.HomeScreens
import com.quarania.home.viewmodel.home.HomeViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.navigate.rememberNavigationController
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Because the savedStateHandle default is evaluated on each call, a caller that omits it gets a
 * new empty handle.
 */
@Composable
fun HomeMainView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    mediaRouteButton: @Composable () -> Unit,
    instantVideoView: @Composable () -> Unit,
    onMoveToViewMore: (cacheKey: String) -> Unit,
    onMoveToLive: () -> Unit,
    onMoveToDetail: (cell: CellModel, contentType: String) -> Unit,
    onMoveToPlayer: (panoramaId: String) -> Unit,
    onMoveToCategory: (menuType: String) -> Unit,
) {
    // viewModel returns the instance already held by viewModelStoreOwner when one exists, so the
    // factory and its savedStateHandle matter only on the first creation in that store.
    val homeViewModel = viewModel<HomeViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInHomeFeature(
            savedStateHandle = savedStateHandle,
        )
    )
    // This controller is the one handed to NavHost, so route changes for this host go through it.
    val mainNavController = rememberNavigationController()
    // The start destination uses the same HomeScreens.Main() value as the first route below, and
    // the two must match for that route to open first.
    NavHost(
        navController = mainNavController,
        startDestination = HomeScreens.Main(),
        modifier = modifier,
    ) {
        // 홈 메인
        composable(
            route = HomeScreens.Main(),
        ) {

        }
        // 홈 카테고리
        composable(
            route = HomeScreens.Category(),
        ) {

        }
    }
}
