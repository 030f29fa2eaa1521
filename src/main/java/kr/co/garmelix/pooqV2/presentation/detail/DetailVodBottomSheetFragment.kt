/*
 * Shows a VOD detail as a bottom sheet drawn in Compose. onViewCreated puts DetailSheet into the
 * layout's compose frame. DetailSheet collects the view model's detail, landing, permission,
 * episode and related flows and draws a spinner, an error or the scrollable detail. Once the
 * landing names a program, its episodes and related list are loaded. Button taps come back through
 * onAction. A download of another episode waits in pendingDownloadId until that episode's detail
 * has loaded. The companion's static readers and writers let the sheet's pieces reach its states
 * and view model.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.quarania.domain.model.ActionButtonType
import com.quarania.domain.model.LandingTabType
import com.quarania.domain.model.cellitem.CellItemModel
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import com.quarania.catalog.getActionModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentDetailBottomSheetBinding
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

/**
 * 회차(VOD) 상세 바텀시트. DeepLinkHandler가 contentType / contentId 인자로 띄우며, 화면 조각들
 * (MetaAreaContent, CatalogRowItemContent, DownloadOrMoveCollector ...)은 아래 접근자로 상태를 읽는다.
 */
@AndroidEntryPoint
class DetailVodBottomSheetFragment : Hilt_DetailVodBottomSheetFragment<FragmentDetailBottomSheetBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so each sheet has its own.
     */
    private val viewModel: VodDetailViewModel by viewModels()

    /**
     * 존(QuaraniaOn) 로그인 중인지. 이때는 액션 버튼, 회차 제목과 시청 바를 감추고 시즌 시놉시스를 보인다.
     */
    private val isQuaraniaOn: Boolean
        get() = UserSessionManager.getInstance().isQuaraniaOn()

    /**
     * 성인 인증이 유효한지. 카탈로그 행이 성인 콘텐츠를 보여줄지 정한다.
     */
    val isAdultValid: Boolean
        get() = AdultRestrictManager.getInstance().isAdultVerified()

    override fun getLayoutRes(): Int = R.layout.fragment_detail_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's content is composed into the layout's composeFrame.
        binding.composeFrame.setContent { DetailSheet() }
    }

    /**
     * 시트 내용: 닫기, 프로그램 제목과 메타, 액션 버튼과 시놉시스(MetaAreaContent), 탭과 그 목록.
     * 랜딩이나 상세를 읽지 못하면 그 오류 문구를 보인다.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun DetailSheet() {
        // The detail result is read as a plain value, so each new emission recomposes the sheet
        // and restarts the effect keyed on it.
        val detailResult = viewModel.vodDetailFlow.collectAsState().value
        val landingState = viewModel.landingFlow.collectAsState()
        val permissionState = viewModel.permissionFlow.collectAsState()
        val cellListState = viewModel.cellListFlow.collectAsState()
        val relatedState = viewModel.relatedCellFlow.collectAsState()
        // UI state remembered for this composition. selectedTab starts null, so no tab's list is
        // drawn until it is set; it is handed to StickyHeaderContent. The height states start at
        // 0dp and go to the header and cell composables.
        val holdBackState = remember { mutableStateOf(false) }
        val selectedTab = remember { mutableStateOf<LandingTabType?>(null) }
        val cellHeight = remember { mutableStateOf(0.dp) }
        val headerHeight = remember { mutableStateOf(0.dp) }
        val headerState = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        val programId = landingState.value.programId
        // 랜딩이 정해지면 그 프로그램의 회차와 관련 프로그램을 읽는다.
        LaunchedEffect(programId) {
            // The effect reruns whenever the landing's program id changes. An empty id starts no
            // load; any other id loads page 0 of both the episode list and the related list.
            if (programId.isNotEmpty()) {
                viewModel.loadEpisodes(programId, 0)
                viewModel.loadRelatedList(programId, 0)
            }
        }
        // 다른 회차의 다운로드는 그 회차의 상세를 읽은 뒤 시작한다.
        LaunchedEffect(detailResult) {
            // The download runs only when a successful detail for the pending content id arrives.
            // Clearing the id first keeps a later emission of that detail from starting it again.
            if (detailResult is UIResult.Success && detailResult.data.contentId == pendingDownloadId) {
                pendingDownloadId = null
                // The download goes through the same adultRestrict path as play, with the download
                // action.
                adultRestrict("ACTION_DOWNLOAD", this@DetailVodBottomSheetFragment)
            }
        }
        Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.surface_2))) {
            // The top layer is drawn in every state, so the sheet can be closed while loading or
            // after an error.
            DetailTopLayer(viewModel = viewModel, onClose = ::dismiss)
            when (detailResult) {
                is UIResult.Success -> {
                    val model = detailResult.data
                    // Capping the list at the screen height gives the LazyColumn a bounded height
                    // inside the Column.
                    LazyColumn(modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)) {
                        item {
                            DetailTitle(modifier = Modifier.padding(horizontal = 12.dp), title = model.programTitle)
                            Spacer(modifier = Modifier.height(4.dp))
                            // playTime is divided by 60 into whole minutes: "3725" gives "62분". A
                            // value that is not a number leaves the running time empty.
                            ContentMetaSeasonRunningTimeAgeGenreSection(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                season = model.seasonNumberTitle,
                                runningTime = model.playTime.toIntOrNull()?.let { "${it / 60}분" }.orEmpty(),
                                age = model.checkTargetAge,
                                adultFlag = model.isVideoOrBroadcast,
                                genre = model.genreText,
                                tags = model.contentTagList
                            )
                        }
                        item {
                            // Season changes go straight to the view model, and onAction is the
                            // action callback MetaAreaContent receives.
                            MetaAreaContent(model, viewModel::changeSeason, this@DetailVodBottomSheetFragment, {}, permissionState, landingState, ::onAction)
                                .run { drawMetaContent() }
                        }
                        item(content = VodBottomSheetLambdas.Lambda1)
                        stickyHeader {
                            // The tabs are the landing's tab types, copied into a new list on each
                            // recomposition.
                            StickyHeaderContent(density, ArrayList(landingState.value.getTabTypes()), {}, selectedTab, headerHeight, headerState)
                                .run { drawStickyHeader() }
                        }
                        // Each tab draws its own list. Any other tab, or no selection, adds no
                        // rows between the header and the last item.
                        when (selectedTab.value) {
                            LandingTabType.EPISODE -> {
                                val cells = cellListState.value.cellTopListModel.cellList
                                // Episode rows open the episode and send downloads through
                                // downloadEpisode. The callback's second argument is ignored.
                                items(cells.size) { index ->
                                    CellListItemComposable(cells, density, this@DetailVodBottomSheetFragment, ::openEpisode,
                                        { cell, _ -> downloadEpisode(cell) }, cellHeight, holdBackState, cellListState).invoke(this, index)
                                }
                            }
                            // 탭 줄(ContentsTabLayout)이 덧붙이는 "추천" 탭도 프로그램의 관련 목록이다.
                            LandingTabType.RELATED, LandingTabType.RECOMMEND -> {
                                // Related rows read the related flow and open their target through
                                // openRelated.
                                val cells = relatedState.value.cellTopListModel.cellList
                                items(cells.size) { index ->
                                    VodCellListItemComposable(cells, density, this@DetailVodBottomSheetFragment, ::openRelated,
                                        cellHeight, relatedState).invoke(this, index)
                                }
                            }
                            else -> Unit
                        }
                        item(content = VodBottomSheetLambdas.Lambda2)
                    }
                }
                is UIResult.Error -> DetailError(detailResult.message)
                is UIResult.Fail -> DetailError(detailResult.message)
                else -> CircularProgressIndicator(modifier = Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            }
        }
    }

    /**
     * 액션 버튼: 재생(성인 제한 확인 뒤, DownloadOrMoveCollector), 구매는 이용권 목록, 로그인은 로그인 화면.
     */
    private fun onAction(type: String, playAction: String = "ACTION_PLAY") {
        // type is compared with ActionButtonType names. An unknown type does nothing.
        when (type) {
            // Play runs in a coroutine tied to the view's lifecycle, so it is cancelled once the
            // sheet's view is destroyed.
            ActionButtonType.STREAM.name -> viewLifecycleOwner.lifecycleScope.launch { adultRestrict(playAction, this@DetailVodBottomSheetFragment) }
            // Purchase needs a loaded detail; without one, the tap does nothing. The product list
            // gets the detail's ids and the VOD content type.
            ActionButtonType.PURCHASE.name -> getVodDetailOf(this)?.let {
                MoveActivityUtils.openProductList(activity, it.programTitle, it.cpid, it.programId, it.channelId, it.contentId, ContentType.VOD.type, "n")
            }
            ActionButtonType.LOGIN.name -> MoveActivityUtils.moveToLogin(activity)
        }
    }

    /** 다운로드를 기다리는 회차: 시트가 그 회차로 바뀌어 상세를 읽으면 내려받는다. */
    private var pendingDownloadId: String? = null

    /**
     * If the tapped episode is the one the sheet shows, it downloads now through the play path
     * with the download action. Otherwise the sheet loads that episode's landing, and the download
     * waits for its detail in DetailSheet's effect.
     */
    private fun downloadEpisode(cell: CellItemModel) {
        if (getVodDetailOf(this)?.contentId == cell.contentId) {
            onAction(ActionButtonType.STREAM.name, "ACTION_DOWNLOAD")
        } else {
            // The pending id is set before the load starts, so a detail that arrives quickly is
            // still matched.
            pendingDownloadId = cell.contentId
            viewModel.loadLandingByContentId(cell.contentId)
        }
    }

    private fun openEpisode(cell: CellItemModel) {
        // The episode opens with the landing's current program id, and the sheet closes after
        // handing off.
        MoveActivityUtils.openContentWithLanding(activity, cell.contentId, landingFlowProgramId(), null)
        dismiss()
    }

    private fun openRelated(type: ContentType, url: String?) {
        // A null or empty URL, or no attached activity, does nothing.
        if (!url.isNullOrEmpty()) activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    private fun landingFlowProgramId() = viewModel.landingFlow.value.programId

    /**
     * 로그인·이용권 화면에서 돌아온 뒤 불린다. 권한이 바뀌었을 수 있으니 랜딩과 권한을 다시 읽는다.
     */
    fun openCatalog() {
        viewModel.loadLandingByContentId(viewModel.contentId)
        viewModel.loadContentPermission(viewModel.contentType, viewModel.contentId)
    }

    fun onEventModel(eventModel: EventModel) {
        // An event without a URL does nothing.
        val url = eventModel.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 카탈로그 요소는 "click" 액션이 landing일 때만 그 URL로 이동한다.
     */
    fun onElementModel(elementModel: ElementModel) {
        // The click action's execute part must have type "landing" and a URL. Anything else
        // returns without navigating.
        val url = elementModel.getActionModel("click")?.execute
            ?.takeIf { it.type == "landing" }?.data?.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 회차 제목과 시놉시스. 랜딩 상태가 프로그램이면 회차 제목 없이 프로그램 시놉시스를 쓴다.
     */
    fun buildSynopsisPair(detailStatus: String, contentsStatus: String, model: VodDetailModel): Pair<String, String> {
        // One status is enough. Any detailStatus together with contentsStatus "program" still
        // gives an empty title and the season synopsis.
        return if (detailStatus == "program" || contentsStatus == "program") {
            Pair("", model.seasonSynopsis)
        } else {
            Pair(model.episodeTitle, model.episodeSynopsis)
        }
    }

    /**
     * Static accessors for pieces that take the fragment or Compose states as plain arguments. The
     * readers unwrap a state's value and cast it to the requested type, so a state that holds
     * another type throws ClassCastException.
     */
    companion object {
        @JvmStatic
        fun readDpHeight(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun writeDpHeight(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }

        @JvmStatic
        fun readDpState(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun writeDpState(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }

        @JvmStatic
        fun readDpSnapshot(state: State<Dp>): Dp = state.value

        @JvmStatic
        fun readDpMutable(state: MutableState<Dp>): Dp = state.value

        @JvmStatic
        fun readNoticeOf(state: State<Any?>): NoticeModel = state.value as NoticeModel

        @JvmStatic
        fun readPermission(state: State<Any?>): ContentPermission = state.value as ContentPermission

        @JvmStatic
        fun readLandingModelOf(state: State<Any?>): VodDetailLandingModel = state.value as VodDetailLandingModel

        @JvmStatic
        fun readVodCellList(state: State<*>): CellItemListModel = state.value as CellItemListModel

        @JvmStatic
        fun readCellList(state: State<*>): CellItemListModel = state.value as CellItemListModel

        @JvmStatic
        fun readBooleanState(state: State<*>): Boolean = state.value as Boolean

        /**
         * 펼친 카탈로그 항목을 닫는다: 선택 없음(-1)과 접힘.
         */
        @JvmStatic
        fun collapseSelectedGridItem(selectedIndex: MutableIntState, rowExpanded: MutableState<Boolean>) {
            // -1 is the no-selection index, and the row is collapsed in the same call.
            selectedIndex.intValue = -1
            rowExpanded.value = false
        }

        /**
         * Returns isQuaraniaOn, the session check.
         */
        @JvmStatic
        fun isAdultEnabledOf(fragment: DetailVodBottomSheetFragment): Boolean = fragment.isQuaraniaOn

        @JvmStatic
        fun getDetailViewModelOf(fragment: DetailVodBottomSheetFragment): VodDetailViewModel = fragment.viewModel

        /**
         * Null until the detail flow holds a Success, so onAction and downloadEpisode treat a
         * loading or failed detail as no detail.
         */
        @JvmStatic
        fun getVodDetailOf(fragment: DetailVodBottomSheetFragment): VodDetailModel? =
            (fragment.viewModel.vodDetailFlow.value as? UIResult.Success<VodDetailModel>)?.data
    }
}
