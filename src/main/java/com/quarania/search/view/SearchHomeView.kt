/*
 * Hosts the search home screen and wires a SearchViewModel's mutations to it. SearchHomeView
 * builds an inner NavHost whose only registered destination is the Main route, and it draws a
 * ViewMore overlay chosen by local state on top of it. It then hands a set of callbacks to
 * SearchHomeNavigator, which collects the view model's mutation flow and dispatches each mutation
 * to those callbacks. A navigation request is matched first against main-screen names, then
 * against dialog names, and only otherwise reaches the navigation controller through
 * navigateToRoute. Both composables pass the same owner and factory inputs to viewModel(), so they
 * work on one view model instance.
 */
package com.quarania.search.view

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost

import com.quarania.search.SearchDialogScreens
import com.quarania.search.SearchHomeScreens
import com.quarania.search.SearchMainScreens
import com.quarania.search.fillDefaultValue
import com.quarania.search.extension.getSDKParcelableArrayList
import com.quarania.search.util.LogPrinter
import com.quarania.search.viewmodel.ExternalOperation
import com.quarania.search.viewmodel.SearchMutation
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.navigate.NavigationHostController
import com.quarania.wvuicomponent.navigate.rememberNavigationController
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.automotive.WDSSnackBar

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's mutations and forwards them to the host callbacks.
 */
@Composable
fun SearchHomeNavigator(
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle,
    snackBar: SnackbarHostState,
    navigateRoute: (String, Bundle) -> Unit,
    popBackStack: () -> Unit,
    onRequestFocus: () -> Unit,
    onMoveByDeepLink: (String) -> Unit = {},
    onOperateByExternal: (ExternalOperation) -> Unit,
) {
    // The factory is rebuilt on every recomposition, but viewModel() only uses it when the owner's
    // store has no SearchViewModel yet; otherwise it returns the stored instance.
    val factory = SearchViewModelFactory(savedStateHandle = savedStateHandle)
    // Owners that supply default creation extras, such as activities and back stack entries, pass
    // them to the factory; any other owner gets empty extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val searchViewModel = viewModel(SearchViewModel::class.java, viewModelStoreOwner, null, factory, creationExtras)
    // The returned State is never read, so loading changes do not recompose this composable; the
    // call only keeps a lifecycle-aware collector running.
    searchViewModel.reactor.loadingState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // One collector per view model, started once and not again on recomposition; it is
    // cancelled when this composable leaves the composition.
    LaunchedEffect(searchViewModel) {
        // collectLatest cancels the previous mutation's handler when a new one arrives, so a
        // ShowToast still suspended in showSnackbar is cut short by the next mutation.
        searchViewModel.reactor.mutationFlow.collectLatest {
            when (it) {
                is SearchMutation.Navigate -> {
                    // getSerializable returns null when the bundle has no entryPath, so the log
                    // then prints null.
                    LogPrinter.d("SearchResultView", "navigate : ${it.bundle.getSerializable("entryPath")}")
                    navigateRoute(it.route, it.bundle)
                }
                is SearchMutation.ShowToast -> {
                    snackBar.showSnackbar(message = it.message)
                }
                is SearchMutation.ShowIME -> onRequestFocus.invoke()
                is SearchMutation.HideIME -> focusManager.clearFocus()
                is SearchMutation.MoveByDeepLink -> {
                    LogPrinter.d("SearchResultView", "mutation.deepLinkUrl : ${it.deepLinkUrl}")
                    onMoveByDeepLink.invoke(it.deepLinkUrl)
                }
                is SearchMutation.PopBackStack -> {
                    // A back request first closes a filter dialog held by the view model; only
                    // with no such dialog does it reach the host's popBackStack.
                    if (searchViewModel.isDialogShowing()) {
                        searchViewModel.hideFilterDialog()
                    } else {
                        popBackStack.invoke()
                    }
                }
                is SearchMutation.OperateWithExternal -> onOperateByExternal.invoke(it.operation)
                else -> {}
            }
        }
    }
}
/**
 * Shows the search home: a NavHost with the Main route, which displays whichever main screen
 * currentMainScreen holds, plus an optional ViewMore overlay held in selectedDialogScreens. Both
 * pieces of state change only through the callbacks built below, which SearchHomeNavigator calls
 * as mutations arrive.
 */
@SuppressLint("RestrictedApi")
@Composable
fun SearchHomeView(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    state: SnackbarHostState = WDSSnackBar(FontFamily.Monospace),
    isFirstKeyboardShown: Boolean = true,
    isBackButtonVisible: Boolean = false,
    screens: SearchMainScreens = SearchMainScreens.Popular,
    onFinish: () -> Unit = {},
    onLengthLimit: () -> Unit = {},
    onViewMoreByDeepLink: (String, MultiSectionModel) -> Boolean,
    onMoveToTagSearch: (Int, ArrayList<TagModel>) -> Unit,
    onMoveByDeepLink: (String) -> Unit,
) {
    val factory = SearchViewModelFactory(savedStateHandle = savedStateHandle)
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val searchViewModel = viewModel(SearchViewModel::class.java, viewModelStoreOwner, null, factory, creationExtras)
    // current main screen (Popular/Live/Genre ...) shown inside the Main route
    var currentMainScreen by remember { mutableStateOf(SearchScreenContainer(screens)) }
    // dialog screen shown on top of the navigation host
    var selectedDialogScreens by remember { mutableStateOf(SearchDialogContainer(SearchDialogScreens.Invalid)) }
    val innerNavController = rememberNavigationController()

    val focusRequester = remember { FocusRequester() }

    // Always enabled, so a system back press never passes this composable while it is shown: it
    // pops the inner stack when an entry lies below the current one, and otherwise finishes.
    BackHandler(enabled = true) {
        if (innerNavController.previousBackStackEntry != null) {
            innerNavController.popBackStack()
        } else {
            onFinish.invoke()
        }
    }

    // This route string is both the start destination and the only destination registered below,
    // and getInclusiveStatusByRoute treats it as the base that is never popped.
    val searchHomeRoute = SearchHomeScreens.Main.invoke()
    val mainModifier = modifier
    NavHost(navController = innerNavController, startDestination = searchHomeRoute, mainModifier) {
        composable(searchHomeRoute) {
            // The assignment runs whenever this destination's content recomposes, marking Main as
            // the current home screen while it is shown.
            searchViewModel.currentSearchHomeScreens = SearchHomeScreens.Main
            // Changing currentMainScreen swaps the screen and bundle inside this same route
            // without adding a back stack entry.
            SearchMainView(
                Modifier
                    .fillMaxSize()
                    .background(WDSColors.gray_800),
                windowSizeClass, focusRequester, viewModelStoreOwner, isFirstKeyboardShown, savedStateHandle,
                currentMainScreen.searchMainScreens, currentMainScreen.bundle, isBackButtonVisible,
                onViewMoreByDeepLink = onViewMoreByDeepLink,
            )
        }
    }

    // ViewMore dialog screen
    if (selectedDialogScreens.searchDialogScreens == SearchDialogScreens.ViewMore) {
        // Missing keys give null values; a null cell type is looked up as an empty string below.
        val bundle = selectedDialogScreens.bundle
        val title = bundle.getString("viewMoreTitle")
        val cellType = bundle.getString("viewMoreCellType")
        val apiUrl = bundle.getParcelable<EventModel>("viewMoreApiUrl")
        LogPrinter.d("SearchHomeView", "called viewMore")
        searchViewModel.currentSearchHomeScreens = SearchHomeScreens.ViewMore
        // The overlay is drawn over the NavHost rather than inside a destination, so the status
        // bar height is applied as top padding to keep it below the status bar.
        val headerHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val viewMorePadding = Modifier
            .padding(top = headerHeight)
            .fillMaxSize()
        SearchViewMoreView(
            windowSizeClass,
            title,
            MultiSectionCellType.findByType(cellType?:""),
            apiUrl,
            viewMorePadding,
            viewModelStoreOwner = viewModelStoreOwner,
            savedStateHandle = savedStateHandle,

            onModelChanged = {
                searchViewModel.fetchViewMoreInfo(url = it.url, body = it.bodyList?.getOrNull(0))
            },
            onBackPressed = { selectedDialogScreens = SearchDialogContainer(SearchDialogScreens.Invalid) }
        )
    }

    // Resolution order is main screen, then dialog, then real navigation. For example, a route
    // matching a main-screen name only replaces currentMainScreen, so a later back press with Main
    // as the only entry reaches onFinish.
    val navigateWithBundleLambda: (String, Bundle) -> Unit =  { route, bundle ->
        val mainScreens = SearchMainScreens.findByName(route)
        if (mainScreens != SearchMainScreens.Invalid) {
            currentMainScreen = SearchScreenContainer(mainScreens, bundle)
        } else {
            val dialogScreens = SearchDialogScreens.findByName(route)
            if (dialogScreens != SearchDialogScreens.Invalid) {
                selectedDialogScreens = SearchDialogContainer(dialogScreens, bundle)
            } else {
                navigateToRoute(innerNavController, route, bundle)
            }
        }
    }
    // A back request closes an open dialog first and resets the current home screen to Main.
    // Otherwise it pops the inner stack, and it finishes only when Main is the last entry.
    val popBackStack: () -> Unit = {
        if (selectedDialogScreens.searchDialogScreens != SearchDialogScreens.Invalid) {
            selectedDialogScreens = SearchDialogContainer(SearchDialogScreens.Invalid)
            searchViewModel.currentSearchHomeScreens = SearchHomeScreens.Main
        } else if (innerNavController.previousBackStackEntry != null) {
            innerNavController.popBackStack()
        } else {
            onFinish.invoke()
        }
    }

    // ShowIME takes effect only while the Main route is on top and the Popular screen is shown; in
    // every other case it is ignored.
    val onRequestFocus: () -> Unit = {
        val route = innerNavController.currentBackStackEntry?.destination?.route
        if (route == SearchHomeScreens.Main.invoke() && currentMainScreen.searchMainScreens == SearchMainScreens.Popular) {
            focusRequester.requestFocus()
        }
    }

    // Every branch, including the empty else, ends by navigating to Main; navigateToRoute does
    // nothing when Main is already current.
    val onOperateByExternal: (ExternalOperation) -> Unit = {
        when (it) {
            is ExternalOperation.RefreshSearchView -> {
                searchViewModel.setExternalRefreshKeywordStatus(isEnforced = true)
                searchViewModel.clearToFetchKeywordSearch()
                // The Popular screen is restored with an empty bundle, dropping any bundle the
                // previous main screen held.
                currentMainScreen = SearchScreenContainer(SearchMainScreens.Popular)
            }
            is ExternalOperation.KeywordSearchResult -> {
                val keyword = it.bundle.getString("keyword")
                // A null or empty keyword is ignored, so no result fetch starts.
                if (keyword != null && keyword.isNotEmpty()) {
                    searchViewModel.setExternalInputKeyword(keyword)
                    searchViewModel.clearToFetchKeywordSearch()
                    searchViewModel.fetchSearchResult(keyword)
                }
            }
            is ExternalOperation.TagSearchResult -> {
                // A missing index reads as -1 and skips the fetch. Index 1 maps to MOVIE and any
                // other non-negative index to VOD, so tagTabIdx 0 searches VOD.
                val selectedTabIdx = it.bundle.getInt("tagTabIdx", -1)
                val tagList = it.bundle.getSDKParcelableArrayList("tags", TagModel::class.java).fillDefaultValue()
                if (selectedTabIdx > -1 && tagList != null && tagList.isNotEmpty()) {
                    val type = if (selectedTabIdx == 1) ContentType.MOVIE else ContentType.VOD
                    LogPrinter.d("SearchResultView", "operation : ${it.entryPath}")
                    searchViewModel.fetchTagSearchResult(entryPath = it.entryPath, contentType = type, tagList = tagList)
                }
            }
            is ExternalOperation.MoveToTagSearch -> {
                val selectedTabIdx = it.bundle.getInt("tagTabIdx", -1)
                // Unlike TagSearchResult, a missing tag list becomes an empty list, and the host
                // is still called whenever the index is valid.
                val tagList: ArrayList<TagModel> = it.bundle.getSDKParcelableArrayList("tags", TagModel::class.java) ?: ArrayList()
                if (selectedTabIdx > -1) {
                    onMoveToTagSearch.invoke(selectedTabIdx, tagList)
                }
            }
            is ExternalOperation.FinishExternalActivity -> onFinish.invoke()
            is ExternalOperation.SendSearchTabBarEventLog -> searchViewModel.sendClickExternalTabBarLog(currentMainScreen.searchMainScreens, it.landing)
            is ExternalOperation.HandleSearchKeywordLengthLimit -> { onLengthLimit.invoke() }
            else -> { }
        }
        navigateToRoute(innerNavController, SearchHomeScreens.Main.invoke())
    }

    // The effect in SearchHomeNavigator is keyed only on the view model, so it keeps the callbacks
    // from its first run. They still see current values because they read and write the remembered
    // state holders rather than copies.
    SearchHomeNavigator(
        viewModelStoreOwner = viewModelStoreOwner,
        savedStateHandle = savedStateHandle,
        snackBar = state,
        navigateRoute = navigateWithBundleLambda,
        popBackStack = popBackStack,
        onRequestFocus = onRequestFocus,
        onMoveByDeepLink = onMoveByDeepLink,
        onOperateByExternal = onOperateByExternal,
    )
}

/**
 * Returns without navigating when the route is already current. Otherwise it pops the current
 * entry, saving its state, and launches the target single-top with saved state restored. For
 * example, starting from Main, going to X gives Main, X, and then going to Y pops X, giving Main,
 * Y.
 */
private fun navigateToRoute(
    navController: NavigationHostController,
    route: String,
    bundle: Bundle = Bundle()
) {
    val currentRoute = navController.currentBackStackEntry?.destination?.route
    // Avoid multiple copies of the same destination when
    // reselecting the same item
    if (currentRoute != route) {
        // The navigation library derives a destination's id from the hash of this created route,
        // so navigating by routeLink.hashCode() targets the destination registered under that
        // route.
        val routeLink = NavDestination.createRoute(route)
        val navOptions = NavOptions
            .Builder()
            .apply {
                if (currentRoute != null) {
                    setPopUpTo(
                        route = currentRoute,
                        inclusive = getInclusiveStatusByRoute(currentRoute),
                        saveState = true,
                    )
                }
            }
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .build()
        navController.navigate(routeLink.hashCode(), bundle, navOptions)
    }
}
/**
 * Only Main is popped non-inclusively, so it stays as the base of the stack while every other
 * current route is removed.
 */
private fun getInclusiveStatusByRoute(currentRoute: String): Boolean {
    return (currentRoute != SearchHomeScreens.Main.invoke())
}
