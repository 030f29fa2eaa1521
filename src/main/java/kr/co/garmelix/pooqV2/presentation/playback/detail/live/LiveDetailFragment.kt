/*
 * Drives the detail pane of a live channel that sits beside the player. It reads the id, quality,
 * position and credential from the arguments, requests the channel, checks the viewer's age where
 * needed and starts playback. A response flows from requestChannels through handleChannelResponse
 * into startPlayback. Once the player accepts the content, startPlayback refreshes the meta,
 * home-shopping, schedule and permission state, and on a full start it builds the filter and
 * recycler views and posts a load for the current tab. Tab 0 fills rows from the live list of
 * DetailRepository with genre filtering, and tab 1 fills them from the sections of
 * MultiSectionViewModel; both write in place into leftItems or rightItems, depending on
 * isRightPane and orientation. onResume starts loading whenever channelDetail is null, which
 * onCreateView ensures for each new view, and isDestroyed stops late network callbacks.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.priterix.QuaraniaPlayer
import com.quarania.chat.ChatDialogAction
import com.quarania.chat.ChatExternalEvent
import com.quarania.chat.domain.usecase.InitialQuaraniaChatApiConfigUseCase
import com.quarania.chat.presentation.mobile.ChatScreen
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import java.net.URLDecoder
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID
import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.dialog.LiveGenreFilterDialog
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkFailDialog
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment
import kr.co.garmelix.pooqV2.presentation.playback.detail.ContentDetailInfo
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem.ItemType
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailReservationButton
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView
import kr.co.garmelix.pooqV2.presentation.playback.detail.LiveDetailFiltertView
import kr.co.garmelix.pooqV2.presentation.playback.chat.LiveChatEntryView
import kr.co.garmelix.pooqV2.presentation.playback.chat.PlayerChatViewModel
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter
import kr.co.garmelix.pooqV2.presentation.playback.playerview.live.ShoppingWebFragment
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Errors
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Members used here but not declared in this class, such as leftItems, rightItems, rvLeft,
 * rvRight, detailMetaView, playerFragment, isRightPane, multiSectionDto and homeShoppingResponse,
 * come from BaseDetailFragment. This class decides what a live channel puts into them and when.
 */
class LiveDetailFragment : BaseDetailFragment() {

    /**
     * Container for the ShoppingWebFragment opened from the meta's home-shopping detail click
     * outside the right pane; onPipModeEntered hides it again.
     */
    @JvmField
    @BindView(R.id.layout_homeshopping_product_detail)
    var layoutHomeShoppingProductDetail: FrameLayout? = null

    /**
     * Right-pane container for the same shopping page; it is shown when the page is added there
     * and hidden on any configuration change and on PiP entry.
     */
    @JvmField
    @BindView(R.id.layout_homeshopping_product_detail_right)
    var layoutHomeShoppingProductDetailRight: FrameLayout? = null

    /**
     * Schedule panel used outside the right pane. startPlayback sets it up with the channel and
     * shopping data, its close callback hides it, and onConfigurationChanged swaps visibility with
     * the right-pane panel so an open schedule stays open across a layout switch.
     */
    @JvmField
    @BindView(R.id.liveScheduleView)
    var liveScheduleView: LiveScheduleView? = null

    @JvmField
    @BindView(R.id.liveScheduleViewRight)
    var liveScheduleViewRight: LiveScheduleView? = null

    /**
     * Activity-scoped, so the sections requested by loadChannelList come back through its
     * sectionDto and emptyLiveData, which observeViewModel watches.
     */
    private val viewModel by activityViewModels<MultiSectionViewModel>()
    /**
     * Activity-scoped chat state: the chat entry in the meta view sets it visible, and the Compose
     * view in setupChatView collects chatVisible.
     */
    private val chatViewModel by activityViewModels<PlayerChatViewModel>()

    // API URLs
    private val multibandPath: String = "v1/multiband/DY1"
    /**
     * Base address to which loadChannelList appends the channel_id, genre_code and series_id query
     * parameters; if it fails to parse as an HTTP URL, the load stops silently.
     */
    private val detailUrl: String = "https://apis.streaming.example/v1/home/detail/DY1"

    // State
    private var genreCode = "all"
    /**
     * Start position from the arguments; -1 means none, and setupPlayerPresenter sets a pause time
     * only when the value is above -1.
     */
    private var startPosition = -1L
    /**
     * Position handed to the player in onViewCreated when it is above -1. It is taken from the
     * player's saved position when the view is recreated, or from the arguments when the content
     * type is TIMEMACHINE.
     */
    private var timeMachinePosition = -1L
    /**
     * Largest vertical step in pixels at which onScrolled still refreshes visible cells during a
     * scroll; larger steps wait until scrolling settles.
     */
    private val scrollThreshold = 300

    // Tabs & Filters
    private var tabLeft: DetailTabView? = null
    /**
     * tabRight lives in layoutTab, tabFake in layoutFakeTab, and tabLeft is passed to the
     * adapters; selectTab keeps all three on the same index.
     */
    private var tabRight: DetailTabView? = null
    private var tabFake: DetailTabView? = null
    /**
     * The filter views follow the same pattern: filterRight goes in layoutFilter, filterFake in
     * layoutFakeFilter, and filterLeft is passed to the adapters.
     */
    private var filterLeft: LiveDetailFiltertView? = null
    private var filterRight: LiveDetailFiltertView? = null
    private var filterFake: LiveDetailFiltertView? = null

    // Adapters & Lists
    private var adapterLeft: LiveDetailAdapter? = null
    /**
     * The adapters render the inherited leftItems and rightItems lists directly, so every change
     * to a list must be followed by notifyDataSetChanged or refresh on its adapter.
     */
    private var adapterRight: LiveDetailAdapter? = null

    // Dialogs
    private val dialogHelper = DialogInterfaceHelper()
    /**
     * Kept so that the pick callback in showGenreFilter and onPipModeEntered can dismiss it.
     */
    private var genreDialog: LiveGenreFilterDialog? = null

    // Logic State
    private var currentTab = 0
    /**
     * Current genre filter. It survives list reloads, and loadRecommendations only defaults it to
     * the first item of the first filter group when nothing has been chosen yet.
     */
    private var selectedFilter: FilterItemListDto? = null
    /**
     * Last successful channel response. It stays null until the first success, and onResume uses
     * that null as the signal to load.
     */
    var channelDetail: ResponseLiveChannelsID? = null
    /**
     * Id used for requests; startPlayback replaces it with the id of the channel being played, and
     * the shopping, additional-info, alarm and permission requests read it.
     */
    private var channelId: String? = null
    private var quality: String? = null
    /**
     * URL-decoded in onViewCreated when it is non-empty.
     */
    private var credential: String? = null
    /**
     * Last list response from loadRecommendations; showGenreFilter reads its first filter group.
     */
    private var listData: ListJsonDto? = null
    /**
     * 3 columns while AppFlags.isTablet is set, 2 otherwise. It is fixed when setupRecyclerViews
     * runs and exposed through SpanCount.
     */
    private var spanCount = 0

    /**
     * Runs the delayed list load posted by startPlayback; it is cleared before each post so that
     * only the newest load runs.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Saved instance state captured in onViewCreated. When it is null, startPlayback may return
     * early if the visible list already holds channel or recommend rows.
     */
    private var savedState: Bundle? = null

    /**
     * Set in onDestroy; network and player callbacks check it before touching views, because their
     * responses can arrive after the fragment is gone.
     */
    var isDestroyed = false


    /**
     * A tap on a channel row in either adapter plays that channel through onChannelSelected.
     */
    private val channelClickListener =
        LiveDetailAdapter.ChannelSelectListener { contentId -> onChannelSelected(contentId) }

    /**
     * Shows progress for the request, hides it in the callback and hands the response on.
     * loadRecommendOnSuccess travels to startPlayback as isOnlyPlay, so true plays the channel
     * without rebuilding the views or reloading the lists.
     */
    private fun requestChannels(id: String?, loadRecommendOnSuccess: Boolean) {
        showProgress()
        NetworkManager.getInstance().requestLiveChannels(id) { code, res ->
            val response = res as ResponseLiveChannelsID
            hideProgress()
            handleChannelResponse(response, loadRecommendOnSuccess)
        }
    }

    /**
     * Full load from the first tab: currentTab is reset to 0 and false is passed, so startPlayback
     * rebuilds the filters and recycler views and then loads tab 0.
     */
    private fun reloadChannels() {
        currentTab = 0
        requestChannels(channelId, false)
    }

    /**
     * Re-reads the current channel and updates only channelDetail and the meta view, without
     * replaying; onActivityResult uses it for request code 103. A failed response, an unexpected
     * type or a destroyed fragment leaves both unchanged.
     */
    private fun refreshChannelInfo() {
        NetworkManager.getInstance().requestLiveChannels(channelId) { _, res ->
            if (isDestroyed) return@requestLiveChannels
            val response = res as? ResponseLiveChannelsID
            if (response != null && response.isSuccess) {
                channelDetail = response
                detailMetaView?.setMetaInfo(toDetailMetaData(response))
            }
        }
    }

    /**
     * Logs the tap, clears the previous channel's shopping images and stops and resets the player
     * before the request. Passing true then plays the new channel while keeping the current rows.
     */
    private fun onChannelSelected(contentId: String) {
        logContentClick(contentId)
        detailMetaView?.setHomeShoppingAdditionalInfo(null)
        contentType = ContentType.LIVE
        playerFragment?.stopPlayback()
        playerFragment?.resetPlayerUi()
        requestChannels(contentId, true)
    }

    /**
     * Loader for tab 1. If sections are already held in multiSectionDto it rebuilds from them
     * without fetching. Otherwise it puts a single LOADING row into the visible list and asks the
     * view model for sections, and the result arrives through observeViewModel.
     */
    private fun loadChannelList() {
        if (multiSectionDto != null) {
            updateRecommendList()
            return
        }
        // In landscape outside the right pane no loading row is added and the left list is left as
        // it is.
        if (isRightPane) {
            rightItems.clear()
            rightItems.add(DetailItem(ItemType.LOADING))
            adapterRight?.notifyDataSetChanged()
        } else if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {
            clearContentItems()
            leftItems.add(DetailItem(ItemType.LOADING))
            adapterLeft?.notifyDataSetChanged()
        }

        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled with the fragment. Example: channelId
            // "A", an empty genre value and programid "P" give the query channel_id=A&series_id=P,
            // because empty values are left out.
            val httpUrl = detailUrl.toHttpUrlOrNull() ?: return@launch
            val urlBuilder = httpUrl.newBuilder()

            channelDetail?.channelId?.takeIf { it.isNotEmpty() }?.let {
                urlBuilder.addQueryParameter("channel_id", it)
            }
            channelDetail?.genrevalue?.takeIf { it.isNotEmpty() }?.let {
                urlBuilder.addQueryParameter("genre_code", it)
            }
            channelDetail?.programid?.takeIf { it.isNotEmpty() }?.let {
                urlBuilder.addQueryParameter("series_id", it)
            }

            val finalUrl = urlBuilder.build().toString()

            // The second argument to fetchSections is true unless the built URL contains
            // "multiband" in any letter case.
            var url2Check = !finalUrl.contains("multiband", true)

            viewModel.fetchSections(finalUrl, url2Check)
        }
    }

    /**
     * Every UI event from this screen is sent with the DETAIL event source.
     */
    private fun logUiEvent(param: UIEventData.Builder) {
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, param)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the view, and
     * onViewCreated adds them once per view.
     */
    private fun observeViewModel() {
        // Hides the centre progress, stores the sections so loadChannelList can reuse them, and
        // builds the rows. A null value, or an exception while building, shows the empty row
        // instead.
        viewModel.sectionDto.observe(viewLifecycleOwner) { multiSectionDto ->
            layoutProgressLeftCenter?.visibility = View.GONE
            try {
                if (multiSectionDto != null) {
                    this.multiSectionDto = multiSectionDto
                    updateRecommendList()
                } else {
                    showRecommendEmpty()
                }
            } catch (e: Exception) {
                showRecommendEmpty()
                e.printStackTrace()
            }
        }

        // A true value from the view model means the section fetch found nothing, and the empty
        // row is shown.
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { error ->
            if (error == true) showRecommendEmpty()
        }
    }

    // -- UI Setup & Logic --

    private fun refreshAdapters() {
        // Resets both lists to their header rows: a META row, plus a TAB row in portrait outside
        // the right pane. Content rows are added later by the tab loaders.
        leftItems.clear()
        rightItems.clear()

        leftItems.add(DetailItem(ItemType.META))
        // If the context is already gone, the method returns with both lists empty and neither
        // adapter notified.
        if (!isRightPane && Utils.getOrientation(
                context ?: return
            ) == Configuration.ORIENTATION_PORTRAIT
        ) {
            leftItems.add(DetailItem(ItemType.TAB))
        }

        adapterLeft?.notifyDataSetChanged()
        adapterRight?.notifyDataSetChanged()
    }

    private fun startPlayback(isOnlyPlay: Boolean) {
        // Later requests (home shopping, permission, alarms, add info) use channelId, so it must
        // follow the channel being played.
        channelId = channelDetail?.channelId

        // The trailing lambda runs once the player has taken the content, and every view update
        // below waits for it.
        playerFragment?.playContentWithCallback(
            contentType, channelDetail, startPosition, quality
        ) {
            // The player can call back after the fragment has been destroyed.
            if (isDestroyed) return@playContentWithCallback

            // Cleared so the schedule views set up below do not receive the previous channel's
            // shopping data; requestShoppingInfo later supplies fresh data asynchronously.
            homeShoppingResponse = null
            // For a home-shopping channel ("y" in any letter case), the hosting BaseActivity gets
            // activityType 1 and an empty bottom area before shopping data is fetched. Any other
            // channel clears the shopping UI in the meta view, the player and the base class.
            if ("y".equals(channelDetail?.homeshopping, ignoreCase = true)) {
                (activity as? BaseActivity)?.apply {
                    activityType = 1
                    setBottomEmpty(true)
                }
                requestShoppingInfo()
            } else {
                detailMetaView?.setHomeShoppingAdditionalInfo(null)
                playerFragment?.showHomeShopping(null)
                updateHomeShopping()
            }

            // The meta is re-rendered from the response that just started playing.
            channelDetail?.let { detailMetaView?.setMetaInfo(toDetailMetaData(it)) }

            // Each schedule panel gets a callback that hides that panel when it is closed.
            liveScheduleView?.setup(
                channelDetail, homeShoppingResponse, channelDetail?.channelId, activity
            ) { liveScheduleView?.visibility = View.GONE }

            liveScheduleViewRight?.setup(
                channelDetail, homeShoppingResponse, channelDetail?.channelId, activity
            ) { liveScheduleViewRight?.visibility = View.GONE }

            // Program content is requested only when the channel has a non-empty program id; the
            // permission request always runs.
            channelDetail?.programid?.takeIf { it.isNotEmpty() }?.let { requestProgramContent(it) }
            requestPermission(ContentType.LIVE.type, channelId)

            rvLeft?.visibility = VISIBLE
            rvRight?.visibility = VISIBLE

            // On a fresh start with no saved state, if the visible list already shows channel or
            // recommend rows, the adapter is only re-notified and the callback ends here. That
            // skips view setup and the delayed load.
            if (savedState == null) {
                if (isRightPane) {
                    for (item in rightItems) {
                        if (item.type == ItemType.CHANNEL || item.type == ItemType.RECOMMEND) {
                            adapterRight?.notifyDataSetChanged()
                            return@playContentWithCallback
                        }
                    }
                } else if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                    for (item in leftItems) {
                        if (item.type == ItemType.CHANNEL || item.type == ItemType.RECOMMEND) {
                            adapterLeft?.notifyDataSetChanged()
                            return@playContentWithCallback
                        }
                    }
                }
            }

            // When isOnlyPlay is true, as after picking a channel from the list, the current
            // filter views, adapters and rows are kept.
            if (!isOnlyPlay) {
                context?.let {
                    setupFilterViews(it)
                    setupRecyclerViews(it)
                }
            }

            if (!isOnlyPlay) {
                // Example: two responses within 100 ms both reach this point; removing pending
                // posts first means only the second load runs. The null token clears every message
                // on this handler, not only earlier loads.
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({
                    if (isDestroyed) return@postDelayed
                    if (currentTab == 0) loadRecommendations() else loadChannelList()
                }, 100)
            }
        }
    }

    /**
     * Stores a successful response and then checks the viewer's age. Example: targetage "19"
     * parses to 19 and goes through the adult checks, while a null or non-numeric value parses to
     * 0 and plays directly. With restrict setting "L", checkAdultAndPlay runs only when the
     * manager says the popup is due, and playback starts directly otherwise; every other setting,
     * "N" included, goes to showPlayDialog.
     */
    private fun handleChannelResponse(
        response: ResponseLiveChannelsID,
        loadRecommendOnSuccess: Boolean
    ) {
        if (response.isSuccess) {
            this.channelDetail = response

            if ((response.targetage?.toIntOrNull() ?: 0) >= 18) {
                when (AdultRestrictManager.getInstance().getRestrictSetting()) {
                    "L" -> {
                        if (AdultRestrictManager.getInstance().shouldShowPopUp()) {
                            checkAdultAndPlay()
                        } else {
                            startPlayback(loadRecommendOnSuccess)
                        }
                    }
                    "N" -> {
                        showPlayDialog()
                    }
                    else -> showPlayDialog()
                }
            } else {
                startPlayback(loadRecommendOnSuccess)
            }
        } else {
            // Result code 999 shows the network-failure dialog, whose action reopens the live
            // content for channelId and finishes this activity; any other failure shows the
            // standard error dialog.
            if (response.resultCode == 999) {
                NetworkFailDialog.show(activity, false) {
                    MoveActivityUtils.openContent(
                        activity, ContentType.LIVE.type, channelId
                    )
                    activity?.finish()
                }
            } else Errors.showErrorDialog(context, response, true)
        }
    }

    /**
     * In the right pane the list is replaced by one empty row. On the left the empty row is
     * appended to whatever rows are already there. adapterLeft.refresh runs in both cases.
     */
    private fun showRecommendEmpty() {
        if (isRightPane) {
            rightItems.clear()
            rightItems.add(DetailItem(ItemType.RECOMMEND_EMPTY).apply { data = null })
            adapterRight?.notifyDataSetChanged()
        } else leftItems.add(DetailItem(ItemType.RECOMMEND_EMPTY).apply { data = null })
        adapterLeft?.refresh()
    }

    /**
     * Builds the live meta view and routes its listener events. Callbacks with empty bodies do
     * nothing on this screen, and isHdrSupported always returns false.
     */
    private fun setupMetaView(context: Context) {
        detailMetaView =
            DetailMetaView(context, ContentType.LIVE, object : DetailMetaView.DetailMetaListener {
                override fun onActionClick(pageID: String) {
                    onButtonAction(pageID)
                }

                override fun onShareClick() {
                    refreshPlayer()
                }

                // Streaming is toggled only on a QuaraniaPlayer that is not buffering; otherwise a
                // "now playing" toast is shown. The play click is logged in both cases.
                override fun onStreamClick() {
                    val player = playerFragment?.player
                    if (player is QuaraniaPlayer && !player.isBuffering()) {
                        playerFragment?.onClickStreamingPlay()
                    } else {
                        Toast.makeText(
                            PooqApplication.getInstance(), getString(
                                R.string.now_playing
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                    logPlayClick()
                }

                // Opens the schedule of the visible side only when it is not already showing; in
                // the right pane it also hides the right shopping page. The click is logged either
                // way.
                override fun onScheduleClick() {
                    if (isRightPane) {
                        if (liveScheduleViewRight?.visibility != VISIBLE) {
                            liveScheduleViewRight?.show()
                            layoutHomeShoppingProductDetailRight?.visibility = View.GONE
                        }
                    } else {
                        if (liveScheduleView?.visibility != VISIBLE) {
                            liveScheduleView?.show()
                        }
                    }
                    logScheduleClick()
                }

                // Adds a shopping web page as a child fragment, with an ItemWebUrl that has an
                // empty title and the clicked URL, plus the current shopping response, as
                // Serializable arguments. It goes into the container of the visible side, and in
                // the right pane the schedule is hidden.
                override fun onHomeShoppingDetailClick(leftUrl: String) {
                    val collectionFragment: Fragment = ShoppingWebFragment.newInstance()
                    val itemWebUrl = ItemWebUrl("", leftUrl)
                    val bundle = Bundle()
                    bundle.putSerializable("ItemWebUrl", itemWebUrl)
                    bundle.putSerializable("data", homeShoppingResponse)
                    collectionFragment.setArguments(bundle)
                    if (isRightPane) {
                        FragmentTransactions.addFragment(
                            childFragmentManager,
                            collectionFragment,
                            R.id.layout_homeshopping_product_detail_right,
                            ShoppingWebFragment::class.java.simpleName
                        )
                        layoutHomeShoppingProductDetailRight?.visibility = View.VISIBLE
                        liveScheduleViewRight?.hide()
                    } else {
                        FragmentTransactions.addFragment(
                            childFragmentManager,
                            collectionFragment,
                            R.id.layout_homeshopping_product_detail,
                            ShoppingWebFragment::class.java.simpleName
                        )
                        layoutHomeShoppingProductDetail?.visibility = View.VISIBLE
                    }
                }

                override fun onGroupClick() {}
                override fun onEventClick(eventInfo: ResponsePlayerDetailEvent?) {}
                override fun onNoticeItemClick(noticeDetail: ResponseContentNotices.ResponsePlayerNoticeDetail?) {}
                // Opens the notice page for the given message id, but only while the fragment is
                // attached to an activity.
                override fun onPermissionNoticeClick(messageId: String) {
                    activity?.let {
                        MoveActivityUtils.openNotice(
                            it, messageId
                        )
                    }
                }

                override fun onMoreInfoClick() {}
                // Guards run in order: login, then the Quarania-on mode, then isLoading, which drops
                // taps while a request is pending. The click is logged when the request is sent,
                // not when it succeeds.
                override fun onFavorChanged(zzimButton: DetailButton) {
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        if (application.isQuaraniaOn) {
                            Toast.makeText(
                                PooqApplication.getInstance(),
                                getString(R.string.not_support_wavveon),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (zzimButton.isLoading) {
                            return
                        }

                        // The current state comes from channelDetail.zzim: "y" in any letter case
                        // deletes, and any other value registers. The channel id is uppercased
                        // with the default locale for both requests.
                        if ("y".equals(channelDetail?.zzim, ignoreCase = true)) {
                            // Zzim delete
                            zzimButton.showLoading()
                            NetworkManager.getInstance().requestZzimDelete(
                                "live",
                                channelDetail?.channelId?.uppercase(Locale.getDefault()),
                                "n"
                            ) { _, res ->
                                zzimButton.showButton()
                                // The button leaves its loading state before the result is read,
                                // so it is usable again even after a failure.
                                val response = res as? ResponseBase
                                if (response != null && response.isSuccess) {
                                    channelDetail?.zzim = "n"
                                } else {
                                    Errors.showErrorDialog(activity, response, false)
                                }
                            }
                            // Logged as off when the delete request is sent, not when it succeeds.
                            logZzimClick(false)
                        } else {
                            // Zzim reg
                            zzimButton.showLoading()
                            NetworkManager.getInstance().requestZzimReg(
                                channelDetail?.channelId?.uppercase(Locale.getDefault()),
                                "live",
                                "n"
                            ) { _, res ->
                                val response = res as? ResponseZzimReg
                                zzimButton.showButton()

                                if (response != null && response.isSuccess) {
                                    channelDetail?.zzim = "y"
                                    zzimButton.setActive()
                                    Toast.makeText(
                                        PooqApplication.getInstance(),
                                        getString(R.string.live_zzim_reg_completion),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Errors.showErrorDialog(activity, response, false)
                                }
                            }
                            logZzimClick(true)
                        }
                    } else {
                        // A signed-out user is sent to login with request code 101, after which
                        // onActivityResult reopens this channel.
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.action = DeepLinkHandler.INTENT_ACTION_START
                        startActivityForResult(intent, 101)
                    }
                }

                // Opens the program page only when the channel has a non-empty program id, and
                // logs the click only then.
                override fun onWatchVodClick() {
                    if (!TextUtils.isEmpty(channelDetail?.programid)) {
                        MoveActivityUtils.openContent(
                            activity, "program", channelDetail?.programid
                        )
                        logContentDetailClick()
                    }
                }

                override fun onDownloadClick() {}
                override fun onOriginalMovieClick() {}
                // Asks for confirmation first; only a dialog result of 11 sends the delete for
                // this channel and the item's start time.
                override fun onAlarmOn(item: ResponseChannelsID.Item, button: DetailReservationButton) {
                    Utils.showConfirmDialog(
                        activity,
                        getString(R.string.str_guide),
                        getString(R.string.str_alarm_cancle),
                        getString(R.string.str_ok),
                        getString(R.string.str_cancel),
                        dialogHelper
                    ) { _, which ->
                        if (which == 11) {
                            button.showLoading()
                            NetworkManager.getInstance().requestAlarmDelete(
                                "live", channelId, item.starttime
                            ) { _, res ->
                                if (isDestroyed) return@requestAlarmDelete
                                button.showNormalState()
                                val response = res as? ResponseAlarmDelete

                                // On success the meta's reservation mark, the item's alarm flag
                                // and the logged state all switch to off.
                                if (response != null && response.isSuccess) {
                                    detailMetaView?.setProgramReservationStatus(false)
                                    Toast.makeText(
                                        PooqApplication.getInstance(),
                                        getString(R.string.alarm_reservation_delete_completion),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    item.alarm = "n"
                                    logAlarmClick(false)
                                } else {
                                    Errors.showErrorDialog(context, response, false)
                                }
                            }
                        }
                    }
                }

                // A signed-in user registers an alarm for the item's program, with the id
                // uppercased, at its start time; a signed-out user is sent to login with code 101
                // instead.
                override fun onAlarmOff(item: ResponseChannelsID.Item, button: DetailReservationButton) {
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        button.showLoading()
                        NetworkManager.getInstance().requestAlarmReg(
                            "live",
                            channelId,
                            item.programid.uppercase(Locale.getDefault()),
                            item.starttime
                        ) { _, res ->
                            if (isDestroyed) return@requestAlarmReg
                            button.showNormalState()
                            val response = res as? ResponseAlarmReg
                            // On success the meta mark, the item's alarm flag and the logged state
                            // switch to on; a failure shows an error dialog and changes nothing.
                            if (response != null && response.isSuccess) {
                                detailMetaView?.setProgramReservationStatus(true)
                                item.alarm = "y"
                                Toast.makeText(
                                    PooqApplication.getInstance(),
                                    getString(R.string.alarm_reservation_reg_completion),
                                    Toast.LENGTH_SHORT
                                ).show()
                                logAlarmClick(true)
                            } else {
                                Errors.showErrorDialog(context, response, false)
                            }
                        }
                    } else {
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.action = DeepLinkHandler.INTENT_ACTION_START
                        startActivityForResult(intent, 101)
                    }
                }

                override fun onGenreSelected(channelId: Int) {}
                override fun isHdrSupported(): Boolean = false
            })
        // The chat entry of the live meta (gone on the other details) opens the channel's talk over
        // the player, its requests carrying the signed-in user's credential (none for a signed-out person).
        detailMetaView?.findViewById<LiveChatEntryView>(R.id.layout_live_chat_entry)?.apply {
            visibility = View.VISIBLE
            setOnChatClickListener {
                InitialQuaraniaChatApiConfigUseCase().execute(
                    headers = AuthInfoStorage.getCredential()?.let { mapOf(APIConstants.QUARANIA_CREDENTIAL to it) }.orEmpty()
                )
                chatViewModel.showChat()
            }
        }
    }

    /**
     * The player's chat view shows the talk of the channel on screen while the chat is open.
     */
    private fun setupChatView(view: View) {
        view.findViewById<ComposeView>(R.id.player_chat_compose_view)?.setContent {
            val chatVisible by chatViewModel.chatVisible.collectAsState()
            // talkId is read while composing. channelDetail is a plain field, not Compose state,
            // so a new channel reaches the chat screen only when a change in chatVisible causes
            // recomposition.
            val talkId = channelDetail?.channelId
            if (chatVisible && talkId != null) {
                ChatScreen(
                    talkId = talkId,
                    type = chatViewModel.getChatDomainType(),
                    onCloseChat = chatViewModel::hideChat,
                    // The dialogs' sign-in, sign-up and purchase buttons open the app's pages (login hands its result back, to the player alone, which reopens this channel once).
                    onDialogAction = { action ->
                        when (action) {
                            ChatDialogAction.Login -> playerFragment?.startActivityForResult(Intent(context, LoginActivity::class.java).putExtra("handleAfterLogin", true), 101)
                            ChatDialogAction.Join -> MoveActivityUtils.moveToJoin(activity, 100)
                            ChatDialogAction.Purchase -> MoveActivityUtils.openProductList(activity, getString(R.string.purchase_title),
                                channelDetail?.cpid, channelDetail?.programid, talkId, talkId, ContentType.LIVE.type, "n")
                            else -> Unit
                        }
                    },
                    externalEventSender = remember { MutableSharedFlow<ChatExternalEvent>() },
                )
            }
        }
    }

    /**
     * Configures a presenter for playerFragment with the LIVE type. Quality is set only when it is
     * non-empty, and a pause time only when startPosition is 0 or more. The presenter object is
     * not kept by this class.
     */
    private fun setupPlayerPresenter() {
        BasePlayerPresenter(playerFragment).apply {
            setContentType(ContentType.LIVE)
            if (!TextUtils.isEmpty(quality)) setPlayQuality(quality)
            if (startPosition > -1L) setPauseTime(startPosition)
        }
    }

    /**
     * Creates both adapters over the inherited lists, then grid managers whose span lookups give
     * view type 103 one column and every other type the full width. Example on a phone: spanCount
     * is 2, so two type-103 rows sit side by side, while a META row fills its own line. It ends
     * with refreshAdapters, so both lists start from their header rows.
     */
    private fun setupRecyclerViews(context: Context) {
        adapterLeft = LiveDetailAdapter(
            context,
            this,
            leftItems,
            detailMetaView,
            tabLeft,
            filterLeft,
            channelClickListener,
            multiSectionListener
        )
        // setLayout is given the left layout holder; the right adapter below gets the right one.
        adapterLeft!!.setLayout(layoutDetailLeft)

        adapterRight = LiveDetailAdapter(
            context,
            this,
            rightItems,
            detailMetaView,
            tabLeft,
            filterLeft,
            channelClickListener,
            multiSectionListener
        )
        adapterRight!!.setLayout(layoutDetailRight)

        // Span Lookup
        spanCount = if (AppFlags.isTablet) 3 else 2
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int =
                if (adapterLeft?.getItemViewType(pos) == 103) 1 else spanCount
        }

        rvLeft?.apply {
            layoutManager = GridLayoutManager(context, spanCount).apply { spanSizeLookup = lookup }
            // Tells RecyclerView that adapter changes do not alter its own size, so it skips
            // re-measuring itself on each notify.
            setHasFixedSize(true)
            adapter = adapterLeft

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 스크롤이 멈추었을 때(IDLE)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // After scrolling stops, visible cells are refreshed only on tab 1.
                        if (currentTab == 1) {
                            refreshVisibleCells()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with dy 450, which is above scrollThreshold, a fast drag skips
                    // refreshVisibleCells until the state becomes idle, while a step with dy 120
                    // refreshes immediately.
                    scrollDistance = abs(dy)

                    // 스크롤 변화량이 허용치 이하이거나 스크롤이 멈춘 시점에 refreshVisibleCells 호출
                    if (abs(dy) <= scrollThreshold || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleCells()
                    }

                    // 스크롤 위치에 따른 가짜 탭/필터 레이아웃 가시성 처리
                    if (Utils.getOrientation(requireContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        // The fake tab and filter bar appears once the list offset passes the meta
                        // height minus the player height. Example: meta 900 px and player 600 px
                        // give 300, so an offset of 301 shows the bar. If neither the player dummy
                        // nor the player view exists, the listener returns before calling super.
                        val verticalOffset = rvLeft?.computeVerticalScrollOffset() ?: 0
                        val playerView = detailMetaView?.layoutPlayerDummy ?: playerFragment?.player
                        ?: return
                        val playerHeight = playerView.height
                        val thresholdOffset = detailMetaView?.let { it.height - playerHeight } ?: 0

                        if (verticalOffset > thresholdOffset) {
                            layoutFakeTabFilter?.visibility = VISIBLE
                        } else {
                            val layoutManager = rvLeft?.layoutManager
                            // GridLayoutManager extends LinearLayoutManager, so the grid set above
                            // takes the else branch; any other manager just hides the bar.
                            if (layoutManager !is LinearLayoutManager) {
                                layoutFakeTabFilter?.visibility = View.GONE
                            } else if (layoutManager != null) {
                                val firstVisible =
                                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                val lastVisible =
                                    layoutManager.findLastVisibleItemPosition()
                                // Positions whose holders are not laid out give a null type, which
                                // matches none of the checks, so the bar is shown.
                                val firstType =
                                    rvLeft?.findViewHolderForAdapterPosition(firstVisible)?.itemViewType
                                val lastType =
                                    rvLeft?.findViewHolderForAdapterPosition(lastVisible)?.itemViewType

                                // 탭, 새로고침, 추천 아이템이 보일 때는 가짜 탭 숨김
                                if (firstType == 100 ||
                                    lastType == 101 ||
                                    lastType == 102
                                ) {
                                    layoutFakeTabFilter?.visibility = View.GONE
                                } else {
                                    layoutFakeTabFilter?.visibility = VISIBLE
                                }
                            }
                        }
                    } else {
                        layoutFakeTabFilter?.visibility = View.GONE
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            // RecyclerView 자체 Fling 가로채기
            onFlingListener = object : RecyclerView.OnFlingListener() {
                // On tab 1, any fling faster than 13000 px/s is restarted at 13000 in the same
                // direction. Example: velocityY -20000 gives sign -1 times 13000, which is -13000.
                // The restarted fling reaches this listener again at 13000, which is not above the
                // cap, so it returns false and runs normally. On tab 0 flings are never capped.
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    if (currentTab == 1) {
                        val maxFlingVelocity = 13000
                        if (abs(velocityY.toDouble()) > maxFlingVelocity) {
                            rvLeft?.fling(
                                velocityX,
                                sign(velocityY.toDouble()).toInt() * maxFlingVelocity
                            )
                            return true // 터치 이벤트 소모 (속도 제한 적용 후 여기선 종료)
                        }
                    }
                    return false // 기본 속도 유지
                }
            }
        }

        // Same span rule for the right list, keyed on the right adapter's view types.
        val lookupR = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int =
                if (adapterRight?.getItemViewType(pos) == 103) 1 else spanCount
        }

        rvRight?.apply {
            layoutManager = GridLayoutManager(context, spanCount).apply { spanSizeLookup = lookupR }
            setHasFixedSize(true)
            adapter = adapterRight
        }

        refreshAdapters()
    }

    /**
     * Removes only the LOADING rows from both lists and notifies both adapters, leaving the
     * headers and other rows in place.
     */
    private fun removeLoadingItems() {
        leftItems.removeAll { it.type == ItemType.LOADING }
        adapterLeft?.notifyDataSetChanged()

        rightItems.removeAll { it.type == ItemType.LOADING }
        adapterRight?.notifyDataSetChanged()
    }

    /**
     * Works only on tab 1, so sections arriving after a switch to tab 0 change nothing. The right
     * pane replaces its list. In portrait the left list is cut back to its headers, and in
     * landscape the new rows are appended to what is there. Each section becomes one RECOMMEND
     * row, or a single RECOMMEND_EMPTY row when there are none, and the right pane hides its
     * filter bar.
     */
    private fun updateRecommendList() {
        if (currentTab == 1) {
            if (!isRightPane && Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                clearContentItems()
            }

            val targetList = if (isRightPane) {
                rightItems.clear()
                rightItems
            } else {
                leftItems
            }

            if (multiSectionDto?.multiSectionList.isNullOrEmpty()) {
                targetList.add(DetailItem(ItemType.RECOMMEND_EMPTY).apply { data = null })
            } else {
                multiSectionDto?.multiSectionList?.forEach {
                    targetList.add(DetailItem(ItemType.RECOMMEND).apply { data = it })
                }
            }

            if (isRightPane) {
                adapterRight?.notifyDataSetChanged()
                layoutFilter?.visibility = View.GONE
            } else {
                adapterLeft?.refresh()
            }
        }
    }

    private fun clearContentItems() {
        // Keeps only the META and TAB header rows so content rows can be rebuilt beneath them.
        leftItems.removeAll { it.type != ItemType.META && it.type != ItemType.TAB }
    }

    /**
     * All three filter views share one behaviour: a filter tap opens the genre dialog, and refresh
     * reloads the tab 0 list. layoutFilter is emptied first so repeated setups do not stack views.
     */
    private fun setupFilterViews(context: Context) {
        layoutFilter?.removeAllViews()
        filterLeft = LiveDetailFiltertView(
            context,
            object : LiveDetailFiltertView.OnFilterListener {
                override fun onFilterClick() = showGenreFilter()
                override fun onRefresh() = loadRecommendations()
            })
        filterRight = LiveDetailFiltertView(
            context,
            object : LiveDetailFiltertView.OnFilterListener {
                override fun onFilterClick() = showGenreFilter()
                override fun onRefresh() = loadRecommendations()
            })
        layoutFilter?.addView(filterRight)
        filterFake = LiveDetailFiltertView(
            context, object : LiveDetailFiltertView.OnFilterListener {
                override fun onFilterClick() = showGenreFilter()
                override fun onRefresh() = loadRecommendations()
            })
        layoutFakeFilter?.addView(filterFake)
    }

    private fun setupTabViews(context: Context) {
        // Index 0 is the channel tab and index 1 the recommend tab, matching the loads chosen in
        // selectTab. layoutTab is emptied before tabRight is added.
        val tabs = arrayOf(
            getString(R.string.tab_channel),
            getString(R.string.tab_recommend)
        )
        layoutTab?.removeAllViews()
        tabLeft = DetailTabView(context) { selectTab(it) }.apply { setTabs(tabs) }
        tabRight = DetailTabView(context) { selectTab(it) }.apply { setTabs(tabs) }
        layoutTab?.addView(tabRight)
        tabFake = DetailTabView(context) { selectTab(it) }.apply { setTabs(tabs) }
        layoutFakeTab?.addView(tabFake)
    }

    /**
     * Loader for tab 0. It shows a LOADING row on the visible side, requests the live channel list
     * for genreCode with the range 0 to 999, and builds rows when the LiveData emits.
     */
    private fun loadRecommendations() {

        if (isRightPane) {
            rightItems.clear()
            rightItems.add(DetailItem(ItemType.LOADING))
            adapterRight?.notifyDataSetChanged()
        } else if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {
            clearContentItems()
            leftItems.add(DetailItem(ItemType.LOADING))
            adapterLeft?.notifyDataSetChanged()
        }
        val data = DetailRepository.getInstance().requestLiveRecommendChannelList(
            RestfulService.provideApiService(true, true), genreCode, 0, 999
        )

        // Each call requests and observes a new LiveData bound to viewLifecycleOwner. On emission
        // the right pane is cleared entirely, and in portrait the left list loses only its loading
        // row.
        data.observe(viewLifecycleOwner) { response ->
            if (isRightPane) {
                rightItems.clear()
                adapterRight?.notifyDataSetChanged()
            } else if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                removeLoadingItems()
            }
            try {
                listData = response.result as ListJsonDto
                // listData is updated first, so the genre dialog sees the latest filters even when
                // the result arrives after the user moved to tab 1 and the rows are dropped.
                if (currentTab != 0) return@observe

                // Filters are applied only when at least one filter group exists, and the same
                // selection is pushed to all three filter views.
                listData?.filter?.filterlist?.let {
                    if (it.isNotEmpty()) {
                        selectedFilter =
                            selectedFilter ?: it[0]?.filterItemList?.firstOrNull()
                        filterLeft?.setFilter(listData?.filter)
                        filterRight?.setFilter(listData?.filter)
                        filterFake?.setFilter(listData?.filter)

                        selectedFilter?.let { filter ->
                            filterLeft?.setCurrentSelectedFilter(filter)
                            filterRight?.setCurrentSelectedFilter(filter)
                            filterFake?.setCurrentSelectedFilter(filter)
                        }
                    }
                }

                listData?.cellToplist?.celllist?.let { list ->
                    if (list.isNotEmpty()) {
                        // Rows go to the right list in the right pane, or in landscape on a
                        // tablet. A REFRESH row leads the list only in portrait.
                        if (isRightPane || (AppFlags.isTablet && Utils.getOrientation(
                                requireActivity()
                            ) == Configuration.ORIENTATION_LANDSCAPE)
                        ) {
                            rightItems.clear()
                            if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) rightItems.add(
                                DetailItem(ItemType.REFRESH)
                            )
                            list.forEach { cell ->
                                val item =
                                    DetailItem(ItemType.CHANNEL).apply { setData(cell) }
                                // Example: a cell whose navigation URL carries channelid=X1 while
                                // channelDetail.channelId is "X1" is shown expanded. The query
                                // name is looked up as "channelid" in lowercase.
                                cell.onNavigationEvent?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                    val id = Uri.parse(url)
                                        .getQueryParameter("channelId".lowercase(Locale.getDefault()))
                                    if (id == channelDetail?.channelId) item.isExpanded = true
                                }
                                rightItems.add(item)
                            }
                            adapterRight?.notifyDataSetChanged()
                            layoutFilter?.visibility = View.VISIBLE
                        } else {
                            if (Utils.getOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) leftItems.add(
                                DetailItem(ItemType.REFRESH)
                            )
                            list.forEach { cell ->
                                val item =
                                    DetailItem(ItemType.CHANNEL).apply { setData(cell) }
                                cell.onNavigationEvent?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                    val id = Uri.parse(url)
                                        .getQueryParameter("channelId".lowercase(Locale.getDefault()))
                                    if (id == channelDetail?.channelId) item.isExpanded = true
                                }
                                leftItems.add(item)
                            }
                            adapterLeft?.refresh()
                        }
                    }
                }
            } catch (e: Exception) {
                // Cast or parse errors are only printed, and the list stays as it was cleared
                // above.
                e.printStackTrace()
            }
        }
    }

    // -- Helpers & Logic --
    private fun selectTab(index: Int) {
        // All three tab views get the index before loading, so they never disagree. Index 0 loads
        // the live list, index 1 loads sections, and any other index loads nothing; the fake
        // filter bar shows only on tab 0.
        tabLeft?.selectTab(index)
        tabRight?.selectTab(index)
        tabFake?.selectTab(index)
        currentTab = index
        if (index == 0) loadRecommendations() else if (index == 1) loadChannelList()
        filterFake?.visibility = if (index == 0) View.VISIBLE else View.GONE
    }

    private fun showGenreFilter() {
        // The dialog opens only when a filter is selected and a first filter group exists;
        // otherwise it is built but never shown.
        if (activity == null) return
        genreDialog = LiveGenreFilterDialog().apply {
            selectedFilter?.let { filter ->
                listData?.filter?.filterlist?.getOrNull(0)?.filterItemList?.let { list ->
                    setFilterData(filter, list) { item ->
                        selectedFilter = item
                        // The pick is logged before it is parsed, so picks that fail to parse are
                        // logged as well.
                        logGenreFilter(item.title, item.apiParameters)

                        try {
                            // Example: "genre=drama&sort=new" is split on "&", and its first pair
                            // "genre=drama" sets genreCode to "drama", updates the filter views
                            // and reloads once. A pair with no value, such as "genre=", is
                            // skipped. If no pair has a value, genreCode stays the same and
                            // nothing reloads, although selectedFilter has already changed.
                            val params = item.apiParameters.split("&".toRegex())
                                .filter { it.isNotEmpty() }
                            for (p in params) {
                                if (TextUtils.isEmpty(p)) continue
                                val parts =
                                    p.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                if (parts.size > 1) {
                                    genreCode = parts[1]
                                    filterLeft?.setCurrentSelectedFilter(item)
                                    filterRight?.setCurrentSelectedFilter(item)
                                    filterFake?.setCurrentSelectedFilter(item)
                                    loadRecommendations()
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The dialog closes after every pick, whether or not a parameter was
                        // parsed.
                        genreDialog?.dismissAllowingStateLoss()
                    }
                    show(
                        this@LiveDetailFragment.childFragmentManager,
                        LiveGenreFilterDialog::class.java.simpleName
                    )
                }
            }
        }
    }

    /**
     * The password dialog appears only when Quarania-on mode is off and the user is adult-verified;
     * otherwise the play dialog is shown. Closing it finishes the activity. OK saves the popup
     * time and reopens the content instead of playing here.
     */
    private fun checkAdultAndPlay() {
        if (!UserSessionManager.getInstance()
                .isQuaraniaOn() && AdultRestrictManager.getInstance().isAdultVerified()
        ) {
            AdultPasswordDialog(
                requireActivity(), false, "", object : AdultPasswordDialog.OnPasswordListener {
                    override fun onClose() {
                        requireActivity().finish()
                    }

                    override fun onClickOk() {
                        AdultRestrictManager.getInstance().savePopUpTime()

                        MoveActivityUtils.openContent(
                            requireActivity(), ContentType.LIVE.type, channelDetail?.channelId
                        )

                    }
                }).show(childFragmentManager, "AdultPasswordDialog")
        } else {
            showPlayDialog()
        }
    }

    /**
     * onPlay runs full setup. onFinish closes the activity unless Quarania-on mode is on and the user
     * is adult-verified.
     */
    private fun showPlayDialog() {
        Utils.checkAdultAndPlay(activity, false, object : Utils.PlaybackAuthListener {
            // An empty body: playback starts only through onPlay.
            override fun onAuthConfirmed() {
            }

            override fun onFinish() {
                if (!UserSessionManager.getInstance()
                        .isQuaraniaOn() || !AdultRestrictManager.getInstance().isAdultVerified()
                ) activity?.finish()
            }

            override fun onPlay() {
                // Passes false, so playback from this dialog also rebuilds the views and loads the
                // current tab.
                startPlayback(false)
            }
        })
    }

    /**
     * Applied when the player reports a channel change. The title joins the channel name and the
     * title, unescaping angle brackets only in the title; example: name "News" and title "Morning"
     * give "News Morning", and the title alone is used when the name is empty.
     */
    private fun updateDetail(updatedDetail: ResponseLiveChannelsID) {
        channelDetail = updatedDetail
        detailMetaView?.setMetaInfo(
            toDetailMetaData(
                updatedDetail
            )
        )
        val title =
            if (!TextUtils.isEmpty(updatedDetail.channelName)) "${updatedDetail.channelName} ${Utils.unescapeAngleBrackets(updatedDetail.title)}" else updatedDetail.title
        playerFragment?.controllerView?.setTitle(title)
    }

    private fun logShareClick(sharePath: String) {
        // Example: "kakao" logs an SNS share with share_type "kakao", and "copylink" logs a copy
        // with share_type "copy". Any other path sends the event with no action item.
        val activity = UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
            .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
            .addRequiredActionParam(
                "id", channelDetail?.channelId
            ).addRequiredActionParam(
                "type", contentType?.type
            )
        when (sharePath) {
            "facebook" -> activity.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE)
                .addOptionalActionParam(
                    "share_type", sharePath
                )

            "kakao" -> activity.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE)
                .addOptionalActionParam(
                    "share_type", sharePath
                )

            "twitter" -> activity.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE)
                .addOptionalActionParam(
                    "share_type", sharePath
                )

            "copylink" -> activity.actionItem(UiEventAction.ACTION_ITEM_COPY)
                .addOptionalActionParam(
                    "share_type", "copy"
                )
        }
        logUiEvent(activity)
    }

    private fun logGenreFilter(text: String, param: String?) {
        // Logs only when the parameter splits on "=" into exactly two parts. Example:
        // "genre=drama" logs genre "drama", while "genre=drama&sort=new" splits into three parts
        // and logs nothing.
        if (param != null) {
            val values = param.split("=").toTypedArray()
            if (values.size == 2) {
                val data = values[1]
                logUiEvent(
                    UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                        .actionType(UiEventType.ACTION_TYPE_FILTER_BY)
                        .actionItem(UiEventAction.ACTION_ITEM_GENRE)
                        .addRequiredActionParam(
                            "id", channelDetail?.channelId
                        )
                        .addRequiredActionParam(
                            "type", contentType?.type
                        )
                        .addOptionalActionParam(
                            "genre", data
                        )
                        .addOptionalActionParam(
                            "value", text
                        )
                )
            }
        }
    }

    /**
     * The action parameters describe the channel being shown, and the landing parameters describe
     * the picked contentId; both carry the current contentType.
     */
    private fun logContentClick(contentId: String?) {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_LIST)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .landing(LandingPage.LANDING_CONTENT_DETAIL)
                .addOptionalLandingParam("id", contentId)
                .addOptionalLandingParam(
                    "type", contentType?.type
                )
        )
    }

    /**
     * Logged on every stream click, whether the player toggled streaming or showed the now-playing
     * toast.
     */
    private fun logPlayClick() {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_PLAY)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .landing(LandingPage.LANDING_EVENT_HALF_PLAYER)
        )
    }

    /**
     * The landing points at the channel's program as a VOD item.
     */
    private fun logContentDetailClick() {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CONTENT)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .landing(LandingPage.LANDING_CONTENT_DETAIL)
                .addOptionalLandingParam(
                    "id", channelDetail?.programid
                )
                .addOptionalLandingParam(
                    "type", "vod"
                )
        )
    }

    /**
     * status is "on" for a registration and "off" for a delete, sent when the request goes out.
     */
    private fun logZzimClick(isSelected: Boolean) {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CONTENT_ZZIM)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .addOptionalActionParam(
                    "status", if (isSelected) "on" else "off"
                )
        )
    }

    /**
     * status follows the result: "on" after a successful registration and "off" after a successful
     * delete.
     */
    private fun logAlarmClick(isSelected: Boolean) {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_ALARM)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .addOptionalActionParam(
                    "status", if (isSelected) "on" else "off"
                )
        )

    }

    /**
     * Sent on every schedule click, including when the schedule was already showing.
     */
    private fun logScheduleClick() {
        logUiEvent(
            UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_SCHEDULE)
                .addRequiredActionParam(
                    "id", channelDetail?.channelId
                )
                .addRequiredActionParam(
                    "type", contentType?.type
                )
                .landing(LandingPage.LANDING_EVENT_SCHEDULE_LIST)
        )
    }

    /**
     * Feeds the response into ContentDetailInfo's setters. The premium flag comes from
     * isQuaraniaOn, free is set only for home-shopping channels, and the time range only when both
     * start and end times are set. Example: "10:00" and "11:00" give "10:00 ~ 11:00". The zzim
     * flag goes into setHd.
     */
    private fun toDetailMetaData(d: ResponseLiveChannelsID) = ContentDetailInfo().apply {
        setPremium(application.isQuaraniaOn)
        setContentType(ContentType.LIVE)
        setTitle(d.channelId)
        setSubtitle(d.targetage)
        if ("y".equals(d.homeshopping, ignoreCase = true)) setFree(true)
        setReleaseYear(
            Utils.unescapeAngleBrackets(
                if (!TextUtils.isEmpty(d.channelName)) "${d.channelName} ${d.title}" else d.title
            )
        )
        if (!TextUtils.isEmpty(d.starttime) && !TextUtils.isEmpty(d.endtime)) setRating("${d.starttime} ~ ${d.endtime}")
        setHd("y".equals(d.zzim, ignoreCase = true))
        setChannel(d.liveepgschannellist)
    }

    /**
     * First link of a chain. On success it stores the response, pushes it to the base class, the
     * player and both schedule panels, and then requests additional info. A failure or a late
     * response does nothing.
     */
    private fun requestShoppingInfo() {
        NetworkManager.getInstance().requestHomeShopping(channelId) { _, res ->
            if (isDestroyed) return@requestHomeShopping
            val response = res as? ResponseHomeShopping
            if (response == null || !response.isSuccess) return@requestHomeShopping
            homeShoppingResponse = response
            updateHomeShopping()
            playerFragment?.showHomeShopping(homeShoppingResponse)
            liveScheduleView?.updateHomeShopping(homeShoppingResponse)
            liveScheduleViewRight?.updateHomeShopping(homeShoppingResponse)
            requestAdditionalInfo()
        }
    }

    private fun requestAdditionalInfo() {
        NetworkManager.getInstance().requestAddInfo(channelId) { _, res ->
            val result = res as? ResponseAddinfo
            if (result == null || !result.isSuccess) return@requestAddInfo
            // The meta view's shopping images are set only when the image list is non-empty.
            if (result.imageList != null && result.imageList.size > 0) detailMetaView?.setHomeShoppingAdditionalInfo(
                (res as ResponseAddinfo).imageList
            )
        }
    }

    /**
     * When entering picture-in-picture, closes the player activity, hides the schedules and
     * shopping containers, and dismisses the genre dialog, helper dialogs and every DialogFragment
     * in the activity. The child back stack is popped only when state is not yet saved, because
     * popping after that throws IllegalStateException.
     */
    override fun onPipModeEntered() {
        super.onPipModeEntered()
        playerFragment?.closePlayerActivity()
        liveScheduleView?.hide()
        liveScheduleViewRight?.hide()
        if (!childFragmentManager.isStateSaved) {
            childFragmentManager.popBackStack()
        }
        layoutHomeShoppingProductDetail?.visibility = View.GONE
        layoutHomeShoppingProductDetailRight?.visibility = View.GONE
        genreDialog?.dismissAllowingStateLoss()
        dialogHelper.clearAllDialog()

        for (fragment in requireActivity().supportFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Stops playback, then shares a 175 by 98 dp thumbnail (converted to pixels) together with a
     * title and a link. The title is "name title", or just the title when the name is empty. The
     * link is built from the current domain type's prefix and the channel id.
     */
    fun shareContent(shareType: String) {
        playerFragment?.stopPlayback()
        val width = Utils.dpToPx(context, 175f)
        val height = Utils.dpToPx(context, 98f)
        val contentTitle = StringBuffer()
        if (!TextUtils.isEmpty(channelDetail?.channelName)) {
            contentTitle.append(channelDetail?.channelName)
            contentTitle.append(" ")
        }
        val buffer = contentTitle.append(channelDetail?.title)
        val url =
            "https://" + GetCurrentDomainTypeUseCase().execute().urlPrefix + "m.streaming.example/player/live.html?channelid=" + channelDetail?.channelId
        share(
            shareType,
            Utils.unescapeAngleBrackets(buffer.toString()),
            "",
            channelDetail?.image,
            width,
            height,
            url
        )
        logShareClick(shareType)
    }

    /**
     * Stays 0 until setupRecyclerViews has run.
     */
    val SpanCount get() = spanCount

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The player sees every result first; codes not listed below are ignored here.
        playerFragment?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101, 105 -> {
                // Code 101 always reopens the channel. Code 105 finishes the activity when the
                // user is still signed out and reopens the channel otherwise.
                if (requestCode == 105 && !UserSessionManager.getInstance().isLoggedIn) {
                    activity?.finish()
                } else {
                    MoveActivityUtils.openContent(
                        activity, ContentType.LIVE.type, channelDetail?.channelId
                    )
                }
            }

            // Code 100 acts only on RESULT_OK. If a next action came back, the player is released
            // and the caller receives NEXT_LIVE_ACTION with the returned credential before the
            // activity finishes; otherwise the channel is reopened.
            100 -> if (resultCode == Activity.RESULT_OK) {
                val extras = data?.extras
                val nextAction = extras?.getString("EXTRA_NEXT_ACTION")
                val credential = extras?.getString("CREDENTIAL")
                if (!TextUtils.isEmpty(nextAction)) {
                    playerFragment?.release()
                    val bundle = Bundle()
                    bundle.putString(
                        "EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION"
                    )
                    bundle.putString("CREDENTIAL", credential)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                } else {
                    MoveActivityUtils.openContent(
                        activity, ContentType.LIVE.type, channelDetail?.channelId
                    )
                }
            }

            1005, 1002 -> {
                // Codes 1005 and 1002 reopen the channel whatever the result code is.
                MoveActivityUtils.openContent(
                    activity, ContentType.LIVE.type, channelDetail?.channelId
                )
            }

            1001 -> {
                Logger.debug("onActivityResult 성인인증 결과 === ")
                // On RESULT_OK with a positive verification, the user is refetched and the channel
                // reopens only after the restrict status request succeeds; a negative verification
                // does nothing. Any other result code finishes the activity.
                if (resultCode == Activity.RESULT_OK) {
                    val bOk = data?.extras?.getBoolean("ADULT_VERIFYAGE_RESULT", false) ?: false
                    Logger.debug("ADULT_VERIFYAGE_RESULT === $bOk")
                    if (bOk) {
                        UserViewModel().fetchUser()

                        AdultRestrictManager.getInstance()
                            .requestRestrictStatus(object : AdultRestrictManager.ResultCallback2 {
                                override fun onResult(dataResponse: DataResponse<*>) {
                                    if (dataResponse is DataResponse.Success<*>) {
                                        MoveActivityUtils.openContent(
                                            activity,
                                            ContentType.LIVE.type,
                                            channelDetail?.channelId
                                        )
                                    }
                                }
                            })

                    }
                } else {
                    activity?.finish()
                }
            }

            // Code 103 refreshes only the channel info and meta view.
            103 -> refreshChannelInfo()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skips the work when there is no context, no unbinder, or isReady is set. Otherwise it
        // rebuilds the header rows, reselects the current tab (which reloads its data), updates
        // the shopping layout and moves an open schedule to the side now in use. Example: with the
        // left schedule open, switching into the right pane shows the right panel and hides the
        // left one. The right shopping page is always hidden afterwards.
        if (context == null || unbinder == null || isReady) return
        refreshAdapters()
        selectTab(currentTab)
        updateHomeShopping()

        if (isRightPane) {
            if (liveScheduleView?.visibility == VISIBLE) {
                liveScheduleViewRight?.show()
                liveScheduleView?.hide()
            } else {
                liveScheduleViewRight?.hide()
            }
        } else if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            if (liveScheduleViewRight?.visibility == VISIBLE) {
                liveScheduleView?.show()
                liveScheduleViewRight?.hide()
            } else {
                liveScheduleView?.hide()
            }
        }
        if (layoutHomeShoppingProductDetailRight?.visibility == VISIBLE) layoutHomeShoppingProductDetailRight?.visibility =
            View.GONE

    }

    /**
     * Only logs, besides the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.logDebug(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On a recreated view whose player already has a presenter, the type is taken from that
        // presenter together with the player's saved position; in every other case the type is
        // LIVE.
        if (contentType != null) {
            if (playerFragment?.playbackPresenter != null) {
                contentType = playerFragment?.playbackPresenter?.contentType
                timeMachinePosition = playerFragment?.getSavedPositionMs() ?: -1L
            } else {
                contentType = ContentType.LIVE
            }
        } else {
            contentType = ContentType.LIVE
        }
        // Cleared for each new view so that onResume reloads the channel for it.
        channelDetail = null
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Set after the base class is destroyed; the checks on this flag then drop any callbacks
        // still pending.
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        DebugLogger.logDebug(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        DebugLogger.logDebug(TAG, "onResume")
        // Loads only while no channel is held, hiding both lists until startPlayback shows them.
        // Example: the first resume after onCreateView finds null and loads, while a later resume
        // after a success does not reload.
        if (channelDetail == null) {
            rvLeft?.visibility = View.GONE
            rvRight?.visibility = View.GONE
            reloadChannels()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read only while channelId is unset, so values set later are not
        // overwritten when the view is recreated. An unknown type string leaves contentType
        // unchanged.
        if (channelId.isNullOrEmpty()) {
            arguments?.let {
                it.getString("contentType")
                    ?.takeIf { t -> t.isNotEmpty() }?.let { t ->
                        try {
                            contentType = ContentType.findByType(t.uppercase(Locale.getDefault()))
                            if (contentType == ContentType.TIMEMACHINE) {
                                timeMachinePosition = it.getLong("position")
                            }
                        } catch (_: Exception) {
                        }
                    }

                channelId = it.getString("id")
                quality = it.getString("quality")
                credential = it.getString("credential")
                startPosition = it.getLong("position")
            }
        }

        // The credential is URL-decoded here, after the arguments have been read.
        if (!TextUtils.isEmpty(credential)) {
            credential = URLDecoder.decode(credential)
        }

        // The presenter, meta view, chat view and tabs are built now; the filters and recycler
        // views wait for startPlayback.
        setupPlayerPresenter()
        setupMetaView(view.context)
        setupChatView(view)
        setupTabViews(view.context)

        savedState = savedInstanceState

        // A LiveDetailCallback built with this fragment receives the player's events.
        playerFragment?.setEventListener(LiveDetailCallback(this))

        if (timeMachinePosition > -1L) {
            playerFragment?.setSavedPosition(timeMachinePosition)
        }

        // Channel changes reported by the player update the meta and title through updateDetail.
        playerFragment?.setChannelListener { updateDetail(it) }
        // Applies the shopping layout state held at this point, before any channel has loaded.
        updateHomeShopping()
        observeViewModel()
    }


    companion object {
        private val TAG = DebugLogger.tagFor(LiveDetailFragment::class.java)

        /**
         * Stores the type's string only when a type is given; without it, onCreateView leaves
         * contentType as LIVE and onViewCreated reads no type. The id, quality, position and
         * credential are always stored.
         */
        @JvmStatic
        fun newInstance(
            type: ContentType?, id: String?, position: Long, quality: String?, credential: String?
        ): LiveDetailFragment {
            val fragment = LiveDetailFragment()
            fragment.setArguments(
                Bundle().apply {
                    type?.let { putString("contentType", it.type) }
                    putString("id", id)
                    putString("quality", quality)
                    putLong("position", position)
                    putString("credential", credential)
                })
            return fragment
        }

        /**
         * Builds the fragment without a content type, so the channel is treated as LIVE.
         */
        @JvmStatic
        fun newInstanceById(
            id: String?, position: Long, quality: String?, credential: String?
        ): LiveDetailFragment {
            return newInstance(null, id, position, quality, credential)
        }
    }
}
