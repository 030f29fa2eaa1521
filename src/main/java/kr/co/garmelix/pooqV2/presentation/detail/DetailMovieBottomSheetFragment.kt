package kr.co.garmelix.pooqV2.presentation.detail

import android.content.res.Configuration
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

    private val viewModel: MovieDetailViewModel by viewModels()

    /**
     * 존(QuaraniaOn) 로그인 중인지. 이때는 액션 버튼과 시청 바를 감춘다 (MovieDetailModel.isShowSeekBar).
     */
    val isAdultFlag: Boolean
        get() = UserSessionManager.getInstance().isQuaraniaOn()

    override fun getLayoutRes(): Int = R.layout.fragment_detail_bottom_sheet

    /**
     * 로그인·이용권 화면에서 돌아온 뒤 불린다. 권한이 바뀌었을 수 있으니 영화를 다시 읽는다.
     */
    fun openMovieFromButton() {
        viewModel.loadMovie(viewModel.contentId)
    }

    fun handleEventModel(eventModel: EventModel) {
        val url = eventModel.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 카탈로그 요소는 "click" 액션이 landing일 때만 그 URL로 이동한다.
     */
    fun handleElementModel(elementModel: ElementModel) {
        val url = elementModel.getActionModel("click")?.execute
            ?.takeIf { it.type == "landing" }?.data?.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    fun SpacerItemContent(height: Float): @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height.dp))
    }

    /**
     * The remembered effect is rebuilt per list and index, and reruns whenever the list contents'
     * hash changes. It refreshes the item and id kept in state for this position.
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
            // Because of the enclosing key(), this content is recreated when the item, its id or
            // the screen width changes, so state remembered inside the row resets.
            val homeCatalog = homeCatalogState.value
            // An index past the end of the list gives null, so nothing is drawn and the shared
            // height is left as is.
            if(homeCatalog != null) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .onGloballyPositioned { coordinates ->
                            with(density) {
                                // Layout size arrives in pixels and is converted with the current
                                // density.
                                val currentHeight = coordinates.size.height.toDp()
                                val prev = heightState.value
                                // Keeps the smallest height seen, with 0.dp meaning nothing is
                                // recorded yet, so the value can shrink but never grow. For
                                // example, layouts of 120, 140 and 100 give 120dp, then 120dp,
                                // then 100dp.
                                heightState.value = if (prev == 0.dp) currentHeight else min(prev, currentHeight)
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The callbacks write the sheet state shared by all rows, and resetting stores
                    // -1 and false.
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
     * Returns the same fragment instance on every call.
     */
    class FragmentProvider2(private val fragment: Fragment): Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class ViewModelStoreOwnerProvider2(private val provider: Function0<*>): Function0<ViewModelStoreOwner> {
        /**
         * The cast throws ClassCastException if the wrapped provider returns something that is not
         * a ViewModelStoreOwner.
         */
        override fun invoke(): ViewModelStoreOwner  = provider.invoke() as ViewModelStoreOwner
    }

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

        @JvmStatic
        fun isAdultFlag(fragment: DetailMovieBottomSheetFragment): Boolean = fragment.isAdultFlag

        @JvmStatic
        fun getMovieDetailViewModel(fragment: DetailMovieBottomSheetFragment): MovieDetailViewModel = fragment.viewModel

        @JvmStatic
        fun getMovieDetail(fragment: DetailMovieBottomSheetFragment): MovieDetailModel? =
            (fragment.viewModel.detailState.value as? UIResult.Success<MovieDetailModel>)?.data
    }
}
