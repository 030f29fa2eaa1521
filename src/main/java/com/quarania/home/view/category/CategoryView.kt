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
import com.quarania.catalog.InstantVideoViewModel
import com.quarania.catalog.InstantVideoViewState
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.renderCellRow
import com.quarania.home.viewmodel.category.CategoryMutation
import com.quarania.home.viewmodel.category.CategoryState
import com.quarania.home.viewmodel.category.CategoryViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.EventModel

import windowsize.WindowSizeType
import theme.AppColors
import theme.AppColorsHolder
import resources.StringResources
import element.findElement
import subcategory.SubCategoryHeaderContent
import subcategory.SubCategoryListContent
import emptyview.EmptyContentView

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
    windowSizeClass: WindowSizeType,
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

    val listState = rememberLazyListState()

    // All three view models are scoped to the given owner, so other screens sharing that owner get
    // the same instances.
    val categoryViewModel: CategoryViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = ViewModelFactoryInHomeFeature(handle))
    val catalogViewModel: CatalogViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = ViewModelFactoryInCatalogFeature(handle))
    val instantVideoViewModel: InstantVideoViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = ViewModelFactoryInCatalogFeature(handle))

    val reactorState by categoryViewModel.store.state.collectAsStateWithLifecycle()

    // These flags survive recomposition but reset when the view leaves composition. isLoading
    // starts true until the first FetchCategoryHome.
    var categoryModel by remember { mutableStateOf<CategoryModel?>(null) }
    var isSubCategoryShown by remember { mutableStateOf(false) }
    var isEmptyContentShown by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }
    var homeModel by remember { mutableStateOf<HomeModel?>(null) }

    val coroutineScope = rememberCoroutineScope()
    var categoryState: Job? = null
    val mutationContext = SupervisorJob() + Dispatchers.Main.immediate

    var isRefreshing by remember { mutableStateOf(false) }

    // Restarts on every new reactorState. Loading turns the overlay on, FetchCategoryHome fills
    // the models, and any other state changes nothing.
    LaunchedEffect(key1 = reactorState) {
        when(reactorState) {
            is CategoryState.Loading -> isLoading = true
            is CategoryState.FetchCategoryHome ->  {
                homeModel = (reactorState as CategoryState.FetchCategoryHome).homeModel
                // Null when no category has selectedCategoryCode, which leaves categoryName empty
                // and hides the header and content.
                categoryModel = homeModel?.data?.layout?.categoryList?.categories
                    ?.firstOrNull { it.code == selectedCategoryCode }
                val catalogModels = homeModel?.data?.layout?.catalogList?.catalogs
                // A null catalog list and an empty one both lead to the empty view; only a
                // non-empty list reaches the catalog view model.
                if (catalogModels != null) {
                    if(catalogModels.isEmpty()) { // 우선 if문 코드 방어
                        categoryViewModel.postMutation(
                            CategoryMutation.ShowEmptyContent
                        )
                    } else {
                        catalogViewModel.updateCatalogs(catalogModels)
                    }
                } else { // 카탈로그 목록이 없는 경우에도 빈 화면 mutation 호출
                    categoryViewModel.postMutation(
                        CategoryMutation.ShowEmptyContent
                    )
                }
                // Runs in both branches, so the overlay is removed even when only the empty view
                // will show.
                isLoading = false
            }
            else -> return@LaunchedEffect
        }
    }

    // Keyed on Unit, so the collector starts once when the view enters composition and is
    // cancelled when it leaves.
    DisposableEffect(key1 = Unit) {
        categoryState?.cancel()
        // Passing a Job to launch makes it the parent instead of the composition scope's job, so
        // this collector is not cancelled with that scope; onDispose has to cancel it.
        // Main.immediate applies the state writes without waiting for a redispatch when already on
        // the main thread.
        categoryState = coroutineScope.launch(mutationContext) {
            // collectLatest drops handling of a mutation once a newer one arrives. Mutations not
            // listed here are ignored.
            categoryViewModel.store.mutation.collectLatest { mutation ->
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

    // The refresh callback clears isRefreshing before fetching, so the pull indicator stops at
    // once and progress comes through the Loading state instead.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { pauseAndSelectCategory(instantVideoViewModel, categoryViewModel, selectedCategoryCode) { isRefreshing = false } } )
    val placeholder = AppColors.background

    Box(modifier = modifier
        .background(placeholder)
        .pullRefresh(pullRefreshState)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            // Falls back to an empty string when the category or its "category" element has no
            // title, which suppresses the whole header and content block.
            val categoryName = categoryModel?.let { findElement(it, "category")?.property?.title } ?: ""

            if(categoryName.isNotEmpty()) {
                SubCategoryHeaderContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    name = categoryName,
                    subCategoryName = stringResource(StringResources.category_top_bar_sub_category_default_title),
                    onTopMiddleClick = { catalogViewModel.onTopBarClick() },
                    onTopEndClick = {
                        catalogViewModel.onTopBarClick()
                        categoryViewModel.postMutation(CategoryMutation.ShowSubCategory)
                    },
                    onTopStartClick = { onBackPressed() }
                )

                // The only code here that sets this flag is the ShowEmptyContent mutation, and
                // nothing shown sets it back to false.
                if(isEmptyContentShown) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f),
                        contentAlignment = Alignment.Center,
                    ) {
                        EmptyContentView(
                            Modifier.fillMaxWidth(),
                            stringResource(id = StringResources.empty_contents_view_message),
                        )
                    }
                } else {
                    // loading is fixed to false because the progress overlay below covers the list
                    // while isLoading is true.
                    renderCellRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        windowSizeClass = windowSizeClass,
                        viewModelStoreOwner = viewModelStoreOwner,
                        state = listState,
                        headerHeight = 24.dp,
                        itemSpacing = 28.dp,
                        content = instantVideoView,
                        loading = false,
                        isSelected = categoryViewModel.isSelected,
                        onItemClick = { viewMore ->
                            onMoveToViewMore(viewMore)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } },
                        onDetailClick = { detailClick ->
                            onMoveToDetail(detailClick)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } },
                        onPlayerClick = { playerClick ->
                            onMoveToPlayer(playerClick)
                            if(isSubCategoryShown) { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) } }
                    )
                }
            }
        }

        // Drawn after the column with the same background, so it hides the content underneath
        // while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = AppColorsHolder.accent
                )
            }
        }

        // With no sub categories, or an empty list, HideSubCategory is posted so the flag does not
        // stay set while nothing is shown.
        if (isSubCategoryShown) {
            categoryModel?.subCategories?.let { categorySubModels ->
                if(categorySubModels.isNotEmpty()) {
                    SubCategoryListContent(
                        windowSizeClass = windowSizeClass,
                        states = categorySubModels,
                        onSubCategoryClick = { state ->
                            onMoveToSubCategory(state)
                            categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
                        },
                        onExit = { categoryViewModel.postMutation(CategoryMutation.HideSubCategory) }
                    )
                } else {
                    categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
                }
            } ?: categoryViewModel.postMutation(CategoryMutation.HideSubCategory)
        }

        // Placed last in the Box so the indicator is drawn above the content, the overlay and the
        // sub category list.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = AppColorsHolder.accent
        )

    }

}

/**
 * 새로고침 상태를 끝내고 인스턴트 영상을 멈춘 뒤 선택된 카테고리 홈을 다시 불러온다.
 */
private fun pauseAndSelectCategory(instantVideoViewModel: InstantVideoViewModel, categoryViewModel: CategoryViewModel, selectedCategoryCode: String, loadingFinished: () -> Unit) {
    // Ending the refresh first and pausing the instant video before the fetch keeps playback from
    // running while the category home reloads.
    loadingFinished()
    instantVideoViewModel.postInstantVideoViewState(
        InstantVideoViewState.Pause
    )
    categoryViewModel.fetchCategoryHome(selectedCategoryCode)
}
