/*
 * Hosts the playback detail screen. It picks a player fragment from contentType, places it into
 * layout_player, and keeps several things in step with orientation, the tablet flag and the
 * activity's int posture value: the player's size, the one- or two-pane split, the floating flex
 * controller and the home-shopping selection. The player is sized either by updateLayoutParams,
 * which gives a 16:9 pixel box, or by fillPlayerLayout, which sets MATCH_PARENT. Most layout
 * changes are posted on a main-thread handler with 100 to 300 ms delays, so they run after
 * visibility changes have been laid out. isRightPane is the shared switch: it picks
 * rvLeft/leftItems or rvRight/rightItems for band binding and is pushed to PlayerActivity and the
 * player fragment through setDualMode. Protected fields such as contentType, leftItems, rightItems
 * and detailMetaView are only read in this class.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto
import kr.co.garmelix.pooqV2.data.model.ResponseContentID
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionBannerBinding
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionMultibannerBinding
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment
import kr.co.garmelix.pooqV2.presentation.playback.playerview.baseball.BaseballHLPlayerFragment
import kr.co.garmelix.pooqV2.presentation.playback.playerview.live.LivePlayerFragment
import kr.co.garmelix.pooqV2.presentation.playback.playerview.movie.MoviePlayerFragment
import kr.co.garmelix.pooqV2.presentation.playback.playerview.vod.VodPlayerFragment
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.GestureControllerView
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.SelectionManager
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType

/**
 * Registers itself with the player fragment in setupPlayer, through both setContentListener(this)
 * and setPlayerListener(this). The onDismiss callback below has an empty body.
 */
open class BaseDetailFragment :
    BaseFragment(),
    BasePlayerFragment.ClosePreviewListener,
    BasePlayerFragment.ControlListener {
    @JvmField
    @BindView(R.id.layout_player_container)
    var layoutPlayerContainer: FrameLayout? = null

    /**
     * Its measured width and height are the inputs to updateLayoutParams. setupPlayer waits for
     * its first global layout before sizing the player.
     */
    @JvmField
    @BindView(R.id.layout_detail_left_container)
    var layoutDetailLeft: RelativeLayout? = null

    /**
     * Shown only while isRightPane is true. The background colour is reset on each configuration
     * change.
     */
    @JvmField
    @BindView(R.id.layout_detail_right_container)
    var layoutDetailRight: RelativeLayout? = null

    /**
     * Hidden whenever the configuration changes to two-pane or to single-pane portrait.
     */
    @JvmField
    @BindView(R.id.layout_fake_tab_filter)
    var layoutFakeTabFilter: LinearLayout? = null

    @JvmField
    @BindView(R.id.layout_detail_player)
    var layoutDetailPlayer: LinearLayout? = null

    /**
     * Container that the player fragment is placed into. Its layout params are always set to the
     * same instance as the player view's, and isPlayerFullScreen compares both.
     */
    @JvmField
    @BindView(R.id.layout_player)
    var layoutPlayer: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_footer_left)
    var layoutFooterLeft: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_footer_right)
    var layoutFooterRight: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_tab)
    var layoutTab: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_fake_tab)
    var layoutFakeTab: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_filter)
    var layoutFilter: FrameLayout? = null

    @JvmField
    @BindView(R.id.layout_fake_filter)
    var layoutFakeFilter: FrameLayout? = null

    /**
     * Used when isRightPane is false for band binding, visible-cell refresh and hiding rows. It is
     * scrolled to the top by resetPlayerView.
     */
    @JvmField
    @BindView(R.id.rv_left)
    var rvLeft: RecyclerView? = null

    /**
     * Used instead of rvLeft for band binding while isRightPane is true.
     */
    @JvmField
    @BindView(R.id.rv_right)
    var rvRight: RecyclerView? = null

    /**
     * Spinner shown by showProgress only in two-pane mode. Otherwise the activity's loading view
     * is used.
     */
    @JvmField
    @BindView(R.id.layout_progress_left_center)
    var layoutProgressLeftCenter: FrameLayout? = null

    /**
     * Handed to the player fragment in setupPlayer for the listed content types.
     * updateLayoutParams sizes it to the bottom half of the left area.
     */
    @JvmField
    @BindView(R.id.view_flex_controller_view)
    var flexControllerView: FlexControllerView? = null

    @JvmField
    @BindView(R.id.button_no_ad)
    var noAdBtn: ImageButton? = null

    /**
     * Copied from PlayerActivity in onViewCreated. While true, getLayoutMode reports landscape
     * whatever the device orientation is, and the two-pane mode is never chosen.
     */
    private var isSpecialPlayback = false

    // BAND
    protected var multiSectionDto: MultiSectionDto? = null
    /**
     * When null, updateHomeShopping removes the activity's shopping data and selection type 2
     * instead of showing it.
     */
    protected var homeShoppingResponse: ResponseHomeShopping? = null
    /**
     * Indexes match rvLeft layout positions. bindBandJson and refreshVisibleCells look up rows by
     * position.
     */
    @JvmField
    protected var leftItems: ArrayList<DetailItem> = ArrayList()
    /**
     * Same position contract as leftItems, but for rvRight while isRightPane is true.
     */
    @JvmField
    protected var rightItems: ArrayList<DetailItem> = ArrayList()
    /**
     * Main-looper handler for every posted and delayed layout step. onDestroy drops all of its
     * pending runnables.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Together with aspectHeight, this gives the 16:9 ratio used to derive the player height from
     * the width and back.
     */
    private val aspectWidth = 16f
    private val aspectHeight = 9f

    /**
     * getCurrentContentType returns the int posture value. applyPosture and updateLayoutParams
     * branch on it, and onCreate observes its LiveData.
     */
    private val activityStateViewModel: ActivityStateViewModel by activityViewModels()

    // 2분할이 가능한 상태인가?
    @JvmField
    var isRightPane = false

    /**
     * Its dummy height follows the player height when the player has no top margin. It also
     * receives permission info and the watch-VOD button.
     */
    @JvmField
    protected var detailMetaView: DetailMetaView? = null

    /**
     * Created in setupPlayer. It stays null for content types without a player branch, so every
     * delegating method below then does nothing.
     */
    @JvmField
    var playerFragment: BasePlayerFragment? = null

    @JvmField
    protected var scrollOffset = 0
    /**
     * Reset to 0 in onResume. A value under 300 lets updateBandCells bind immediately even while
     * the list is scrolling.
     */
    @JvmField
    protected var scrollDistance = 0
    @JvmField
    protected var isReady = false

    // 플레이어가 백그라운드인지 포그라운드인지
    private var isHidden = false

    // 컨텐츠 아이디
    @JvmField
    protected var contentId: String? = null
    @JvmField
    protected var mode = "n"
    @JvmField
    protected var programId: String? = null

    @JvmField
    protected var contentType: ContentType? = null

    private val playerViewModel by activityViewModels<PlayerViewModel>()

    /**
     * Source of bandFlow updates, and the target of loadSection when a section event is clicked.
     */
    private val multiSectionViewModel by activityViewModels<MultiSectionViewModel>()

    /**
     * Click handlers passed to the multi-section views. The section, item and index callbacks each
     * route through DeepLinkHandler or the view model.
     */
    @JvmField
    protected var multiSectionListener: DebouncedItemListener =
        object : DebouncedItemListener() {
            // Acts only when the fragment has an activity and the section has a non-empty url. It
            // logs the recommend click before DeepLinkHandler handles the url, then dispatches
            // eventDto to UiEventLogger.
            override fun onSectionClick(
                section: EventListDto?,
                eventDto: EventListDto?,
                title: String?,
            ) {
                activity?.let { activity ->
                    section?.let { section ->
                        if (!TextUtils.isEmpty(section.url)) {
                            eventDto?.bodyList?.let { body ->
                                logRecommendClick(body)
                            }

                            DeepLinkHandler.handleCaptvpooqUrl(activity, section.url, false)

                            eventDto?.let {
                                UiEventLogger.dispatch(it)
                            }
                        }
                    }
                }
            }

            override fun onCellClick(
                v: View?,
                cellListDto: CelllistDto?,
            ) {
            }

            // Runs only for a FragmentActivity host. If DeepLinkHandler reports the url as
            // handled, nothing else happens.
            override fun onItemSelected(eventDto: EventListDto?) {
                eventDto?.let {
                    activity?.let {
                        if (it is FragmentActivity) {
                            if (DeepLinkHandler.handleCaptvpooqUrl(it, eventDto.url, false)) {
                                return
                            }
                            // Fallback when the url was not handled as a deep link: opens the
                            // view-more list with an empty title.
                            MoveActivityUtils.openViewMoreList(it, "", eventDto.url)
                        }
                    }
                }
            }

            // Returning false leaves the touch unconsumed, so normal view handling continues.
            override fun onItemTouch(
                v: View,
                event: EventListDto?,
                index: Int,
                section: Int,
            ): Boolean = false

            // A null event is ignored. Otherwise the position is forwarded so the section is
            // loaded for that row.
            override fun onItemIndexSelected(
                event: EventListDto?,
                position: Int,
            ) {
                event?.let { onEventClick(it, position) }
            }
        }

    // ──────────────────────────────────────────────────────────────────────
    //  ControlListener / ClosePreviewListener
    // ──────────────────────────────────────────────────────────────────────

    override fun onDismiss() {}

    // listener draw를 그려주고 난 후..
    private fun resetPlayerView() {
        // Scrolls the left list back to its first row before resizing the player to the 16:9 box
        // with no top margin. The player view is then made visible again.
        rvLeft?.scrollToPosition(0)
        updateLayoutParams(0)
        playerFragment?.player?.visibility = View.VISIBLE
    }

    /**
     * Resize 된 플레이어 영역 Layout 재설정
     *
     * @param paddingTop
     */
    private fun updateLayoutParams(paddingTop: Int) {
        // 디테일 상태에서는 플레이어의 Layout_Height을 수동으로 지정하기 때문에
        // 2분할 또는 전체 화면만 설정해주고
        // 1분할인 경우에는 상세 View의 크기에 따라서 결정된다.
        val layoutDetailLeft = layoutDetailLeft ?: return

        // isSpecialPlayback forces landscape here. Without a context, getLayoutMode falls back to
        // portrait.
        val oritentation = getLayoutMode(context)
        val tabletLayout = AppFlags.isTablet
        val viewWidth = layoutDetailLeft.measuredWidth
        var viewHeight = layoutDetailLeft.measuredHeight
        // On a tablet in landscape the player sits flush at the top (margin 0). Otherwise the
        // caller's padding is taken off the height.
        var playerMarginTop = if (tabletLayout && oritentation == Configuration.ORIENTATION_LANDSCAPE) 0 else paddingTop
        // Default player height is derived from the measured left width with the 16 and 9 aspect
        // fields.
        var portraitHeight = Utils.scaleByRatio(viewWidth.toFloat(), aspectWidth, aspectHeight).toInt()
        // Only posture 2 changes the height: it becomes half the measured left height. For
        // example, 1600 gives 800. Postures 3 and 4 recompute the same ratio-based value as the
        // default.
        when (activityStateViewModel.getCurrentContentType()) {
            2 ->
                portraitHeight = viewHeight / 2
            3, 4 ->
                portraitHeight = Utils.scaleByRatio(viewWidth.toFloat(), aspectWidth, aspectHeight).toInt()
            else -> {
                // empty
            }
        }

        // Every call in this class passes 0. The margin is therefore 0 here, height equals
        // portraitHeight, and the dummy height on detailMetaView is always updated.
        var height = portraitHeight - playerMarginTop
        if (playerMarginTop == 0) {
            detailMetaView?.setPlayerDummyHeight(height)
        }

        // Width is derived back from the height with the ratio reversed. Posture 2 instead takes
        // the full left width, and posture 3 repeats the default formula.
        var displayWidth =
            Utils.scaleByRatio(height.toFloat(), aspectHeight, aspectWidth).toInt()
        when (activityStateViewModel.getCurrentContentType()) {
            2 ->
                displayWidth = viewWidth
            3 ->
                displayWidth = Utils.scaleByRatio(height.toFloat(), aspectHeight, aspectWidth).toInt()
            else -> {
                // empty
            }
        }

        // Absorbs a one-pixel rounding gap from the ratio round trip. For example, viewWidth 1081
        // and displayWidth 1080 becomes 1081, while a gap of 2 or more is kept.
        if (viewWidth - displayWidth == 1) {
            displayWidth = viewWidth
        }

        // 2분할 해상도 크기는 왼쪽 영역에서 최대 화면에 고정
        var mainParams = FrameLayout.LayoutParams(displayWidth, height)
        // Centres the fixed-size player inside its container.
        mainParams.gravity = Gravity.CENTER
        // The same params instance goes to both the player view and layoutPlayer. This keeps them
        // identical, and isPlayerFullScreen then reads false because neither is MATCH_PARENT.
        playerFragment?.player?.layoutParams = mainParams
        layoutPlayer?.layoutParams = mainParams

        // The flex controller spans the full left width and half its height, pinned to the bottom.
        // For example, a 1600 px tall area gives an 800 px controller.
        flexControllerView?.let {
            val bottom = RelativeLayout.LayoutParams(viewWidth, viewHeight / 2)
            bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            it.layoutParams = bottom
        }
    }

    /**
     * Binds a row's cell list into its view holder at most once per data object, guarded by
     * isDisplayedCellList. It only binds when that row currently has a holder, i.e. is on screen.
     * Otherwise the flag stays false, so refreshVisibleCells or a later band update can bind it.
     */
    private fun bindMultiSectionCell(
        multiSectionListDto: MultiSectionListDto,
        position: Int,
    ) {
        val recyclerView =
            if (isRightPane) {
                rvRight
            } else {
                rvLeft
            } ?: return
        val viewHolder =
            recyclerView.findViewHolderForLayoutPosition(position) as? MultiSectionViewHolder<*>

        // The flag is set before the binding-type checks. A holder whose binding has a different
        // type therefore returns with the flag already true.
        if (viewHolder != null && !multiSectionListDto.isDisplayedCellList && multiSectionListDto.mCellList != null) {
            multiSectionListDto.isDisplayedCellList = true
            when {
                // banner_1 gives the whole list to the multi-banner view. banner_2 binds only the
                // first cell. Any band_ prefix hands the type, list and position to the band view.
                multiSectionListDto.cellType == "banner_1" -> {
                    val binding =
                        (viewHolder.binding as? ItemPlayerMultiSectionMultibannerBinding
                            ?: return).multiBannerView
                    binding.setBanners(multiSectionListDto.mCellList)
                }
                multiSectionListDto.cellType == "banner_2" -> {
                    // Guards the index 0 read for an empty cell list.
                    if (multiSectionListDto.mCellList.size > 0) {
                        val binding =
                            viewHolder.binding as? ItemPlayerMultiSectionBannerBinding
                        binding?.cell = multiSectionListDto.mCellList[0]
                        // Applies the new cell value now instead of on the next frame.
                        viewHolder.binding.executePendingBindings()
                    }
                }
                multiSectionListDto.cellType.startsWith("band_") -> {
                    val binding =
                        (viewHolder.binding as? ItemMultiSectionBand1Binding ?: return)
                    binding.bandView.setCellList(multiSectionListDto.cellType, multiSectionListDto.mCellList, position)
                }
            }
        }
    }

    /**
     * Back에서 보여줘야 하는 화면 방향이 무엇인가?
     *
     * @return 기본 화면 방향 지정
     */
    private fun getLayoutMode(context: Context?): Int =
        // 전체 화면 재생이면 Orientation에 따라서...
        if (isSpecialPlayback) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            // Uses the device orientation whenever a context exists.
            context?.let {
                Utils.getOrientation(it)
            } ?: Configuration.ORIENTATION_PORTRAIT
        }

    /**
     * 실시간 성적 등을 띄우기 때문에 비동기식 문제로 MultiSectionDto와 별개로 전달
     *
     * @param position REC 위치
     * @param dto      BandCell 정보
     */
    private fun bindBandJson(
        position: Int,
        dto: BandJsonDto?,
    ) {
        // A missing band, a null cell list or an empty cell list collapses the row instead of
        // binding it.
        if (dto == null || dto.band == null || dto.band.cellList == null || dto.band.cellList.isEmpty()) {
            hideBandCell(position)
            return
        }

        // The pane is resolved when the item arrives, so a position emitted before a pane switch
        // is applied to the current list.
        val targetList = if (isRightPane) rightItems else leftItems
        // Positions past the end of the list are ignored.
        if (targetList.size > position) {
            val item = targetList[position]
            if (item.getData() is MultiSectionListDto) {
                val data = item.getData() as MultiSectionListDto
                val newGenTime = dto.genTime
                val oldGenTime = data.mBandJsonDto?.genTime
                // Rebinds when there is no stored band, when the new genTime is null or empty, or
                // when it differs. For example, old "A" with new "A" is skipped, while new ""
                // always rebinds.
                if (data.mBandJsonDto == null || newGenTime == null || newGenTime.isEmpty() || oldGenTime != newGenTime) {
                    updateBandCells(data, dto, position)
                }
            }
        }
    }

    /**
     * Collapses an on-screen row by making it GONE with height 0. Rows without a holder and rows
     * that are already not visible are left unchanged.
     */
    private fun hideBandCell(position: Int) {
        val recyclerView =
            if (isRightPane) {
                rvRight
            } else {
                rvLeft
            }

        val holder = recyclerView?.findViewHolderForLayoutPosition(position)
        if (holder != null && holder is MultiSectionViewHolder<*>) {
            if (holder.itemView.visibility == View.VISIBLE) {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams.height = 0
            }
        }
    }

    /**
     * Creates and places the player fragment, wires its listeners and back-key handling, then
     * defers sizing to the first global layout of layoutDetailLeft. Finally it starts collecting
     * band updates for the lifetime of the view.
     */
    private fun setupPlayer(context: Context?) {
        context ?: return

        // The fragment class's simple name becomes the fragment tag. Other content types give an
        // empty tag and no player fragment.
        val tag: String =
            when (contentType) {
                ContentType.VOD, ContentType.QVOD -> {
                    playerFragment = VodPlayerFragment.newInstance()
                    VodPlayerFragment::class.java.simpleName
                }

                // The live player's action callback fills the layout when single-pane and not
                // portrait, and resets to 16:9 otherwise. In both cases the current posture is
                // applied afterwards.
                ContentType.LIVE, ContentType.TIMEMACHINE -> {
                    playerFragment = LivePlayerFragment.newInstance()
                    playerFragment?.setPlayerEventListener(
                        object : BasePlayerFragment.ActionCallback {
                            override fun onActionTriggered() {
                                DebugLogger.logDebug("SMRMETA", "playerResize")
                                if (!isRightPane && getLayoutMode(context) != Configuration.ORIENTATION_PORTRAIT) {
                                    fillPlayerLayout()
                                } else {
                                    resetPlayerView()
                                }
                                applyPosture(activityStateViewModel.getCurrentContentType())
                            }
                        },
                    )
                    LivePlayerFragment::class.java.simpleName
                }

                ContentType.MOVIE -> {
                    playerFragment = MoviePlayerFragment.newInstance()
                    MoviePlayerFragment::class.java.simpleName
                }

                ContentType.BBHL -> {
                    playerFragment = BaseballHLPlayerFragment.newInstance()
                    BaseballHLPlayerFragment::class.java.simpleName
                }

                else -> ""
            }

        // Replaces whatever fragment is in layout_player, using the parent fragment manager.
        playerFragment?.let {
            FragmentTransactions.replaceFragment(
                parentFragmentManager,
                it,
                R.id.layout_player,
                tag,
            )
        }

        layoutDetailRight?.visibility = if (isRightPane) View.VISIBLE else View.GONE
        // The same fragment instance serves as both content listener and player listener.
        playerFragment?.setContentListener(this)
        playerFragment?.setPlayerListener(this)

        // The player fragment learns the pane mode decided in onViewCreated.
        playerFragment?.setDualMode(isRightPane)

        playerFragment?.setPlaybackListener(
            object : BasePlayerFragment.BackKeyListener {
                // The back-key handler treats the player as full screen only when both views are
                // MATCH_PARENT.
                override fun isFullPlayer(): Boolean {
                    // 플레이어가 화면의 크기를 가득 채우고 있는 경우 전체 화면
                    // 그렇지 않으면 전체 화면 2분할이나 전체 화면 1분할
                    return isPlayerFullScreen
                }

                // Leaving full player forces single-pane and locks fullscreen. The right pane and
                // left list are hidden first; sizing, shopping and posture are then posted so they
                // run after that visibility change.
                override fun exitFullPlayer() {
                    isRightPane = false
                    playerFragment?.setDualMode(isRightPane)

                    (activity as? PlayerActivity)?.run {
                        setDualMode(isRightPane)
                        setFullscreenLocked(true)
                    }

                    layoutDetailRight?.visibility = View.GONE
                    rvLeft?.visibility = View.GONE
                    handler.post {
                        fillPlayerLayout()
                        updateHomeShopping()
                        applyPosture(activityStateViewModel.getCurrentContentType())
                    }
                }

                // Needs both the player fragment and its controller. The pane mode comes from the
                // controller's isDualMode, falling back to false.
                override fun enterFullPlayer() {
                    if (playerFragment == null) {
                        return
                    }

                    if (playerFragment?.controllerView == null) {
                        return
                    }
                    isRightPane = playerFragment?.controllerView?.isDualMode ?: false
                    if (isRightPane) {
                        rvRight?.visibility = View.VISIBLE
                    }

                    playerFragment?.setDualMode(isRightPane)

                    layoutDetailRight?.visibility = if (isRightPane) View.VISIBLE else View.GONE
                    // The left list is shown again whatever the pane mode is.
                    rvLeft?.visibility = View.VISIBLE

                    (activity as? PlayerActivity)?.run {
                        setDualMode(isRightPane)
                        setFullscreenLocked(true)
                    }

                    // Posted so the 16:9 resize reads measurements taken after the visibility
                    // changes.
                    handler.post {
                        resetPlayerView()
                        updateHomeShopping()
                        applyPosture(activityStateViewModel.getCurrentContentType())
                    }
                }
            },
        )

        // updateLayoutParams reads measured sizes, so sizing waits for the left area's first
        // global layout. The listener removes itself and so runs once per setupPlayer call.
        layoutDetailLeft?.let {
            val listener =
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Two-pane is chosen only on a tablet with the player not hidden, the
                        // activity a PlayerActivity that is not fullscreen-locked, and landscape
                        // layout mode.
                        if (AppFlags.isTablet &&
                            !isHiddenState() &&
                            (
                                (activity as? PlayerActivity)?.let { !it.isFullscreenLocked } == true &&
                                    getLayoutMode(context) == Configuration.ORIENTATION_LANDSCAPE
                            )
                        ) {
                            isRightPane = true
                        } else {
                            isRightPane = false
                        }

                        // A single-pane landscape layout is left unsized here. The delayed
                        // hidePlayerAndRightPane and the posture handling deal with that case.
                        if (isRightPane || getLayoutMode(context) == Configuration.ORIENTATION_PORTRAIT) {
                            updateLayoutParams(0)
                        }

                        // Removed before the activity is touched, so a layout triggered by the
                        // unlock cannot run this again.
                        layoutDetailLeft?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        // 활성화 및 잠금 해제
                        (activity as? PlayerActivity)?.run {
                            // Fullscreen stays locked by the back-key and posture handlers until
                            // this first layout has completed.
                            setFullscreenLocked(false)
                        }
                    }
                }
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }

        // Tablet in landscape single-pane: after 200 ms dual mode is turned off, fullscreen is
        // unlocked and the right pane and list are hidden.
        if (AppFlags.isTablet &&
            !isRightPane &&
            getLayoutMode(context) == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // Checked with the isRightPane value from onViewCreated, before the global layout
            // listener has run.
            val resetDelay: Runnable = Runnable { hidePlayerAndRightPane() }

            handler.postDelayed(resetDelay, 200)
        }

        // Only these content types receive the flex controller; any other type never has it
        // attached.
        when (contentType) {
            ContentType.VOD, ContentType.QVOD, ContentType.LIVE, ContentType.TIMEMACHINE, ContentType.MOVIE, ContentType.BBHL -> {
                playerFragment?.setFlexController(flexControllerView)
            }
            else -> {
                // empty
            }
        }

        // Collected in the view's lifecycleScope, so collection continues until the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is a position paired with a BandJsonDto or null, and a null collapses
            // the row.
            multiSectionViewModel.bandFlow.collect {
                // The pair holds the position and the BandJsonDto or null. The position is
                // resolved against whichever pane is active when the item arrives.
                bindBandJson(it.first, it.second)
            }
        }
    }

    /**
     * Takes the fragment explicitly because it runs from a runnable posted in
     * onConfigurationChanged.
     */
    private fun hideFakeTabFilterDelayed(fragment: BaseDetailFragment) {
        fragment.resetPlayerView()
        fragment.layoutFakeTabFilter?.visibility = View.GONE
    }

    /**
     * 실제 플레이어가 전체 화면으로 플로팅 되어 있는지에 대한 여부를 체크한다
     * 프래그 먼트에서 레이아웃 영역을 설정하는게 아니라 플레이어 클래스에서 설정한 레이아웃 영역 값으로 체크한다
     */
    private val isPlayerFullScreen: Boolean
        get() {
            // True only when the player view and layoutPlayer are MATCH_PARENT in both dimensions,
            // which is what fillPlayerLayout sets. Any missing view or params gives false.
            val playerView = playerFragment?.player ?: return false

            val playerLayoutParams =
                playerView.layoutParams
                    ?: return false

            val layoutPlayer = layoutPlayer ?: return false

            val playLayoutParams =
                layoutPlayer.layoutParams
                    ?: return false

            return (playLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                    && playLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                    && playerLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                    && playerLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
        }

    /**
     * 자동 회전 변경시 플레이어에 설정해야 하는 화면 방향별 처리
     * 플레이어가 백그라운드로 들어 있을 때는 검색/알림/MY 버튼이 필요하지 않다.
     *
     * @param devicePosture – State of a DeviceFoldsFeature.
     */
    private fun applyPosture(devicePosture: Int) {
        // Checks run in order and the first match returns. Posture 4 overrides everything:
        // landscape sensor lock, filled player, single-pane, and no flex controller.
        if (devicePosture == 4) {
            // 화면 방향을 강제 고정
            flexControllerView?.visibility = View.GONE
            // Locks to either landscape direction while still following the sensor.
            activity?.run { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
            fillPlayerLayout()
            updateHomeShopping()
            playerFragment?.run {
                setDualMode(false)
                showControlsOverlay(devicePosture)
            }
            return
        }

        // 백그라운드 크기에 따른 설정
        if (!AppFlags.isTablet && getLayoutMode(context) == Configuration.ORIENTATION_LANDSCAPE) {
            flexControllerView?.visibility = View.GONE
            fillPlayerLayout()
            updateHomeShopping()
            return
        }

        // 플레이어가 실행되면서 전체 화면 Player + 백그라운드
        if (AppFlags.isTablet &&
            (getLayoutMode(context) == Configuration.ORIENTATION_PORTRAIT)
        ) {
            flexControllerView?.visibility = View.GONE
            return
        }

        // 플레이어 재생 중 2분할로 들어갔을 경우 컨트롤러가 중복되어 표시함
        if (AppFlags.isTablet && isRightPane) {
            flexControllerView?.visibility = View.GONE
            playerFragment?.showControlsOverlay(devicePosture)

            handler.postDelayed(
                {
                    updateLayoutParams(0)
                },
                100,
            )
            return
        }

        when (devicePosture) {
            // 화면을 펼치면 2분할
            2 -> {
                // For LM content, posture 2 changes nothing and just returns.
                if (contentType != ContentType.LM) {
                    // On a tablet this branch is only reached with isRightPane already false,
                    // since the two-pane case returned above, so the activity is told single-pane.
                    if (AppFlags.isTablet) {
                        (activity as? PlayerActivity)?.setDualMode(isRightPane)
                        (activity as? PlayerActivity)?.setFullscreenLocked(true)
                        isRightPane = false
                        playerFragment?.showControlsOverlay(devicePosture)
                        playerFragment?.setDualMode(isRightPane)

                        layoutDetailRight?.visibility = View.GONE
                        rvLeft?.visibility = View.GONE

                        // The 16:9 resize and shopping refresh wait 100 ms so they follow the
                        // visibility changes above.
                        handler.postDelayed(
                            {
                                resetLayout()
                            },
                            100,
                        )
                    } else {
                        // A phone reapplies the 16:9 box, which for posture 2 uses half the
                        // measured height.
                        updateLayoutParams(0)
                    }

                    // Posture 2 is the only case here that shows the flex controller.
                    flexControllerView?.visibility = View.VISIBLE
                }

                return
            }
            // Postures 3 and 4 on a tablet leave dual mode and fill the screen after 100 ms.
            // On a phone, only the 16:9 size is reapplied.
            3, 4 -> {
                // A tablet leaves dual mode, locks fullscreen and hides the list panes before the
                // posted fill.
                if (AppFlags.isTablet) {
                    isRightPane = false
                    playerFragment?.setDualMode(false)

                    (activity as? PlayerActivity)?.run {
                        setDualMode(isRightPane)
                        setFullscreenLocked(true)
                    }

                    playerFragment?.showControlsOverlay(devicePosture)

                    layoutDetailRight?.visibility = View.GONE
                    rvLeft?.visibility = View.GONE

                    handler.postDelayed(
                        {
                            fillAndRefreshShopping()
                        },
                        100,
                    )
                } else {
                    // A phone only reapplies the 16:9 sizing, with the posture 3 and 4 rules from
                    // updateLayoutParams.
                    updateLayoutParams(0)
                }

                // Postures 3 and 4 always hide the flex controller.
                flexControllerView?.visibility = View.GONE
            }
            else -> {
                // empty
            }
        }
    }

    /**
     * 추천 콘텐츠 클릭 UI 이벤트 로그를 전송한다
     *
     * @param bodyList 이벤트
     */
    private fun logRecommendClick(bodyList: List<String>) {
        // An empty body list sends no log at all.
        if (bodyList.isEmpty()) {
            return
        }
        var uiParentItem: String? = ""
        var uiCodeItem: String? = ""
        // uiparent, uicode
        for (body in bodyList) {
            if (body.contains("uiparent") || body.contains("uicode")) {
                val items = body.split(":").toTypedArray()
                val item = items.map { it.trim() }
                if (item.size == 2) {
                    if ("uiparent" == item[0]) {
                        uiParentItem = item[1]
                    } else if ("uicode" == item[0]) {
                        uiCodeItem = item[1]
                    }
                }
            }
        }
        // The content id comes from the player's presenter, so it is null when there is no player
        // fragment.
        val builder =
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_RECOMMEND)
                .addRequiredActionParam("id", playerFragment?.playbackPresenter?.contentId)
                .addRequiredActionParam("type", contentType?.type)
                .addOptionalActionParam("uicode", uiParentItem)
                .landing(LandingPage.LANDING_CONTENT_DETAIL)
                .addOptionalLandingParam("id", uiCodeItem)
                .addOptionalLandingParam("type", contentType?.type)
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder)
    }

    /**
     * Logs a purchase button click from the player source. onButtonAction calls it only for the
     * PURCHASE preview action.
     */
    private fun logPurchaseClick() {
        val actionItem = UiEventAction.ACTION_ITEM_PURCHASE
        val builder =
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(actionItem)
                .addRequiredActionParam("id", playerFragment?.playbackPresenter?.contentId)
                .addRequiredActionParam("type", contentType?.type)
                .landing(LandingPage.LANDING_EVENT_PURCHASE)
        UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder)
    }

    /**
     * True while special playback is active or while the single-pane non-portrait layout hides the
     * list. onViewCreated, onConfigurationChanged and the PiP callback set it.
     */
    fun isHiddenState(): Boolean = isHidden

    /**
     * Selection type 3 follows the controller state: removed when the player fills the screen or
     * the flex controller is visible, otherwise updated. Type 2 and the activity's shopping data
     * are shown only when a response exists, and in landscape only in two-pane or posture 2. Every
     * other case clears them and returns before the activity is given the data.
     */
    @SuppressLint("SwitchIntDef")
    protected fun updateHomeShopping() {
        val activity = activity as? BaseActivity ?: return

        when (getLayoutMode(activity)) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // HOME 쇼핑 1설정
                SelectionManager.getInstance().updateType3()
                if (homeShoppingResponse == null) {
                    activity.removeHomeShoppingData()
                    SelectionManager.getInstance().removeType2()
                    return
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (isPlayerFullScreen) {
                    SelectionManager.getInstance().removeType3()
                } else {
                    if (flexControllerView != null && flexControllerView?.visibility == View.VISIBLE) {
                        SelectionManager.getInstance().removeType3()
                    } else {
                        SelectionManager.getInstance().updateType3()
                    }
                }

                // HOME 쇼핑 2설정2분할/2Pane
                if ((!isRightPane && activityStateViewModel.getCurrentContentType() != 2) || homeShoppingResponse == null) {
                    // HOME 쇼핑 2해제2분할/2Pane
                    activity.removeHomeShoppingData()
                    SelectionManager.getInstance().removeType2()
                    return
                }
            }

            else -> {
                activity.removeHomeShoppingData()
                SelectionManager.getInstance().removeType2()
                return
            }
        }

        // Reached only when shopping should be shown: portrait with a response, or a qualifying
        // landscape case.
        SelectionManager.getInstance().selectType2()

        homeShoppingResponse?.contentType = contentType?.type

        homeShoppingResponse?.contentId = detailMetaView?.detailData?.title

        // HOME 쇼핑 설정
        activity.setHomeShopping(getActivity(), homeShoppingResponse)
    }

    /**
     * A null event is ignored. Otherwise the section at this position is loaded through the view
     * model.
     */
    protected fun onEventClick(
        event: EventListDto?,
        position: Int,
    ) {
        if (event == null) {
            return
        }

        multiSectionViewModel.loadSection(event, position)
    }

    /**
     * A double-tap seek direction goes to the player's controller, and is dropped when there is no
     * controller.
     */
    fun onGestureTap(seek: GestureControllerView.SeekDirection?) {
        playerFragment?.controllerView?.setDoubleTapSeek(seek)
    }

    // Media keys that PlayerActivity hands to the detail screen go on to its player.
    fun fastForward() {
        // Media-key seek calls forward to the player fragment and do nothing without one.
        playerFragment?.seekForward()
    }

    fun rewind() {
        playerFragment?.seekBackward()
    }

    // 미디어 키의 다음/이전 회차: 플레이어 컨트롤러의 다음/이전 회차 버튼과 같은 호출
    fun playNext() {
        // Both episode calls pass true, the same as the controller buttons.
        playerFragment?.playbackPresenter?.autoPlayNextEpisode(true)
    }

    fun playPrevious() {
        playerFragment?.playbackPresenter?.playPrevEpisode(true)
    }

    /**
     * Media play/pause and pause reach the player fragment directly.
     */
    fun togglePlayPause() {
        playerFragment?.togglePlayPause()
    }

    fun pausePlayback() {
        playerFragment?.pausePlayback()
    }

    /**
     * Stores the new band on the row data, drops any saved band scroll state and clears the
     * displayed flag, so bindMultiSectionCell will bind again. If the condition below fails,
     * binding waits for refreshVisibleCells.
     */
    protected fun updateBandCells(
        data: MultiSectionListDto,
        bandOrigDto: BandJsonDto,
        position: Int,
    ) {
        data.mBandScrollState = null
        val dto = bandOrigDto

        data.mBandJsonDto = dto
        data.mCellList = dto.band.cellList
        data.isDisplayedCellList = false
        val recyclerView = if (isRightPane) rvRight else rvLeft

        // Binds when the list is idle or when scrollDistance is under 300. With a null list and
        // scrollDistance under 300 the call is still made, and bindMultiSectionCell returns on the
        // null list.
        if (recyclerView != null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollDistance < 300) {
            bindMultiSectionCell(data, position)
        }
    }

    /**
     * Binds every visible row in the active pane whose data is a MultiSectionListDto. Rows already
     * displayed are skipped inside bindMultiSectionCell.
     */
    protected fun refreshVisibleCells() {
        val recyclerView = if (isRightPane) rvRight else rvLeft
        val items = if (isRightPane) rightItems else leftItems

        if (recyclerView == null || items.isEmpty()) {
            return
        }

        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisibleItem = manager.findFirstVisibleItemPosition()
        val lastVisibleItem = manager.findLastVisibleItemPosition()

        // A first position of -1 means no visible rows. getOrNull skips positions beyond the item
        // list.
        if (firstVisibleItem > -1 && firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val item = items.getOrNull(i)
                val data = item?.getData() as? MultiSectionListDto ?: continue

                bindMultiSectionCell(data, i)
            }
        }
    }

    /**
     * Hook that runs when picture-in-picture starts; empty in this class.
     */
    protected open fun onPipModeEntered() {}

    /**
     * Every posture change reapplies the posture. Posture 4 also reruns the configuration handling
     * with the current configuration, so the pane and layout decisions see it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.logDebug(TAG, "onCreate")
        activityStateViewModel.currentContentType.observe(this) { posture ->
            applyPosture(posture)
            if (posture == 4) {
                onConfigurationChanged(resources.configuration)
            }
        }
    }

    /**
     * Inflates the detail layout without attaching it, and returns the root passed through
     * bindButterKnife.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = bindButterKnife(inflater.inflate(R.layout.fragment_player_detail_mobile, container, false))

    /**
     * Clearing the handler stops any pending delayed layout step from running after the views are
     * unbound. The DetailRepository singleton is cleared as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.let {
            it.unbind()
            unbinder = null
        }
        handler.removeCallbacksAndMessages(null)
        DetailRepository.getInstance().clear()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    override fun onPause() {
        super.onPause()
        DebugLogger.logDebug(TAG, "onPause")
    }

    /**
     * Leaving PiP marks the player as not hidden. Entering PiP only calls onPipModeEntered.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        if (!isInPictureInPictureMode) {
            isHidden = false
            return
        }

        // 화면 분배와는 별도로...PIP 관련 기능만 반환
        onPipModeEntered()
    }

    /**
     * Resets the scroll distance so band updates after resuming bind at once.
     */
    override fun onResume() {
        super.onResume()
        DebugLogger.logDebug(TAG, "onResume")
        scrollDistance = 0
    }

    /**
     * Reads special playback from the hosting PlayerActivity, and starts hidden in that case. It
     * then decides the initial pane mode before setupPlayer builds the player.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = view.context as? PlayerActivity

        // PIP 플레이어에서 넘어온 상태 인지 확인
        isSpecialPlayback = activity?.isSpecialPlayback == true
        isHidden = isSpecialPlayback

        // 2분할 상태를 체크
        isRightPane =
            (
                AppFlags.isTablet &&
                    !isSpecialPlayback &&
                    (activity == null || !activity.isFullscreenLocked) &&
                    (
                        Utils.getOrientation(view.context) ==
                            Configuration.ORIENTATION_LANDSCAPE && !isSpecialPlayback && activityStateViewModel.getCurrentContentType() != 4
                    )
            )
        // Two-pane requires a tablet, no special playback, no fullscreen lock, landscape
        // orientation and a posture other than 4. The result is pushed to the activity.
        activity?.setDualMode(isRightPane)

        // Both panes start with the same background colour, which onConfigurationChanged later
        // replaces.
        val color = ContextCompat.getColor(view.context, R.color.dp_background)
        layoutDetailLeft?.setBackgroundColor(color)
        layoutDetailRight?.setBackgroundColor(color)

        setupPlayer(view.context)
    }

    /**
     * Re-decides the pane mode and pushes it to the activity and player, then schedules the
     * matching resize. Posture is reapplied after 200 ms. In the single-pane branches the 300 ms
     * step therefore runs after it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Returns early before binding or after unbinding, when the panes are null.
        if (layoutDetailLeft == null || layoutDetailRight == null) {
            return
        }

        // Two-pane keeps the usual background on the left and uses this colour only on the right.
        // Single-pane uses it on both.
        val color = ContextCompat.getColor(PooqApplication.getInstance(), R.color.dp_player_detail_bg)

        // Same test as onGlobalLayout, plus no special playback and a posture other than 4.
        if (AppFlags.isTablet && !isHidden &&
            (activity as? PlayerActivity)?.let { !it.isFullscreenLocked } == true &&
            (getLayoutMode(context) == Configuration.ORIENTATION_LANDSCAPE) &&
            (activity as? PlayerActivity)?.isSpecialPlayback != true &&
            activityStateViewModel.getCurrentContentType() != 4
        ) {
            isRightPane = true

            layoutDetailLeft?.setBackgroundColor(ContextCompat.getColor(PooqApplication.getInstance(), R.color.dp_background))
            layoutDetailRight?.setBackgroundColor(color)
        } else {
            isRightPane = false

            layoutDetailLeft?.setBackgroundColor(color)
            layoutDetailRight?.setBackgroundColor(color)
        }

        (activity as? PlayerActivity)?.run {
            setDualMode(isRightPane)
        }

        playerFragment?.run {
            setDualMode(isRightPane)
        }

        // Two-pane shows the right pane and list, and resets the player to 16:9 after 200 ms.
        if (isRightPane) {
            isHidden = false
            layoutFakeTabFilter?.visibility = View.GONE
            layoutDetailRight?.visibility = View.VISIBLE
            rvRight?.visibility = View.VISIBLE

            val resetDelay: Runnable = Runnable { resetPlayerViewDelayed(this) }

            handler.postDelayed(resetDelay, 200)
        } else {
            layoutDetailRight?.visibility = View.GONE
            // Single-pane portrait without posture 4 shows the left list and resets the 16:9
            // player after 300 ms.
            if (getLayoutMode(context) == Configuration.ORIENTATION_PORTRAIT && activityStateViewModel.getCurrentContentType() != 4
            ) {
                isHidden = false
                rvLeft?.visibility = View.VISIBLE
                layoutFakeTabFilter?.visibility = View.GONE

                val resetDelay: Runnable = Runnable { hideFakeTabFilterDelayed(this) }

                handler.postDelayed(resetDelay, 300)
            } else {
                // 현재 HIDE 2분할 제어를 위해서
                isHidden = true
                // Any other single-pane case hides the left list, marks the detail as hidden and
                // fills the player after 300 ms.
                rvLeft?.visibility = View.GONE

                val resetDelay: Runnable = Runnable { fillPlayerLayoutDelayed(this) }

                handler.postDelayed(resetDelay, 300)
            }
        }

        val runnable = Runnable { applyPostureFromState(this) }

        handler.postDelayed(runnable, 200)
    }

    /**
     * Reads the posture when the runnable fires, not when it was posted.
     */
    private fun applyPostureFromState(fragment: BaseDetailFragment) {
        fragment.applyPosture(fragment.activityStateViewModel.getCurrentContentType())
    }

    /**
     * Thin wrappers so posted runnables can call into the fragment.
     */
    private fun fillPlayerLayoutDelayed(fragment: BaseDetailFragment) {
        fragment.fillPlayerLayout()
    }

    private fun resetPlayerViewDelayed(fragment: BaseDetailFragment) {
        fragment.resetPlayerView()
    }

    /**
     * Re-sizes to 16:9 and then refreshes home shopping, which reads the new size through
     * isPlayerFullScreen.
     */
    private fun resetLayout() {
        updateLayoutParams(0)
        updateHomeShopping()
    }

    /**
     * Fills first so that isPlayerFullScreen is true when home shopping is refreshed.
     */
    private fun fillAndRefreshShopping() {
        fillPlayerLayout()
        updateHomeShopping()
    }

    /**
     * Turns dual mode off and unlocks fullscreen, then hides the right pane and left list. The
     * player itself stays visible.
     */
    private fun hidePlayerAndRightPane() {
        playerFragment?.setDualMode(false)

        (activity as? PlayerActivity)?.run {
            setFullscreenLocked(false)
        }

        layoutDetailRight?.visibility = View.GONE
        rvLeft?.visibility = View.GONE
    }

    /**
     *
     * 전체화면 플레이어로 셋팅 되게 하기 위하여 레이아웃 영역을 꽉 채워 넣는다.
     *
     */
    fun fillPlayerLayout() {
        // One MATCH_PARENT params instance, right-aligned, is shared by the player and its
        // container. isPlayerFullScreen then reads true.
        var params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.RIGHT

        playerFragment?.player?.let {
            it.layoutParams = params
            it.visibility = View.VISIBLE
            // The player also takes focus and is made visible.
            it.requestFocus()
        }

        layoutPlayer?.layoutParams = params
    }

    /**
     * Hides both spinners, since showProgress may have used either.
     */
    fun hideProgress() {
        (activity as? PlayerActivity)?.hideLoading()
        layoutProgressLeftCenter?.visibility = View.GONE
    }

    fun showProgress() {
        // Two-pane uses the local spinner over the left area. Single-pane uses the activity's
        // loading view.
        if (isRightPane) {
            layoutProgressLeftCenter?.visibility = View.VISIBLE
        } else {
            (activity as? PlayerActivity)?.showLoading()
        }
    }

    /**
     * Only the PURCHASE action is logged. Every action, including purchase, is then forwarded to
     * the player.
     */
    protected fun onButtonAction(buttonAction: String) {
        if (PlayFinishPreviewView.PreviewAction.PURCHASE.toString() == buttonAction) {
            logPurchaseClick()
        }
        playerFragment?.handlePreviewAction(buttonAction)
    }

    protected fun requestPermission(
        contentType: String?,
        contentId: String?,
    ) {
        // The network result is routed to applyPermissionInfo.
        NetworkManager.getInstance().requestPermissionForContent(contentType, contentId) { url, result -> applyPermissionInfo(url, result) }
    }

    private fun applyPermissionInfo(
        url: APIConstants.URL?,
        result: Any?,
    ) {
        detailMetaView?.let {
            try {
                // A result of any other type reaches setActionInfo as null. Nothing happens
                // without detailMetaView.
                it.setActionInfo(result as? ContentPermissionDto)
            } catch (e: Exception) {
            }
        }
    }

    protected fun requestProgramContent(programId: String?) {
        NetworkManager.getInstance().requestProgramsContentId(programId, object : NetworkManager.OnNetworkListener<Any?> {
            override fun OnNetworkResult(
                url: APIConstants.URL?,
                result: Any?,
            ) {
                // A successful response adds the watch-VOD button to the detail meta view.
                onContentIdResponse(url, result as ResponseContentID?)
            }

            fun onContentIdResponse(
                requestId: APIConstants.URL?,
                res: ResponseContentID?,
            ) {
                Logger.debug("requestProgramsContentId res ", res?.isSuccess)
                if (res != null && res.isSuccess) {
                    detailMetaView?.addWatchVodButton()
                }
            }
        })
    }

    fun markPlayerError() {
        // Reporting an error increments the presenter's keep-alive count.
        playerFragment?.playbackPresenter?.increaseKeepAliveCount()
    }

    /**
     * Stop, restart, retry and pause go straight to the player fragment and do nothing without
     * one.
     */
    fun stopPlayer() {
        playerFragment?.stopPlayback()
    }

    fun restartPlayer() {
        playerFragment?.startPlayback()
    }

    fun retryPlayer() {
        playerFragment?.reload()
    }

    fun markPlayerPaused() {
        playerFragment?.pausePlayback()
    }

    /**
     * 콘텐츠 도중에 다른 콘텐츠를 열어야 할 때.
     *
     * @param contentId
     */
    protected fun openContentInActivity(contentId: String?) {
        (activity as? PlayerActivity)?.notifyContentId(contentId)
    }

    protected fun refreshPlayer() {
        // Delegates to showSettingView2 on the player fragment.
        playerFragment?.showSettingView2()
    }

    companion object {
        /**
         * Logging tag used by the lifecycle callbacks.
         */
        private val TAG = DebugLogger.tagFor(BaseDetailFragment::class.java)
    }
}
