/*
 * Renders a category screen by turning a category view model's state flow and side-effect flow
 * into local Compose flags. It then draws a top bar, either an empty-content message or a catalog
 * column, a loading overlay, a sub-category dialog and a pull-refresh indicator. A
 * FetchCategoryHome state supplies the home model, which gives the title, the selected category,
 * the sub-category list and the catalog list passed to the catalog view model. The view posts
 * CategoryMutation values to the category view model and reads CategoryMutation values from its
 * side-effect flow to toggle the sub-category, empty-content and loading flags. Pull-to-refresh
 * pauses instant video and fetches the category home again.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.view.mobile.CatalogColumnView
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.R
import com.quarania.home.utils.getElementModel
import com.quarania.home.utils.getHomeCatalogModelList
import com.quarania.home.utils.getSelectedCategoryModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.home.viewmodel.category.CategoryMutation
import com.quarania.home.viewmodel.category.CategoryState
import com.quarania.home.viewmodel.category.CategoryViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.EventModel

import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 카테고리 뷰 공개 함수
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    handle: SavedStateHandle = SavedStateHandle(),
    selectedCategoryCode: String,
    instantVideoView: @Composable BoxScope.() -> Unit,
    onMoveToViewMore: (viewMore: ElementModel) -> Unit,
    onMoveToDetail: (detailClick: EventModel) -> Unit,
    onMoveToPlayer: (playerClick: EventModel) -> Unit,
    onMoveToSubCategory: (subCategoryClick: CategorySubModel) -> Unit,
    onBackPressed: () -> Unit,
) {

    // The list state is remembered here and passed into CatalogColumnView, so the scroll position
    // survives recomposition of this screen.
    val listState = rememberLazyListState()

    // All three view models come from the caller's ViewModelStoreOwner, not the composition's
    // default owner, so their lifetime follows that owner; the two factories receive the same
    // SavedStateHandle.
    val categoryViewModel: CategoryViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = ViewModelFactoryInHomeFeature(handle))
    val catalogViewModel: CatalogViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = ViewModelFactoryInCatalogFeature(handle))
    // No factory is passed, so the default view model factory creates this instance.
    val instantVideoViewModel: InstantVideoViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

    // The state is collected with lifecycle awareness, and each new state value restarts the
    // LaunchedEffect below.
    val reactorState by categoryViewModel.container.stateFlow.collectAsStateWithLifecycle()

    var categoryModel by remember { mutableStateOf<CategoryModel?>(null) }
    var isSubCategoryShown by remember { mutableStateOf(false) }
    var isEmptyContentShown by remember { mutableStateOf(false) }
    // Loading starts as true, so the progress overlay covers the screen until a fetch result or a
    // HideLoading side effect clears it.
    var isLoading by remember { mutableStateOf(true) }
    var homeModel by remember { mutableStateOf<HomeModel?>(null) }

    val coroutineScope = rememberCoroutineScope()
    // Holds the side-effect collector job; the DisposableEffect closure captures this variable
    // from the composition where the effect ran, so onDispose cancels that same job.
    var categoryState: Job? = null
    // A new Job in the launch context replaces the parent job of coroutineScope, so the collector
    // is not cancelled with the scope and relies on the explicit cancel in onDispose.
    // Main.immediate runs flag updates on the main thread without an extra dispatch when already
    // there.
    val mutationContext = SupervisorJob() + Dispatchers.Main.immediate

    // Drives both rememberPullRefreshState and the PullRefreshIndicator; the refresh callback sets
    // it to false.
    var isRefreshing by remember { mutableStateOf(false) }

    // Loading only raises the spinner, FetchCategoryHome applies the fetched model, and any other
    // state leaves every flag as it is.
    LaunchedEffect(key1 = reactorState) {
        when(reactorState) {
            is CategoryState.Loading -> isLoading = true
            is CategoryState.FetchCategoryHome ->  {
                // An explicit cast is needed because reactorState is a delegated property, which
                // Kotlin cannot smart-cast.
                homeModel = (reactorState as CategoryState.FetchCategoryHome).homeModel
                // Resolves the screen's category by the code passed in; it stays null when
                // homeModel is null.
                categoryModel = homeModel?.getSelectedCategoryModel(selectedCategoryCode)
                val catalogModels = homeModel?.getHomeCatalogModelList()
                // There are three outcomes: a null list or an empty list posts ShowEmptyContent,
                // while a list of, for example, three catalogs clears the empty flag and hands all
                // three to the catalog view model.
                if (catalogModels != null) {
                    if(catalogModels.isEmpty()) { // 우선 if문 코드 방어
                        categoryViewModel.postMutation(
                            CategoryMutation.ShowEmptyContent
                        )
                    } else {
                        // Clearing the flag lets a refresh that now returns content switch from
                        // the empty message back to the catalog column.
                        isEmptyContentShown = false
                        catalogViewModel.setHomeCatalogModelList(catalogModels)
                    }
                } else { // 카탈로그 목록이 없는 경우에도 빈 화면 mutation 호출
                    categoryViewModel.postMutation(
                        CategoryMutation.ShowEmptyContent
                    )
                }
                // Runs after all three catalog outcomes, so any fetch result removes the loading
                // overlay.
                isLoading = false
            }
            else -> return@LaunchedEffect
        }
    }

    // The Unit key starts the collector once when this view enters composition and cancels it when
    // the view leaves.
    DisposableEffect(key1 = Unit) {
        categoryState?.cancel()
        categoryState = coroutineScope.launch(mutationContext) {
            // collectLatest cancels handling of an earlier mutation if a newer one arrives; each
            // branch here is a single flag assignment.
            categoryViewModel.container.sideEffectFlow.collectLatest { mutation ->
                when(mutation) {
                    is CategoryMutation.ShowSubCategory -> { isSubCategoryShown = true }
                    is CategoryMutation.HideSubCategory -> { isSubCategoryShown = false }
                    is CategoryMutation.ShowEmptyContent -> { isEmptyContentShown = true }
                    is CategoryMutation.HideLoading -> { isLoading = false }
                    else -> {}
                }
            }
        }
        onDispose {
            categoryState?.cancel()
        }
    }

    // The refresh callback hands pauseAndSelectCategory a lambda that clears isRefreshing, so the
    // indicator's refreshing flag drops before the new fetch starts.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { pauseAndSelectCategory(instantVideoViewModel, categoryViewModel, selectedCategoryCode) { isRefreshing = false } } )
    val placeholder = WDSColors.gray_800

    // pullRefresh sits on the outer Box, so a pull anywhere on the screen triggers it. The
    // children draw in order: column, then loading overlay, then dialog, then indicator.
    Box(modifier = modifier
        .background(placeholder)
        .pullRefresh(pullRefreshState)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            // Falls back to an empty string when the category model, the "category" element, its
            // property or its text is null.
            val categoryName = categoryModel?.getElementModel("category")?.property?.text ?: ""

            // With no title, the top bar and the body are both skipped, so before the first fetch
            // only the overlay and the indicator show.
            if(categoryName.isNotEmpty()) {
                // The sub-category title is always the default string resource. The popup click
                // notifies the catalog first and then posts ShowSubCategory.
                CategoryTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    currentCategoryTitle = categoryName,
                    currentSubCategoryTitle = stringResource(R.string.category_top_bar_sub_category_default_title),
                    onClick = { catalogViewModel.sendHandleExternalOperationStateToCatalog() },
                    onClickToShowSubCategoryPopup = {
                        catalogViewModel.sendHandleExternalOperationStateToCatalog()
                        categoryViewModel.postMutation(CategoryMutation.ShowSubCategory)
                    },
                    onBackPressed = { onBackPressed() }
                )

                // The ShowEmptyContent mutation sets this flag, and a fetch with a non-empty
                // catalog list sets it back to false.
                if(isEmptyContentShown) {
                    // weight(1f) gives the empty message all the height left below the 56 dp top
                    // bar.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f),
                        contentAlignment = Alignment.Center,
                    ) {
                        EmptyContentsView(
                            Modifier.fillMaxWidth(),
                            stringResource(id = R.string.empty_contents_view_message),
                        )
                    }
                } else {
                    // The progress overlay below covers the list while isLoading is true.
                    CatalogColumnView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        windowSizeClass = windowSizeClass,
                        viewModelStoreOwner = viewModelStoreOwner,
                        lazyColumnListState = listState,
                        topPadding = 24.dp,
                        bottomPadding = 28.dp,
                        content = instantVideoView,
                        isNeededToAddFooter = false,
                        isTrailerEnabled = categoryViewModel.isQuaraniaOn(),
                        onMoveToViewMore = { viewMore ->
                            onMoveToViewMore(viewMore)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } },
                        onMoveToDetail = { detailClick ->
                            onMoveToDetail(detailClick)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } },
                        onMoveToPlayer = { playerClick ->
                            onMoveToPlayer(playerClick)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } }
                    )
                }
            }
        }

        // The overlay uses the same gray background as the screen and fills the Box, so it hides
        // the column entirely while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WDSColors.gray_800),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = WDSExColors.color_ff3887ff
                )
            }
        }

        // The dialog shows only when the flag is set and the home model has at least one
        // sub-category. For example, a set flag with a null homeModel or an empty list posts
        // HideSubCategory during composition to reset the flag.
        if (isSubCategoryShown) {
            homeModel?.getSubCategoryModelList()?.let { categorySubModels ->
                if(categorySubModels.isNotEmpty()) {
                    // Selecting a sub-category forwards it to the caller and then hides the
                    // dialog; dismissing only hides it.
                    SelectSubCategoryDialog(
                        windowSizeClass = windowSizeClass,
                        categorySubModelList = categorySubModels,
                        onCategorySubModelSelected = { state ->
                            onMoveToSubCategory(state)
                            categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
                        },
                        onDismiss = { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) }
                    )
                } else {
                    categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
                }
            } ?: categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
        }

        // Drawn last in the Box and aligned to the top center, so it stays above the column and
        // the loading overlay.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = WDSExColors.color_ff3887ff
        )

    }

}

/**
 * 새로고침 상태를 끝내고 인스턴트 영상을 멈춘 뒤 선택된 카테고리 홈을 다시 불러온다.
 */
private fun pauseAndSelectCategory(instantVideoViewModel: InstantVideoViewModel, categoryViewModel: CategoryViewModel, selectedCategoryCode: String, loadingFinished: () -> Unit) {
    // The refresh flag is cleared synchronously, before the pause and the fetch; the fetch result
    // later arrives through the state flow and reruns the LaunchedEffect.
    loadingFinished()
    // Pausing instant video first stops playback before the catalog list may be replaced by the
    // new fetch.
    instantVideoViewModel.sendIntent(
        InstantVideoViewIntent.Pause
    )
    categoryViewModel.fetchCategoryHome(selectedCategoryCode)
}
