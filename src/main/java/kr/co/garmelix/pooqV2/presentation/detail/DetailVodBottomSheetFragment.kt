package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableIntState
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

    /**
     * 로그인·이용권 화면에서 돌아온 뒤 불린다. 권한이 바뀌었을 수 있으니 랜딩과 권한을 다시 읽는다.
     */
    fun openCatalog() {
        viewModel.loadLandingByContentId(viewModel.contentId)
        viewModel.loadContentPermission(viewModel.contentType, viewModel.contentId)
    }

    fun onEventModel(eventModel: EventModel) {
        val url = eventModel.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 카탈로그 요소는 "click" 액션이 landing일 때만 그 URL로 이동한다.
     */
    fun onElementModel(elementModel: ElementModel) {
        val url = elementModel.getActionModel("click")?.execute
            ?.takeIf { it.type == "landing" }?.data?.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    /**
     * 회차 제목과 시놉시스. 랜딩 상태가 프로그램이면 회차 제목 없이 프로그램 시놉시스를 쓴다.
     */
    fun buildSynopsisPair(detailStatus: String, contentsStatus: String, model: VodDetailModel): Pair<String, String> {
        return if (detailStatus == "program" || contentsStatus == "program") {
            Pair("", model.seasonSynopsis)
        } else {
            Pair(model.episodeTitle, model.episodeSynopsis)
        }
    }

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
            selectedIndex.intValue = -1
            rowExpanded.value = false
        }

        @JvmStatic
        fun isAdultEnabledOf(fragment: DetailVodBottomSheetFragment): Boolean = fragment.isQuaraniaOn

        @JvmStatic
        fun getDetailViewModelOf(fragment: DetailVodBottomSheetFragment): VodDetailViewModel = fragment.viewModel

        @JvmStatic
        fun getVodDetailOf(fragment: DetailVodBottomSheetFragment): VodDetailModel? =
            (fragment.viewModel.vodDetailFlow.value as? UIResult.Success<VodDetailModel>)?.data
    }
}
