/*
 * Shows one special-theme sub-genre page as a Compose screen inside a fragment. The page has a top
 * bar with a back button, logo or title, sub-genre tabs and filter tags, above a catalog grid with
 * empty and loading overlays. On view creation the fragment reads ui_code and sub_code and sends a
 * fetch event to SpecialThemeSubGenreViewModel, whose state flow drives the whole UI. A change of
 * the state's catalog URL then reloads the catalog through CatalogViewModel, whose grid reports
 * loading, errors and empty results back as events. Filter dialogs open and close through the view
 * model's effect flow, and layout and posture changes from the activity feed the top margin.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.view.mobile.CatalogGridView
import com.quarania.home.utils.getHomeCatalogModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.home.utils.getUiTypeToMultiSectionCellType
import com.quarania.home.view.category.SelectCatalogFilterDialog
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.FilterItem
import com.quarania.wvuicomponent.view.common.LogoImageView
import com.quarania.wvuicomponent.view.common.SpecialThemeSubTabRow

class SpecialThemeSubGenreFragment : Fragment() {

    companion object {
        /**
         * Builds the fragment with both codes as arguments; onViewCreated starts the first fetch
         * only when both keys are present.
         */
        @JvmStatic
        fun create(uiCode: String, subCode: String): SpecialThemeSubGenreFragment =
            SpecialThemeSubGenreFragment().apply {
                arguments = Bundle().apply {
                    putString("ui_code", uiCode)
                    putString("sub_code", subCode)
                }
            }
    }

    private val subGenreViewModel: SpecialThemeSubGenreViewModel by viewModels()
    /**
     * Scoped to this fragment with a fresh SavedStateHandle; created on first use, which is
     * normally the first refresh.
     */
    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle()))[CatalogViewModel::class.java]
    }
    /**
     * Shared with the host activity, so posture updates come from the activity-wide window layout
     * observer.
     */
    private val activityStateViewModel: ActivityStateViewModel by activityViewModels()

    /**
     * Read once and cached. If the context is null on first access, 0f sticks for the fragment's
     * lifetime. The status bar height in dp is used as the top margin.
     */
    private val density: Float by lazy {
        context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composable reads view model state while composing, so the view must be created after
        // the view models are reachable.
        return getComposeViewToSupportAndroidFragment(requireContext()) {
            SpecialThemeSubGenreContent()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun SpecialThemeSubGenreContent() {
        // Recomputed on each composition from the activity, so the grid, filter row and dialog
        // follow the current window size.
        val windowSizeClass = calculateWindowSizeClass(requireActivity())
        val viewState by subGenreViewModel.stateFlow.collectAsStateWithLifecycle()
        // Top padding in dp; either 0 or the cached status bar height, chosen by the effect below.
        var topMargin by remember { mutableStateOf(0f) }
        // -1 means no filter dialog; any other value indexes both currentFilterModelList and
        // currentFilterItemModelList.
        var selectedFilterNo by remember { mutableStateOf(-1) }
        // Passed as the refreshing flag to both the pull-refresh state and its indicator.
        var showLoading by remember { mutableStateOf(false) }
        // Also controls whether the top bar shows anything, since it is passed as the top bar's
        // showBackButton.
        var isRefreshRequested by remember { mutableStateOf(false) }

        // Reloads the catalog of the current home model unless a fetch is already running
        fun refresh() {
            // A pull or filter change while the home fetch runs is ignored, not queued.
            if (!viewState.isHomeLoading) {
                val homeModel = viewState.homeModel
                // Set before the first fetch and kept from then on.
                isRefreshRequested = true
                // Null when the home model carries no catalog model; that case falls through to
                // ending the catalog loading.
                val homeCatalogModel = homeModel.getHomeCatalogModel()
                if (homeCatalogModel != null) {
                    val filterQuery = viewState.currentFetchCatalogUrl
                    // Called before each fetch, so the grid starts from the home catalog model and
                    // the current filter query rather than from earlier pages.
                    catalogViewModel.refreshViewMoreCellModelList()
                    catalogViewModel.fetchViewMoreCellModelList(homeCatalogModel, filterQuery)
                    return
                }
                // With no catalog model no fetch starts, so the catalog loading is ended directly.
                // Nothing else would end the refresh.
                subGenreViewModel.sendIntent(SpecialThemeEvent.HandleCatalogLoading(false))
            }
        }

        val gridState = rememberLazyGridState()

        // A pull calls refresh, which does nothing while the home fetch is running.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = showLoading,
            onRefresh = { refresh() }
        )

        // Keyed on both flags; a null flag counts as false. With the status bar height cached as
        // 24, a full-screen layout or a flipped posture pads the content by 24.dp, otherwise by 0.
        LaunchedEffect(viewState.shouldHandleSystemBarPadding, viewState.isFlipped) {
            topMargin = if (viewState.shouldHandleSystemBarPadding == true || viewState.isFlipped == true) density else 0f
        }

        // Runs on first composition and again whenever the catalog URL in the state changes, which
        // is how the first catalog load and later reloads start.
        LaunchedEffect(viewState.currentFetchCatalogUrl) {
            refresh()
        }

        // Collects for as long as the composable stays composed; effects other than the two dialog
        // effects are ignored here.
        LaunchedEffect(Unit) {
            subGenreViewModel.effectFlow.collect { effect ->
                when (effect) {
                    is SpecialThemeEffect.ShowChangeFilterDialog -> selectedFilterNo = effect.index
                    is SpecialThemeEffect.DismissChangeFilterDialog -> selectedFilterNo = -1
                    else -> Unit
                }
            }
        }

        // The outer box carries the pull-refresh gesture so the indicator can sit above the padded
        // content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .pullRefresh(pullRefreshState)
        ) {
            Box(
                modifier = Modifier
                    .padding(top = topMargin.dp)
                    .fillMaxWidth()
                    .background(WDSColors.gray_800)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Until the first refresh call passes the loading check, the top bar renders
                    // no back button, tabs or filters.
                    SpecialThemeSubTopBar(
                        windowSizeClass,
                        viewState.currentDomainType,
                        isRefreshRequested,
                        viewState.homeModel.hasHeader(),
                        viewState.homeModel.headerAlt,
                        viewState.homeModel.headerTitleImg,
                        viewState.subCode,
                        viewState.homeModel.getSubCategoryModelList(),
                        viewState.currentFilterItemModelList,
                        { categorySubModel ->
                            if (categorySubModel.code != viewState.subCode) {
                                // A tap on the already selected tab is ignored; otherwise a toast
                                // or adult check may run first, and the switch happens only if
                                // preExecute calls back.
                                preExecute(categorySubModel) {
                                    // The cell list is reset before the new home fetch, so old
                                    // cells are not kept while the new sub-genre loads.
                                    catalogViewModel.refreshViewMoreCellModelList()
                                    val uiCode = viewState.uiCode
                                    // A sub category with a null code sends no fetch.
                                    categorySubModel.code?.let { code ->
                                        subGenreViewModel.sendIntent(
                                            SpecialThemeEvent.FetchSpecialThemeSubGenreHome(uiCode, code)
                                        )
                                    }
                                }
                            }
                        },
                        { filterNo ->
                            subGenreViewModel.sendIntent(SpecialThemeEvent.ShowChangeFilterDialog(filterNo))
                        },
                        { activity?.onBackPressed() }
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        when {
                            // The empty view replaces the grid entirely until the state says
                            // otherwise.
                            viewState.isEmptyScreenVisible -> {
                                Box(
                                    Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    EmptyContentsView(
                                        Modifier.fillMaxWidth(),
                                        stringResource(R.string.empty_contents_view_message)
                                    )
                                }
                            }
                            else -> {
                                // The grid reports its loading, error and empty outcomes back to
                                // the sub-genre view model, which in turn drives the overlays and
                                // the empty view.
                                CatalogGridView(
                                    Modifier.fillMaxWidth(),
                                    windowSizeClass,
                                    this@SpecialThemeSubGenreFragment,
                                    lazyGridState = gridState,
                                    uiType = viewState.homeModel.getUiTypeToMultiSectionCellType(),
                                    externalBottomPaddingDp = 28.dp,
                                    onMoveToDetail = { eventModel ->
                                        showToastAndOperate(
                                            eventModel.toastText ?: "",
                                            eventModel.adult?.equals("y", true) ?: false
                                        ) {
                                            // The adult flag is matched to "y" without regard to
                                            // case; a null flag needs no check. The deep link
                                            // opens only after any toast and a passed check.
                                            val url = eventModel.url
                                            val fragmentActivity = activity
                                            // Both the URL and the activity must be present;
                                            // otherwise the tap does nothing after the toast.
                                            if (url != null && fragmentActivity != null) {
                                                DeepLinkHandler.handleCaptvpooqUrl(fragmentActivity, url, false)
                                            }
                                        }
                                    },
                                    onHandleToError = { throwable ->
                                        throwable.printStackTrace()
                                        subGenreViewModel.sendIntent(SpecialThemeEvent.HandleCatalogLoading(false))
                                    },
                                    onHandleToLoading = { isLoading ->
                                        subGenreViewModel.sendIntent(SpecialThemeEvent.HandleCatalogLoading(isLoading))
                                    },
                                    onHandleToEmpty = {
                                        subGenreViewModel.sendIntent(SpecialThemeEvent.ShowEmptyScreen)
                                    }
                                )
                            }
                        }

                        // The overlay covers the grid while either the home or the catalog fetch
                        // is running.
                        if (viewState.isHomeLoading || viewState.isCatalogLoading) {
                            Box(
                                Modifier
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
                    }
                }
            }

            // Drawn last inside the outer box so it stays above the content at the top centre.
            PullRefreshIndicator(
                refreshing = showLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = WDSExColors.color_ff3887ff
            )

            // The dialog appears only when the index is valid in both lists and the filter model
            // has an item list.
            if (selectedFilterNo > -1) {
                val catalogFilterModel = viewState.currentFilterModelList.getOrNull(selectedFilterNo)
                val itemList = catalogFilterModel?.itemList
                if (catalogFilterModel != null && itemList != null) {
                    val selectedFilterItem = viewState.currentFilterItemModelList.getOrNull(selectedFilterNo)
                    if (selectedFilterItem != null) {
                        SelectCatalogFilterDialog(
                            windowSizeClass,
                            catalogFilterModel,
                            selectedFilterItem,
                            itemList.indexOf(selectedFilterItem).coerceAtLeast(0),
                            { catalogFilterItemModel ->
                                if (selectedFilterItem.title == catalogFilterItemModel.title) {
                                    subGenreViewModel.sendIntent(SpecialThemeEvent.DismissChangeFilterDialog)
                                } else {
                                    subGenreViewModel.sendIntent(
                                        SpecialThemeEvent.ChangeFilters(selectedFilterNo, catalogFilterItemModel)
                                    )
                                }
                            },
                            {
                                subGenreViewModel.sendIntent(SpecialThemeEvent.DismissChangeFilterDialog)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Calls onCompleted only on some paths. Logged out and adult verified, but not the "L" group
     * or no popup due: onCompleted(true) at once. A null activity calls nothing. The playback-auth
     * onAuthConfirmed calls nothing too. In these two cases the pending operation silently does not run.
     */
    private fun checkAdult(onCompleted: (Boolean) -> Unit) {
        // Logged-out but adult-verified users go through the age-group popup path; all others go
        // through the playback authorisation check.
        if(!UserSessionManager.getInstance().isLoggedIn && AdultRestrictManager.getInstance().isAdultVerified()) {
            if(AdultRestrictManager.getInstance().getTargetAgeGroup() == "L" && AdultRestrictManager.getInstance().shouldShowPopUp()) {
                activity?.let {
                    // Closing the password dialog reports false; OK records the popup time before
                    // reporting true, which affects later shouldShowPopUp checks.
                    AdultPasswordDialog(it, false, "", object : AdultPasswordDialog.OnPasswordListener {
                        override fun onClose() {
                            onCompleted(false)
                        }

                        override fun onClickOk() {
                            AdultRestrictManager.getInstance().savePopUpTime()
                            onCompleted(true)
                        }
                    }).show(childFragmentManager, "AdultPasswordDialog")
                }
            } else {
                onCompleted(true)
            }
        } else {
            // onFinish reports false and onPlay reports true; the activity passed may be null.
            Utils.checkAdultAndPlay(activity,false,object: Utils.PlaybackAuthListener {
                override fun onAuthConfirmed() { }
                override fun onFinish() {
                    onCompleted(false)
                }
                override fun onPlay() {
                    onCompleted(true)
                }
            })
        }
    }

    /**
     * The toast is shown first regardless of the adult check, then onOperate runs directly or only
     * after a passed check.
     */
    private fun showToastAndOperate(
        toastText: String,
        isNeededToCheckAdultVerification: Boolean,
        onOperate: () -> Unit
    ) {
        // An empty text shows no toast; a missing activity skips the toast but not the operation.
        if (toastText.isNotEmpty()) {
            activity?.let {
                // The application context is used, so the toast does not depend on this fragment's
                // activity context.
                Toast.makeText(it.applicationContext, toastText, Toast.LENGTH_LONG).show()
            }
        }
        // onOperate runs only if checkAdult reports true; a false result or no callback at all
        // leaves it unrun.
        if (isNeededToCheckAdultVerification) {
            checkAdult { isVerified ->
                if (isVerified) {
                    onOperate()
                }
            }
            // Returning here keeps onOperate from also running without the check.
            return
        }
        onOperate()
    }

    // Shows a toast or checks adult verification as the sub category requests before moving to it
    private fun preExecute(categorySubModel: CategorySubModel, onOperate: () -> Unit) {
        // A sub category without a pre-execute model switches at once.
        val preExecuteModel = categorySubModel.getCategoryPreExecute()
        if (preExecuteModel != null) {
            var toastText = ""
            var isNeededToCheckAdultVerification = false
            // Only one of the two actions is set per model. Type "toast" with value null gives an
            // empty text and so no toast; "check_adult" with "Y" requires the check, with null it
            // does not; any other type runs onOperate straight away.
            when (preExecuteModel.type) {
                "toast" -> toastText = preExecuteModel.value ?: ""
                "check_adult" -> isNeededToCheckAdultVerification =
                    preExecuteModel.value?.equals("y", true) ?: false
            }
            showToastAndOperate(toastText, isNeededToCheckAdultVerification, onOperate)
            return
        }
        onOperate()
    }

    /**
     * Removes the same listener instance that onViewCreated added, so it stops sending layout
     * events once the view is gone.
     */
    private fun removeOnLayoutChangeListener() {
        activity?.let { activityNonNull ->
            StatusBarUtils.getContentView(activityNonNull)?.removeOnLayoutChangeListener(onLayoutChangeListener)
        }
    }

    override fun onDestroyView() {
        // Done before super so the activity is still reachable and the listener is detached while
        // the view model is still in use.
        removeOnLayoutChangeListener()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends an initial full-screen reading at once, before any layout change of the content
        // view arrives.
        subGenreViewModel.sendIntent(
            SpecialThemeEvent.LayoutChanged(
                activity?.let { StatusBarUtils.isFullScreen(it) } ?: false
            )
        )

        // Starts the activity-wide window layout observation that feeds currentContentType below.
        activity?.let { activity ->
            activityStateViewModel.observeWindowLayout(activity)
        }

        // Each posture value is forwarded for the lifetime of the view, which drives the flipped
        // flag in the state.
        activityStateViewModel
            .currentContentType
            .observe(viewLifecycleOwner) { uiEvent ->
                subGenreViewModel.sendIntent(
                    SpecialThemeEvent.DevicePostureChanged(
                        uiEvent!!
                    )
                )
            }

        // 디바이스 폼팩터 변경 리스너 등록
        activity?.let { fragmentActivity ->
            StatusBarUtils.getContentView(fragmentActivity)?.let {
                // Removing first keeps the single listener instance registered at most once when
                // the view is created again.
                it.removeOnLayoutChangeListener(onLayoutChangeListener)
                it.addOnLayoutChangeListener(onLayoutChangeListener)
            }
        }

        // 초기 데이터 로드
        arguments?.getString("ui_code")?.let { uiCode ->
            arguments?.getString("sub_code")?.let { subCode ->
                subGenreViewModel.sendIntent(
                    SpecialThemeEvent.FetchSpecialThemeSubGenreHome(uiCode, subCode)
                )
            }
        }
    }

    // Reports whether the content view is padded only at the bottom
    private val onLayoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        if (!isHidden) {
            // With top padding 0 and bottom padding 48, the content counts as laid out for this
            // case and true is sent; top 24 with bottom 0 sends false. A hidden fragment sends
            // nothing.
            val paddingTop = view.paddingTop
            val paddingBottom = view.paddingBottom
            subGenreViewModel.sendIntent(
                SpecialThemeEvent.LayoutChanged(
                    paddingTop == 0 && paddingBottom != 0
                )
            )
        }
    }
}

/**
 * Right-aligns one FilterItem per item that has a title. The index passed back is the position in
 * the full list, including untitled items, so it matches the indexing of selectedFilterNo. Each
 * item can shrink but not grow, and every item except the one at the last index gets a 20.dp gap
 * after it.
 */
@Composable
private fun SpecialThemeSubFilterRow(
    windowSizeClass: WDSWindowSizeClass,
    list: List<CatalogFilterItemModel>,
    onClickTag: (tagPosition: Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = windowSizeClass.getCatalogHorizontalPaddingDp(), vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        list.forEachIndexed { index, it ->
            it.title?.let {
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    FilterItem(
                        title = it,
                        onClickFilter = { onClickTag(index) }
                    )
                    if (index != list.lastIndex) {
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }

            }
        }
    }
}

/**
 * Lays out the back row with logo or title, then the sub-genre tabs, then the filter row or an
 * 8.dp spacer. Every part, tabs and filters included, is drawn only when showBackButton is true,
 * and tab and filter taps are passed to the caller unchanged.
 */
@Composable
private fun SpecialThemeSubTopBar(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    showBackButton: Boolean,
    showLogo: Boolean,
    title: String,
    logoUrl: String,
    selectedTab: String,
    tabs: List<CategorySubModel> = listOf(),
    filters: List<CatalogFilterItemModel> = listOf(),
    onTabSelected: (CategorySubModel) -> Unit,
    onFilterSelected: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back Button이 있을때만 Back Button 및 로고를 표시
        if(showBackButton) {
            Box(
                modifier = Modifier
                    .background(WDSColors.gray_800)
                    .padding(horizontal = windowSizeClass.getCatalogHorizontalPaddingDp())
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .clickableWithNoEffect {
                            onBackClick()
                        }
                )

                var visibility by remember { mutableStateOf(false) } // 이미지 로드 실패한 경우 로고를 숨기기 위한 변수
                LaunchedEffect(logoUrl) {
                    // logoUrl이 없을 경우 타이틀 표시를 위해 매번 visbility를 결정한다.
                    visibility = logoUrl.isEmpty()
                }

                // When showLogo is false, neither the logo nor the title is drawn, only the back
                // button.
                if(showLogo) {
                    // An empty logo URL or a failed image load switches to the title text; a new
                    // non-empty URL tries the logo again.
                    if (!visibility) {
                        LogoImageView(
                            modifier = Modifier
                                .width(78.dp)
                                .height(26.dp)
                                .align(Alignment.Center),
                            domainType = type,
                            width = 78,
                            requestUrl = logoUrl,
                            alignment = Alignment.Center,
                            imageAlignment = Alignment.Center,
                            imageConvertOption = ImageConvertOption.RESIZE,
                            contentScale = ContentScale.Inside,
                            onLoadFailed = { visibility = true }
                        )
                    } else {
                        Box(
                            modifier = Modifier.align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = title,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            // The tab row is left out when there are no sub categories.
            if(tabs.isNotEmpty()) {
                SpecialThemeSubTabRow(
                    modifier = Modifier.fillMaxWidth(),
                    selectedSubTabCode = selectedTab,
                    subTabList = tabs,
                    onClickSubTab = onTabSelected
                )
            }

            // Without filters an 8.dp spacer keeps a gap above the grid.
            if(filters.isNotEmpty()) {
                SpecialThemeSubFilterRow(
                    windowSizeClass = windowSizeClass,
                    list = filters,
                    onClickTag = onFilterSelected
                )
            } else {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
