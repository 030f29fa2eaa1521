/*
 * Renders a movie detail sheet with Compose inside the layout's composeFrame, driven by
 * MovieDetailViewModel's detail, permission, related and series states. When a loaded movie's id
 * changes, a LaunchedEffect fetches its related list and, if the movie has a group, its series
 * list. The tab held in selectedTab picks which of those lists becomes lazy items. Button taps go
 * through onAction, favorite toggles go through FavorViewModel with a confirmation callback, and
 * cell taps either follow a deep link or reload another movie into the same sheet. The companion
 * exposes @JvmStatic accessors so Java callers can read and write these states and fragment
 * members.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import com.quarania.domain.model.ActionButtonType
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import com.quarania.catalog.getActionModel
import com.quarania.catalog.view.mobile.CatalogRowItem
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.LandingTabType
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentDetailBottomSheetBinding
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import kotlin.Pair
import kotlin.collections.getOrNull
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope

/**
 * 영화 상세 바텀시트. DeepLinkHandler가 contentType / contentId 인자로 띄운다.
 */
@AndroidEntryPoint
class DetailMovieBottomSheetFragment : Hilt_DetailMovieBottomSheetFragment<FragmentDetailBottomSheetBinding>() {

    /**
     * Scoped to this fragment by viewModels(). loadMovie replaces detailState, so opening another
     * movie redraws this same sheet instead of opening a new one.
     */
    private val viewModel: MovieDetailViewModel by viewModels()

    /**
     * 존(QuaraniaOn) 로그인 중인지. 이때는 액션 버튼과 시청 바를 감춘다 (MovieDetailModel.isShowSeekBar).
     */
    val isAdultFlag: Boolean
        get() = UserSessionManager.getInstance().isQuaraniaOn()

    /**
     * Adds and deletes favorites. Each result comes back through a Boolean callback rather than as
     * state, which is why changeFavor owns the UI update.
     */
    private val favorViewModel: FavorViewModel by viewModels()

    /**
     * The inflated layout must contain composeFrame, because onViewCreated sets the Compose
     * content on it.
     */
    override fun getLayoutRes(): Int = R.layout.fragment_detail_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeFrame.setContent { DetailSheet() }
    }

    /**
     * 시트 내용: 닫기, 제목·메타·찜/공유/다운로드(MetaAreaItemContent), 액션 버튼과 시놉시스(MetaAreaItemContent2),
     * 탭과 관련 영화·시리즈 목록. 영화를 읽지 못하면 그 오류 문구를 보인다.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun DetailSheet() {
        // This one is unwrapped with .value right away, so every detail change recomposes the
        // whole sheet. The other three stay as State objects and are passed down, so only the
        // children that read them react.
        val detailResult = viewModel.detailState.collectAsState().value
        val permissionState = viewModel.permissionState.collectAsState()
        val relatedState = viewModel.relatedState.collectAsState()
        val seriesState = viewModel.seriesState.collectAsState()
        // Starts as null, so the when below emits no list items until something writes a tab, for
        // example through setSelectedTab.
        val selectedTab = remember { mutableStateOf<LandingTabType?>(null) }
        // These heights are shared with the header and cell contents. They start at 0.dp and are
        // filled in by measurement.
        val cellHeight = remember { mutableStateOf(0.dp) }
        val headerHeight = remember { mutableStateOf(0.dp) }
        val headerState = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        // This is null for loading, Error and Fail, so the effect and the favorite state below
        // work without a movie.
        val model = (detailResult as? UIResult.Success)?.data
        // Keyed on the model instance, so a reload that yields a new Success discards the
        // confirmed toggles and takes isFavor() again.
        val favored = remember(model) { mutableStateOf<Boolean?>(model?.isFavor()) }
        // 영화가 정해지면 관련 영화와 (묶음이 있으면) 시리즈를 읽는다.
        LaunchedEffect(model?.movieId) {
            // The effect is keyed on movieId, so reloading the same movie (e.g.
            // openMovieFromButton returning the same id) does not fetch the lists again. The
            // effect only restarts when a different movie arrives.
            if (model != null) {
                viewModel.loadRelatedList(model.movieId, 0)
                if (model.movieGroup.list.isNotEmpty()) viewModel.loadSeriesList(model.movieId, 0)
            }
        }
        Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.surface_2))) {
            DetailTopLayer(viewModel = viewModel, onClose = ::dismiss)
            when (detailResult) {
                is UIResult.Success -> {
                    val movie = detailResult.data
                    // 묶음이 있으면 시리즈 탭; 탭 줄(ContentsTabLayout)이 관련 영화의 "추천" 탭을 덧붙인다.
                    val tabs = ArrayList<LandingTabType>().apply {
                        if (movie.movieGroup.list.isNotEmpty()) add(LandingTabType.SERIES)
                    }
                    // Caps the list at one screen height, so it has a finite maximum even if the
                    // sheet's parent measures it with unbounded height, and it scrolls inside that
                    // cap.
                    LazyColumn(modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)) {
                        item {
                            // The download button reuses the STREAM path with "ACTION_DOWNLOAD",
                            // so downloads pass the same adult-restriction check as playback and
                            // differ only in the action string.
                            MetaAreaItemContent(movie, this@DetailMovieBottomSheetFragment, favored, { on -> changeFavor(movie, on, favored) },
                                { onAction(ActionButtonType.STREAM.name, "ACTION_DOWNLOAD") }, "", movie.title).drawMetaArea(this)
                        }
                        item {
                            // ::onAction is passed as is, so calls made with only a type use the
                            // default "ACTION_PLAY".
                            MetaAreaItemContent2(movie, viewModel::loadMovie, this@DetailMovieBottomSheetFragment, {}, ::onAction, permissionState)
                                .run { drawItem() }
                        }
                        item(content = MovieBottomSheetLambdas.Lambda1)
                        // The header stays pinned while the cells scroll. stickyHeader needs
                        // ExperimentalFoundationApi, which is why DetailSheet has @OptIn.
                        stickyHeader {
                            StickyHeaderContent(density, tabs, {}, selectedTab, headerHeight, headerState).run { drawStickyHeader() }
                        }
                        // RELATED and RECOMMEND both show the related cells, and SERIES shows the
                        // series cells. A null or any other tab adds nothing. The item count is
                        // read at composition time, so a state update that changes the list size
                        // recomposes these items.
                        when (selectedTab.value) {
                            LandingTabType.RELATED, LandingTabType.RECOMMEND -> {
                                val cells = relatedState.value.cellTopListModel.cellList
                                items(cells.size) { index ->
                                    CellItemContent(cells, density, this@DetailMovieBottomSheetFragment, ::openCell, cellHeight, relatedState).invoke(this, index)
                                }
                            }
                            LandingTabType.SERIES -> {
                                val cells = seriesState.value.cellTopListModel.cellList
                                items(cells.size) { index ->
                                    CellItemListContent(cells, density, this@DetailMovieBottomSheetFragment, ::openCell, cellHeight, seriesState)
                                        .run { invoke(index) }
                                }
                            }
                            else -> Unit
                        }
                        item(content = MovieBottomSheetLambdas.Lambda3)
                    }
                }
                is UIResult.Error -> DetailError(detailResult.message)
                is UIResult.Fail -> DetailError(detailResult.message)
                else -> CircularProgressIndicator(modifier = Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            }
        }
    }

    /**
     * 액션 버튼: 재생·다운로드(성인 제한 확인 뒤, ActionResponseCollector), 구매는 이용권 목록, 로그인은 로그인 화면.
     */
    private fun onAction(type: String, playAction: String = "ACTION_PLAY") {
        // The type is compared with the enum names as strings. An unmatched type does nothing.
        when (type) {
            // Launched in the view lifecycle scope, so the suspended load is cancelled if the
            // sheet's view is destroyed first.
            ActionButtonType.STREAM.name -> viewLifecycleOwner.lifecycleScope.launch {
                AdultRestrictLoader(playAction, this@DetailMovieBottomSheetFragment).load()
            }
            // The current movie is read through getMovieDetail. While the detail is not a Success,
            // for example during a reload, nothing opens.
            ActionButtonType.PURCHASE.name -> getMovieDetail(this)?.let {
                MoveActivityUtils.openProductList(activity, it.title, it.cpId, "", it.channelId, it.movieId, ContentType.MOVIE.type, "n")
            }
            ActionButtonType.LOGIN.name -> MoveActivityUtils.moveToLogin(activity)
        }
    }

    /** 찜은 백엔드가 등록·삭제를 확인했을 때만 바뀐다. */
    private fun changeFavor(movie: MovieDetailModel, on: Boolean, favored: MutableState<Boolean?>) {
        // A false result is ignored, so favored keeps its old value. For example, a failed add
        // leaves it false and the UI does not change.
        val done: (Boolean) -> Unit = { ok -> if (ok) favored.value = on }
        if (on) favorViewModel.addZzim(ContentType.MOVIE.type, movie.movieId, done)
        else favorViewModel.deleteZzim(ContentType.MOVIE.type, movie.movieId, done)
    }

    /**
     * A null or empty id does nothing. Ids that start with the deep-link scheme go to
     * DeepLinkHandler. Any other id reloads the sheet, and the new movieId then triggers the
     * related and series fetch in DetailSheet.
     */
    private fun openCell(type: ContentType, id: String?) {
        if (!id.isNullOrEmpty()) {
            if (id.startsWith("captvpooq://")) activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, id, false) }
            else viewModel.loadMovie(id)
        }
    }

    /**
     * 로그인·이용권 화면에서 돌아온 뒤 불린다. 권한이 바뀌었을 수 있으니 영화를 다시 읽는다.
     */
    fun openMovieFromButton() {
        // Reloads whatever id the view model holds. Favorites reset from the new model, but the
        // related lists are fetched again only if the resulting movieId differs.
        viewModel.loadMovie(viewModel.contentId)
    }

    /**
     * A missing url, or a fragment no longer attached to an activity, ends the call without
     * navigating.
     */
    fun handleEventModel(eventModel: EventModel) {
        val url = eventModel.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 카탈로그 요소는 "click" 액션이 landing일 때만 그 URL로 이동한다.
     */
    fun handleElementModel(elementModel: ElementModel) {
        // Any missing link in the chain returns early. That covers no click action, a type other
        // than landing, or a null data or url.
        val url = elementModel.getActionModel("click")?.execute
            ?.takeIf { it.type == "landing" }?.data?.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * Returns an item lambda instead of drawing directly. Example: 16f gives a 16.dp spacer.
     */
    fun SpacerItemContent(height: Float): @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height.dp))
    }

    /**
     * Builds the content for one catalog row index. The shared states passed in (height,
     * selection, drag range, popup mode) are written by the row's callbacks, so every row sees the
     * same values.
     */
    fun CatalogRowItemContent(
        list: State<List<HomeCatalogModel>>,
        configuration: Configuration,
        density: Density,
        heightState: MutableState<Dp>,
        fragment: DetailMovieBottomSheetFragment,
        windowSizeClass: WDSWindowSizeClass,
        listState: LazyListState,
        selectedIndex: MutableIntState,
        dragRange: MutableState<Pair<Int, Int>>,
        favorMode: MutableState<Boolean>
    ): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
        val homeCatalogState = remember { mutableStateOf(list.value.getOrNull(index)) }
        val idState = remember { mutableStateOf(list.value.getOrNull(index)?.id ?: "") }
        val inputState = remember(list, index) {
            // 목록이 바뀌면 해당 위치의 항목과 id를 다시 읽어옵니다.
            val block: suspend CoroutineScope.() -> Unit = {
                val homeCatalog = list.value.getOrNull(index)
                idState.value = homeCatalog?.id ?: ""
                homeCatalogState.value = homeCatalog
            }
            block
        }
        LaunchedEffect(key1 = list.value.hashCode(), block = inputState)

        // 아이템을 갱신하기 위해 key() 함수에 다음 세가지의 값을 추가하였습니다.
        key(homeCatalogState.value, idState.value, configuration.screenWidthDp) {
            val homeCatalog = homeCatalogState.value
            // A null item, such as an index past the end, emits nothing.
            if(homeCatalog != null) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .onGloballyPositioned { coordinates ->
                            with(density) {
                                val currentHeight = coordinates.size.height.toDp()
                                val prev = heightState.value
                                // Keeps the smallest measured height and treats 0.dp as unset.
                                // Example: with prev 0, a 180dp measure stores 180. A later 150
                                // stores 150, and a 200 keeps 150.
                                heightState.value = if (prev == 0.dp) currentHeight else min(prev, currentHeight)
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // isEditMode takes fragment.isAdultFlag. The selection callbacks write
                    // selectedIndex and favorMode, onInitDeletePopupState resets them to -1 and
                    // false, and onChangeColumn stores the row and column pair in dragRange.
                    CatalogRowItem(
                        homeCatalogModel = homeCatalog,
                        currentIndexInCatalog = index,
                        viewModelStoreOwner = fragment,
                        windowSizeClass = windowSizeClass,
                        lazyColumnListState = listState,
                        isEditMode = fragment.isAdultFlag,
                        isCatalogVisibility = false,
                        isLastCatalog = false,
                        showDeletePopup = favorMode.value,
                        currentColumnIndexToDeleteCell = selectedIndex.value,
                        currentCatalogOffsetWhenDeleted = dragRange.value,
                        onInitDeletePopupState = {
                            selectedIndex.value = -1
                            favorMode.value = false
                        },
                        onSelectIndex = { isOpen, row ->
                            selectedIndex.value = row
                            favorMode.value = isOpen
                        },
                        onChangeColumn = { row, col ->
                            dragRange.value = Pair(row, col)
                        },
                        onMoveToDetail = { eventModel ->
                            fragment.handleEventModel(eventModel)
                        },
                        onClickMoreImage = { elementModel ->
                            fragment.handleElementModel(elementModel)
                        },
                        onClickBandImage = { eventModel ->
                            fragment.handleEventModel(eventModel)
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns the same wrapped fragment on every call.
     */
    class FragmentProvider2(private val fragment: Fragment): Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class ViewModelStoreOwnerProvider2(private val provider: Function0<*>): Function0<ViewModelStoreOwner> {
        /**
         * The Kotlin cast throws ClassCastException unless the provider returns a
         * ViewModelStoreOwner. Wrapping a FragmentProvider2 satisfies this, since Fragment is one.
         */
        override fun invoke(): ViewModelStoreOwner  = provider.invoke() as ViewModelStoreOwner
    }

    /**
     * Static accessors let Java callers read and write Compose state values and reach private
     * fragment members. The get/set pairs for height, height value and offset behave identically.
     */
    companion object {
        @JvmStatic
        fun getHeight(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun setHeight(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }

        @JvmStatic
        fun getHeightValue(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun setHeightValue(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }

        @JvmStatic
        fun getMinHeight(state: State<Dp>): Dp = state.value

        @JvmStatic
        fun getOffsetValue(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun setOffsetValue(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }

        @JvmStatic
        fun setSelectedTab(state: MutableState<LandingTabType?>, tab: LandingTabType?) {
            state.value = tab
        }

        @JvmStatic
        fun getNoticeModel(state: State<NoticeModel>): NoticeModel = state.value

        @JvmStatic
        fun getPermission(state: State<ContentPermission>): ContentPermission = state.value

        /**
         * Reads the session each call, so the result can change between calls.
         */
        @JvmStatic
        fun isAdultFlag(fragment: DetailMovieBottomSheetFragment): Boolean = fragment.isAdultFlag

        @JvmStatic
        fun getMovieDetailViewModel(fragment: DetailMovieBottomSheetFragment): MovieDetailViewModel = fragment.viewModel

        /**
         * Returns null unless the detail is a Success. The generic argument is not checked at
         * runtime, so only the Success test guards the result.
         */
        @JvmStatic
        fun getMovieDetail(fragment: DetailMovieBottomSheetFragment): MovieDetailModel? =
            (fragment.viewModel.detailState.value as? UIResult.Success<MovieDetailModel>)?.data
    }
}
