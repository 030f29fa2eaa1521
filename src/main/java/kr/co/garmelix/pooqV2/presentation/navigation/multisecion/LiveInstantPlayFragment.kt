/*
 * Shows a live page as one vertical list: multi-section bands at the top, then an auto-playing
 * list of cells under a filter bar. initView picks an event and loadEvent asks
 * MultiSectionViewModel for sections; applySections keeps every band except the instant-play one
 * as adapter header items, and requestPage loads that section's cells through fetchPublicInfo into
 * applyInstantList. Band contents arrive per position on bandFlow and are drawn by bindSection
 * only while the list is idle or scrolling slowly. The inner InstantPlayAdapter owns a single
 * InstantVideoView that it moves from row to row. SteadyHandler starts playback only after the
 * scroll offset has stayed unchanged for a delay. sectionList and the adapter's rows share the
 * same MultiSectionListDto objects, so flags set on one are seen by the other.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.otto.Subscribe
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.data.model.list.FilterDto
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.databinding.FragmentLiveInstantPlayBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLandscapeBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantFilterBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayListBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand41Binding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerButtonBinding
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding
import kr.co.garmelix.pooqV2.databinding.ViewInstantFilterBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkFailDialog
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.ShadowView
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.BandUtils
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.BundleCompat
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.abs

class LiveInstantPlayFragment : BaseBindingFragment<FragmentLiveInstantPlayBinding>(),
    View.OnClickListener {

    /**
     * newInstance stores pageTitle under UI_CODE_KEY, and initData reads it back as uiCode, so the
     * caller's title argument drives both the page's ui code and its title lookup.
     */
    companion object {
        val ARG_UI_TYPE = "ARGS_UITYPE"
        val ARG_DEFAULT_FILTER = "ARGS_DEFUALT_FILTER"
        /**
         * Integer modes handed to InstantPlayAdapter; the adapter compares its own viewMode field
         * against these two values.
         */
        val VIEW_MODE_TIMELINE = 100
        val VIEW_MODE_GRID = 200

        fun newInstance(
            param: EventListDto?,
            pageTitle: String?,
            param3: String?,
            param4: String?
        ): LiveInstantPlayFragment {
            val fragment = LiveInstantPlayFragment()
            val args = Bundle()
            args.putParcelable(HomeMultiSectionFragment.EVENT_INFO_KEY, param)
            args.putString(HomeMultiSectionFragment.UI_CODE_KEY, pageTitle)
            args.putString(ARG_UI_TYPE, param3)
            args.putString(ARG_DEFAULT_FILTER, param4)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * initData converts the ARG_UI_TYPE argument with ViewMode.valueOf, which matches the constant
     * names TIMELINE and GRID, not the lowercase mode strings. Any other value throws
     * IllegalArgumentException.
     */
    enum class ViewMode(var mode: String) {
        TIMELINE("timeline"),
        GRID("grid")
    }

    /**
     * fetchPublicInfo passes this job into launch, which makes its coroutines children of this job
     * instead of the lifecycle scope's own job. That is why onDestroyView has to call
     * cancelChildren to stop pending page loads. Being a supervisor, one failed child does not
     * cancel the others.
     */
    internal val parentJob = SupervisorJob()

    /**
     * Scoped to this fragment through ViewModelProvider(this), so a new fragment instance gets a
     * new view model.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MultiSectionViewModel::class.java)
    }

    /**
     * Comes from the arguments, and the network-error retry reloads it. currentEvent is whatever
     * loadEvent last received, and refreshData reloads that.
     */
    private var initialEvent: EventListDto? = null
    private var currentEvent: EventListDto? = null
    private var uiCode: String? = null
    private var isUserVisible = false
    /**
     * Absolute dy of the latest onScrolled call. applyBandJson compares it with 300 to decide
     * whether drawing a band can wait. loadEvent resets it to 0.
     */
    private var scrollOffset = 0

    private var viewMode = ViewMode.TIMELINE

    var adapter: InstantPlayAdapter? = null

    /**
     * applySections compares its genTime with each new response's genTime, so an identical
     * response can be dropped unless a forced refresh is pending.
     */
    private var cachedResponse: MultiSectionDto? = null
    /**
     * The whole response list, instant-play section included. bindVisibleSections and bindSection
     * index it by adapter position, and deleteCell checks a section's remaining cells through it.
     */
    private var sectionList: List<MultiSectionListDto>? = null
    /**
     * The instant-play section's onContentEvent, with the default filter already applied to its
     * URL. requestPage builds every page request from it.
     */
    private var contentEvent: EventListDto? = null
    var title = ""
    /**
     * When set, requestPage takes its credential and common-parameter flags instead of
     * contentEvent's, and applyInstantList adds it as the first content row.
     */
    var filter: FilterDto? = null
    var defaultFilter = ""

    /**
     * Written by setVisibleState. onResume schedules playback only while it is true.
     */
    private var isShowing = true
    /**
     * Written by loadEvent and cleared by the next applySections, so it affects exactly one
     * response.
     */
    private var forceRefresh = false

    private val simpleName = LiveInstantPlayFragment::class.java.simpleName
    /**
     * The timestamp makes the key differ between instances, so two fragments of this class do not
     * receive each other's filter picks. openFilterDialog hands this key to FilterDialog, and
     * registerFilterResult listens on it.
     */
    private val filterDialogKey =
        "${simpleName}_Filter_Dialog_Key_${System.currentTimeMillis()}"

    private var deletePopup: PopupWindow? = null

    /**
     * The adapter keeps only a WeakReference to its listener, so this field is what keeps the
     * listener alive for the fragment's lifetime.
     */
    private val onItemClickListener = object : DebouncedItemListener() {
        override fun onSectionClick(event: EventListDto?, onDisplay: EventListDto?, title: String?) {
            // Opens the event URL as an in-app link and logs the display event. It then posts the
            // stop action on the bus so a playing video does not keep running behind the new
            // screen.
            if (activity != null && event != null && event.url != null && !TextUtils.isEmpty(event.url)) {
                DeepLinkHandler.handleCaptvpooqUrl(activity, event.url, false)
                if (onDisplay != null) {
                    UiEventLogger.logEvent(onDisplay)
                }
                BusProvider.getBus().post("ACTION_STOP_PLAYER")
            }
        }

        override fun onCellClick(view: View?, cell: CelllistDto?) {}

        override fun onItemSelected(event: EventListDto?) {
            // handleCaptvpooqUrl returns false when it does not handle the URL itself. Only then
            // is the URL handed to launchExternalApp.
            if (activity != null && event != null && !DeepLinkHandler.handleCaptvpooqUrl(activity, event.url, false)) {
                activity?.let { MoveActivityUtils.launchExternalApp(it, "", event.url) }
            }
        }

        override fun onItemTouch(
            view: View,
            event: EventListDto?,
            cellPosition: Int,
            sectionPosition: Int
        ): Boolean {
            // Only a cell that carries a bodyJson and belongs to a real section (position not -1)
            // gets the delete popup. Returning true consumes the touch; any other touch falls
            // through.
            if (event != null && event.bodyJson != null && sectionPosition != -1) {
                showDeletePopup(view, event, cellPosition, sectionPosition)
                return true
            }
            return false
        }

        // The adapter calls this when it binds a band or banner row that has no cells yet. The
        // row's position goes with the request, so the result can come back on bandFlow for that
        // same row.
        override fun onItemIndexSelected(event: EventListDto?, position: Int) {
            if (event != null) {
                requestSectionContent(event, position)
            }
        }
    }

    override fun getLayoutRes(): Int =
        R.layout.fragment_live_instant_play

    /**
     * Registers on the Otto bus here and unregisters in onDestroy, so shouldRefresh can fire even
     * while the view is gone. Missing arguments leave every default in place.
     */
    override fun initData() {
        BusProvider.getBus().register(this)
        val data = arguments
        if (data != null) {
            initialEvent = data.getParcelable(HomeMultiSectionFragment.EVENT_INFO_KEY)
            uiCode = data.getString(HomeMultiSectionFragment.UI_CODE_KEY)
            val uiTypeStr = data.getString(ARG_UI_TYPE)
            if (uiTypeStr != null) {
                viewMode = ViewMode.valueOf(uiTypeStr)
            }
            val defaultFilterStr = data.getString(ARG_DEFAULT_FILTER)
            if (defaultFilterStr != null) {
                defaultFilter = defaultFilterStr
            }
        }
    }

    /**
     * Wires the list, the pull-to-refresh and the title bar, then starts the first load. The
     * adapter's init reads binding.recyclerView, so it can only be built here, once binding
     * exists.
     */
    override fun initView() {
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@LiveInstantPlayFragment.viewModel)

            if (activity is NavigationHomeActivity) {
                // Only NavigationHomeActivity gets a status-bar-high top padding. Other hosts get
                // none.
                rootLayout.setPadding(0, Utils.getStatusBarHeight(context), 0, 0)
            }

            // Stays disabled until finishLoading runs, so a pull cannot start before the first
            // response is handled.
            swipeToRefresh.isEnabled = false
            swipeToRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    swipeToRefresh.context,
                    R.color.dp_primary
                ),
                ContextCompat.getColor(
                    swipeToRefresh.context,
                    R.color.dp_primary
                ),
                ContextCompat.getColor(
                    swipeToRefresh.context,
                    R.color.dp_primary
                ),
                ContextCompat.getColor(
                    swipeToRefresh.context,
                    R.color.dp_primary
                )
            )
            swipeToRefresh.setOnRefreshListener { refreshData() }

            // The mode from the arguments may be overridden: the adapter's init switches to grid
            // on tablets or when the abroad preference is set.
            adapter = InstantPlayAdapter(if (ViewMode.GRID == viewMode) VIEW_MODE_GRID else VIEW_MODE_TIMELINE)
            adapter?.setOnItemClickListener(onItemClickListener)

            // A large cache of off-screen rows lets the list scroll back without rebinding bands
            // whose cells were already drawn.
            recyclerView.setItemViewCacheSize(100)
            recyclerView.recycledViewPool.setMaxRecycledViews(3, 100)
            recyclerView.setHasFixedSize(false)
            recyclerView.adapter = adapter

            // Band contents are bound only when scrolling stops or moves slowly. With dy=120 the
            // visible sections are bound at once; with dy=450 in a fling they wait until the state
            // turns idle.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        bindVisibleSections()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset = abs(dy)
                    if (abs(dy) <= 300 || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        bindVisibleSections()
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            // Returning false leaves flings to RecyclerView's default handling.
            recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    return false
                }
            }

            // There are three sources. An explicit event is loaded with a forced refresh. A ui
            // code yields a synthetic on-content event for that code, also forced. Otherwise the
            // LIVE menu's ui code is used without forcing, so a response with an unchanged genTime
            // can be skipped.
            if (initialEvent != null) {
                loadEvent(initialEvent!!, true)
            } else if (uiCode != null) {
                val fakeEvent = EventListDto(
                    "on-content",
                    "",
                    "apis.service.example/v1/multiband/$uiCode",
                    "y",
                    "y"
                )
                loadEvent(fakeEvent, true)
            } else {
                val uiCode = GnbMgr.getUicode(GnbMgr.getTitle("LIVE"))
                val fakeEvent = EventListDto(
                    "on-content",
                    "",
                    "apis.service.example/v1/multiband/$uiCode",
                    "y",
                    "y"
                )
                loadEvent(fakeEvent, false)
            }

            // Stays null when the page was opened without a ui code, which leaves the title text
            // empty.
            var titleName: String? = null
            if (uiCode != null) {
                titleName = GnbMgr.getTitleViaUiCode(uiCode!!)
            }

            // Icon 0 makes setTitleBar hide the button, so in this mode the reservation-alarm
            // button is not shown.
            if (UserSessionManager.getInstance().isQuaraniaOn()) {
                setTitleBar(
                    title = titleName,
                    titleLeftBtnIcon0 = R.drawable.ic_gnb_back_w,
                    titleRightBtnIcon0 = 0,
                    titleRightBtnIcon1 = R.drawable.ic_live_schedule)
            } else {
                setTitleBar(
                    title = titleName,
                    titleLeftBtnIcon0 = R.drawable.ic_gnb_back_w,
                    titleRightBtnIcon0 = R.drawable.ic_detail_alart_off,
                    titleRightBtnIcon1 = R.drawable.ic_live_schedule)
            }

            // Runs last because the observers call into the adapter, which must already exist.
            observeViewModel()
        }
    }

    /**
     * Connects four view-model outputs. Sections go to applySections and then finishLoading. A
     * true empty signal shows the error dialog. Band JSON per position goes to onBandJsonLoaded.
     * Failed positions collapse their rows. Everything is bound to viewLifecycleOwner, so it all
     * stops when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.sectionDto.observe(viewLifecycleOwner) { response ->
            applySections(response)
            finishLoading()
        }

        // A true value is handled as a failed load: the retry dialog is shown and the spinner
        // stopped. False is ignored.
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showNetworkError()
                finishLoading()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bandFlow.collect { (position, bandJson) ->
                onBandJsonLoaded(position, bandJson)
            }
        }

        viewModel.failedPositions.observe(viewLifecycleOwner) { index ->
            setSectionVisible(index, false)
        }
    }

    /**
     * Turns pull-to-refresh on, clears the refreshing indicator and hides the progress view. It
     * runs after every section response, successful or not.
     */
    private fun finishLoading() {
        binding?.run {
            swipeToRefresh.isEnabled = true
        }
        binding?.run {
            swipeToRefresh.isRefreshing = false
        }
        hideLoadingView()
    }

    /**
     * Handles only the three title-bar buttons. The alarm button opens reservation notifications
     * when logged in; otherwise it starts login with CLEAR_TOP so an existing login screen is
     * reused.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.titleLeftBtn0 -> {
                activity?.onBackPressed()
            }
            R.id.titleRightBtn0 -> {
                if (UserSessionManager.getInstance().isLoggedIn) {
                    DeepLinkHandler.handleCaptvpooqUrl(activity, "exampleapp://mypage/reservation_notification", false)
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.action = DeepLinkHandler.INTENT_ACTION_START
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivityForResult(intent, 103)
                }
            }
            R.id.titleRightBtn1 -> {
                DeepLinkHandler.handleCaptvpooqUrl(activity, "exampleapp://schedule", false)
            }
        }
    }

    /**
     * Shows a small delete menu near the long-pressed cell, in window coordinates. x is the item's
     * left plus half its width minus 51dp, and y is the item's top minus 40dp. For example, with
     * x=200, width 300 px and density 3: 200 + 150 - 153 = 197. Touches on the list are blocked
     * until the popup is dismissed.
     */
    private fun showDeletePopup(
            v: View,
            event: EventListDto,
            position: Int,
            rootPosition: Int
    ) {
        val itemPos = IntArray(2)
        v.getLocationInWindow(itemPos)
        val itemX = itemPos[0]
        val itemY = itemPos[1]
        val inflater = v.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val menuView = inflater.inflate(R.layout.popup_delete, null)
        menuView.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismissPopup() }
        menuView.findViewById<View>(R.id.tv_delete)?.setOnClickListener {
            deleteCell(
                position,
                rootPosition,
                event
            )
        }

        deletePopup = PopupWindow(
                menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // A background drawable combined with isOutsideTouchable lets a tap outside close the
            // popup, and that close fires the dismiss listener.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            // List touches come back through the dismiss listener, however the popup closes:
            // cancel, delete, or an outside tap.
            setOnDismissListener { restoreTouch() }
            showAtLocation(v.rootView,
                Gravity.NO_GRAVITY,
                itemX + (v.measuredWidth / 2 - Utils.dpToPx(v.context, 51f)), itemY - Utils.dpToPx(v.context, 40f)
            )
        }

        setTouchListenerEnabled(false)
    }

    private fun restoreTouch() {
        setTouchListenerEnabled(true)
    }

    private fun dismissPopup() {
        deletePopup?.dismiss()
    }

    /**
     * Acts only while a popup exists. Dismissing it also restores touches through the dismiss
     * listener. Once the delete call answers, the whole page is reloaded if the section's cell
     * list is now empty, so an empty band does not stay on screen.
     */
    private fun deleteCell(position: Int, rootPosition: Int, event: EventListDto) {
        if (deletePopup != null) {
            deletePopup!!.dismiss()
            updateCellFocus(position, rootPosition)
            viewModel.deleteCell(event.url, event.bodyJson, event.isAddCredential(), event.isAddCommonParams()).observe(this) {
                val publicInfoList = sectionList
                if (publicInfoList != null && publicInfoList[rootPosition].mCellList.size == 0) {
                    refreshData()
                }
            }
        }
    }

    /**
     * A null listener hands touches back to the RecyclerView. The consuming listener blocks
     * scrolling while the popup is open.
     */
    private fun setTouchListenerEnabled(enabled: Boolean) {
        binding?.recyclerView?.run {
            if (enabled) {
                setOnTouchListener(null)
            } else {
                // Swallow touches while the delete popup is shown
                setOnTouchListener(View.OnTouchListener { _: View?, _: MotionEvent? -> true })
            }
        }
    }

    /**
     * Assumes the row at rootPosition is a band_1 row: any other binding type fails the cast. A
     * row that is off screen has no holder and is skipped.
     */
    private fun updateCellFocus(
        position: Int,
        rootPosition: Int
    ) {
        val holder = binding?.recyclerView?.findViewHolderForLayoutPosition(rootPosition)
        if (holder != null) {
            val binding = (holder as BindingViewHolder<*>).binding as ItemMultiSectionBand1Binding
            binding.bandView.selectCell(position)
        }
    }

    /**
     * A null event is ignored. Otherwise the view model loads the section, and its answer comes
     * back on bandFlow or failedPositions with the same position.
     */
    private fun requestSectionContent(event: EventListDto?, position: Int) {
        if (event == null) return
        viewModel.loadSection(event, position)
    }

    /**
     * Portrait and landscape are forwarded the same way. Any other orientation value is ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                adapter?.onOrientationChanged(newConfig)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                adapter?.onOrientationChanged(newConfig)
            }
        }
    }

    /**
     * The filter-result listener is live only between onStart and onStop. Because it is registered
     * with this fragment as its lifecycle owner, a result posted while stopped is delivered once
     * the fragment is started again.
     */
    override fun onStart() {
        super.onStart()
        registerFilterResult()
    }

    override fun onStop() {
        super.onStop()
        unregisterFilterResult()
    }

    /**
     * The adapter is detached from the list before the shared video view is released, and the
     * listener is dropped so rows cannot call back. Pending page loads are cancelled. Errors are
     * swallowed so super.onDestroyView always runs. initView builds a fresh adapter for the next
     * view.
     */
    override fun onDestroyView() {
        try {
            binding?.run {
                recyclerView.adapter = null
            }
            adapter?.run {
                getVideoView().release()
                setOnItemClickListener(null)
            }
            adapter = null

            parentJob.cancelChildren()
        } catch (e: Exception) {
            // If any error occurs, just ignore it.
        }
        super.onDestroyView()
    }

    /**
     * Pairs with the register call in initData.
     */
    override fun onDestroy() {
        BusProvider.getBus().unregister(this)
        super.onDestroy()
    }

    /**
     * Playback restarts on resume only while the page is marked as showing.
     */
    override fun onResume() {
        super.onResume()
        if (isShowing) {
            scheduleInstantPlay()
        }
    }

    /**
     * Silences and stops the player and cancels any pending start, so nothing plays while paused.
     */
    override fun onPause() {
        super.onPause()
        adapter?.releasePlaying()
    }

    /**
     * An icon id of 0 hides its button. The left button always shows the back icon, whatever
     * non-zero id is passed. After the icon checks, the abroad preference decides titleRightBtn1's
     * final visibility.
     */
    fun setTitleBar(
        title: String?,
        titleLeftBtnIcon0: Int,
        titleRightBtnIcon0: Int,
        titleRightBtnIcon1: Int
    ) {
        binding?.titlebar?.run {
            titleTxt.run {
                text = title
                visibility = View.VISIBLE
            }
            titleLeftBtn0.run {
                if (titleLeftBtnIcon0 != 0) {
                    setImageResource(R.drawable.ic_gnb_back_w)
                    visibility = View.VISIBLE
                    setOnClickListener(this@LiveInstantPlayFragment)
                } else {
                    visibility = View.GONE
                }
            }
            titleRightBtn0.run {
                if (titleRightBtnIcon0 != 0) {
                    setImageResource(titleRightBtnIcon0)
                    visibility = View.VISIBLE
                    setOnClickListener(this@LiveInstantPlayFragment)
                } else {
                    visibility = View.GONE
                }
            }
            titleRightBtn1.run {
                if (titleRightBtnIcon1 != 0) {
                    setImageResource(titleRightBtnIcon1)
                    contentDescription = getString(R.string.schadule)
                    visibility = View.VISIBLE
                    setOnClickListener(this@LiveInstantPlayFragment)
                } else {
                    visibility = View.GONE
                }
            }

            val isAbroad: Boolean = PrefMgr.getBoolean("PREF_IS_ABROAD", false)
            if (isAbroad) {
                titleRightBtn1.visibility = View.GONE
            } else {
                titleRightBtn1.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The visibility flag needs both the argument and the stored hint. When visible, the bottom
     * buttons are posted to the next main-loop pass; when hidden, the video stops.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser && userVisibleHint
        if (isUserVisible) {
            val handler = Handler()
            handler.post { showBottomButtons() }
            return
        }
        adapter?.getVideoView()?.stop()
    }

    /**
     * Showing schedules auto-play; hiding releases the player. The flag is also read later by
     * onResume.
     */
    fun setVisibleState(isShow: Boolean, hasChildFragment: Boolean) {
        isShowing = isShow
        if (isShow) {
            scheduleInstantPlay()
            return
        }
        adapter?.releasePlaying()
    }

    /**
     * The scroll offset is reset so a fast-scroll value left from before does not hold back band
     * drawing for the new data. Every load shows the spinner, and finishLoading hides it.
     */
    private fun loadEvent(event: EventListDto, isForceRefresh: Boolean) {
        scrollOffset = 0
        forceRefresh = isForceRefresh
        currentEvent = event
        showLoadingView()
        val url = event.url
        viewModel.fetchSections(url, false)
    }

    /**
     * Playback stops before reloading, so the video is not left inside a row that is about to be
     * replaced.
     */
    private fun refreshData() {
        // Without a loaded event there is nothing to reload, so only the refresh indicator is
        // reset.
        val event = currentEvent
        if (event != null) {
            stopPlayback()
            loadEvent(event, true)
        } else {
            binding?.run {
                swipeToRefresh.isEnabled = true
            }
            binding?.run {
                swipeToRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Stops the stream if one is playing, then detaches the video view and resets the adapter's
     * focus state.
     */
    private fun stopPlayback() {
        adapter?.getVideoView()?.let {
            if (it.isPlaying()) {
                it.stopPlayback()
            }
        }
        adapter?.stopPlaying()
    }

    /**
     * Only a BaseActivity host receives the list, and nothing happens while the view is gone.
     */
    private fun showBottomButtons() {
        if (activity != null && activity is BaseActivity) {
            binding?.let {
                (activity as BaseActivity).setBottomBtnView(1, it.recyclerView, null)
            }
        }
    }

    /**
     * Fires on every NoOpEvent posted to the bus. Clearing the cache and sections, plus the forced
     * reload in refreshData, means the next response is always applied.
     */
    @Subscribe
    fun shouldRefresh(eventData: NoOpEvent?) {
        cachedResponse = null
        sectionList = null
        refreshData()
    }

    /**
     * A null or empty section list goes straight to the error dialog. Otherwise the response is
     * skipped when it is unforced and its genTime equals the cached one. For example, a forced
     * first load is applied and clears the flag; a later unforced reload with the same genTime
     * returns here and redraws nothing.
     */
    private fun applySections(response: MultiSectionDto) {
        if (response.multiSectionList == null || response.multiSectionList.isEmpty()) {
            showNetworkError()
            return
        }

        val currentTime = System.currentTimeMillis()
        response.responseTime = currentTime

        val isSameResponse: Boolean = if (!forceRefresh && cachedResponse != null) {
            cachedResponse?.genTime == response.genTime
        } else {
            // The flag is cleared even when the cache is null, so a forced request affects only
            // this one response.
            forceRefresh = false
            false
        }
        if (isSameResponse) return

        cachedResponse = response
        sectionList = response.multiSectionList
        val contentSections = extractContentSections(response, true)
        // Header items are stored without notifying. They reach the screen when setData rebuilds
        // the rows after the instant list arrives.
        adapter?.setHeaderItems(contentSections)
    }

    /**
     * Runs onScrollIdle 200 ms later on the main thread, so the choice of which row to play reads
     * positions after pending layout work.
     */
    internal fun scheduleInstantPlay() {
        Handler(Looper.getMainLooper()).postDelayed({
            adapter?.onScrollIdle()
        }, 200L)
    }

    /**
     * The retry reloads initialEvent with a forced refresh. When the page was opened by ui code,
     * there is no initial event and the retry loads nothing.
     */
    private fun showNetworkError() {
        NetworkFailDialog.show(activity, true) {
            initialEvent?.let {
                loadEvent(it, true)
            }
        }
    }

    private fun showLoadingView() {
        binding?.progressLoading?.visibility = View.VISIBLE
    }

    internal fun hideLoadingView() {
        binding?.progressLoading?.visibility = View.GONE
    }

    /**
     * Copies every section except the one BandUtils maps to view type 10. That section is not a
     * header band: it sets the title and content event and requests the first page.
     * isUpdateTitle=false would only filter the list.
     */
    private fun extractContentSections(
        response: MultiSectionDto, isUpdateTitle: Boolean
    ): ArrayList<MultiSectionListDto> {
        val copiedList = ArrayList<MultiSectionListDto>()
        for (each in response.multiSectionList) {
            // The instant play section is loaded page by page instead of being listed as a band
            if (10 == BandUtils.getViewType(each.cellType)) {
                if (isUpdateTitle) {
                    title = each.title
                    contentEvent = each.onContentEvent

                    // defaultFilter must look like key=value. For example, "order=new" rewrites
                    // contentEvent's URL with key "order" and value "new" through
                    // fetchRedirectUrl.
                    if (!TextUtils.isEmpty(defaultFilter)) {
                        val values = defaultFilter.split("=")
                        contentEvent?.url = DeepLinkHandler.fetchRedirectUrl(
                            contentEvent?.url,
                            values[0],
                            values[1]
                        )
                    }

                    // Runs once for each instant-play section found, always from offset 0.
                    requestPage(0)
                }
                continue
            }
            copiedList.add(each)
        }
        return copiedList
    }

    private fun unregisterFilterResult() {
        activity?.supportFragmentManager?.clearFragmentResultListener(filterDialogKey)
    }

    /**
     * The bundle keys must match what FilterDialog puts in the result. A missing index reads as 0,
     * and a missing item makes the result be ignored.
     */
    private fun registerFilterResult() {
        requireActivity().supportFragmentManager
            .setFragmentResultListener(filterDialogKey, this) { _, result ->
            val selectedFilter = BundleCompat.getParcelableCompat(
                result,
                "selected_item",
                FilterItemListDto::class.java
            )
            if (selectedFilter != null) {
                val selectedFilterListIdx = result.getInt("selected_filter_list_idx")

                adapter?.updateFilter(selectedFilter, selectedFilterListIdx)
            }
        }
    }

    /**
     * contentEvent must already be set by extractContentSections, or the !! throws. A new event is
     * built each time, so the offset and filter query are never written back into contentEvent.
     */
    fun requestPage(offset: Int) {
        val event = EventListDto("on-content", "", contentEvent?.url!!, contentEvent?.addCredential!!, contentEvent?.addCommonParams!!)
        event.url = NavListDetailFragment.buildUrl(offset, event.url, adapter?.getSelectedFilters())
        if (filter != null) {
            event.addCredential = filter?.addCredential!!
            event.addCommonParams = filter?.addCommonParams!!
        }

        fetchPublicInfo(event)
    }

    fun getSectionList(): List<MultiSectionListDto>? = sectionList

    /**
     * Shows the spinner, then parses the result into a BandJsonDto. A failed or not-modified
     * answer leaves it null, so applyInstantList only hides the spinner.
     */
    private fun fetchPublicInfo(event: EventListDto) {
        showLoadingView()
        lifecycleScope.launch(parentJob) {
            // fetchList answers on its IO thread; the rows are set once it has returned, on the main thread.
            var bandJson: BandJsonDto? = null
            viewModel.fetchList(event.url, event.isAddCredential(), event.isAddCommonParams(), object : ApiCallback<JsonObject>() {
                override fun onSuccess(result: JsonObject?) { bandJson = Gson().fromJson(result, BandJsonDto::class.java) }
                override fun onFailed(t: Throwable?) {}
                override fun onNotModified() {}
            })
            applyInstantList(bandJson)
        }
    }

    /**
     * The spinner is hidden even when nothing came back. The filter row goes in before setData, so
     * setData keeps it at the head of the content rows. Then auto-play is rescheduled for the new
     * cells.
     */
    private fun applyInstantList(bandJson: BandJsonDto?) {
        hideLoadingView()
        val cellList = bandJson?.band?.cellList ?: return
        filter?.let { adapter?.addHeader(it) }
        adapter?.setData(ArrayList<Any>(cellList))
        scheduleInstantPlay()
    }

    /**
     * Hides a row by making it GONE with zero height and shows it again with WRAP_CONTENT. Only
     * rows laid out on screen have a holder; other positions are left alone. The state is changed
     * only when it differs.
     */
    private fun setSectionVisible(position: Int, isNeededToShow: Boolean) {
        binding?.run {
            val holder = recyclerView.findViewHolderForLayoutPosition(position)
            if (holder != null && holder is BindingViewHolder<*>) {
                if (isNeededToShow) {
                    if (holder.itemView.visibility == View.GONE) {
                        holder.itemView.visibility = View.VISIBLE

                        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    if (holder.itemView.visibility == View.VISIBLE) {
                        holder.itemView.visibility = View.GONE

                        holder.itemView.layoutParams.height = 0
                    }
                }
            }
        }
    }

    /**
     * Reports false when the view is gone, which applyBandJson then reads as not idle.
     */
    private fun isScrollIdle(): Boolean = binding?.recyclerView?.let {
        it.scrollState == RecyclerView.SCROLL_STATE_IDLE
    } ?: false

    /**
     * The band is applied only when its cells are non-empty and the section at that position
     * exists and has a title. In every other case, including any exception, the row is collapsed.
     * For example, an empty cell list for position 3 hides row 3.
     */
    internal fun onBandJsonLoaded(position: Int, bandJson: BandJsonDto?) {
        try {
            val cellList = bandJson?.band?.cellList
            val list = sectionList
            if (!cellList.isNullOrEmpty() && list != null) {
                val section = list.getOrNull(position)
                if (section != null) {
                    val sectionTitle: CharSequence? = section.title
                    if (sectionTitle != null && sectionTitle.length > 0) {
                        applyBandJson(list[position], bandJson!!, position)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setSectionVisible(position, false)
    }

    /**
     * The saved horizontal scroll state is cleared so new cells start at the beginning.
     * isDisplayedCellList is set false so bindSection draws them. While the list moves fast (not
     * idle and offset ≥ 300) drawing waits for the scroll listener's next bindVisibleSections.
     */
    private fun applyBandJson(publicInfo: MultiSectionListDto, bandJsonDto: BandJsonDto, position: Int) {
        publicInfo.mBandScrollState = null
        publicInfo.mBandJsonDto = bandJsonDto
        publicInfo.mCellList = bandJsonDto.band.cellList
        publicInfo.isDisplayedCellList = false

        adapter?.updateData(position, publicInfo)
        if (!isScrollIdle() && scrollOffset >= 300) {
            return
        }
        bindSection(publicInfo, position)
    }

    /**
     * Binds every visible position from first to last, inclusive, that sectionList covers.
     * GridLayoutManager extends LinearLayoutManager, so the cast holds in both view modes.
     */
    private fun bindVisibleSections() {
        binding?.recyclerView?.run {
            if (sectionList == null) {
                return
            }
            val lm = layoutManager as LinearLayoutManager
            var i = lm.findFirstVisibleItemPosition()
            val lastVisibleItemPosition =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (i != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                while (i < lastVisibleItemPosition + 1) {
                    if (sectionList!!.size > i) {
                        bindSection(sectionList!![i], i)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Has three outcomes. A row already drawn is collapsed if its cells are gone and left alone
     * otherwise. An untitled row, or one without cells, is left alone. A titled row with cells and
     * a visible holder is shown, marked drawn, and its cells are pushed into the view that matches
     * the row's binding.
     */
    private fun bindSection(
        publicInfo: MultiSectionListDto,
        adapterPosition: Int
    ) {
        if (publicInfo.isDisplayedCellList) {
            if (publicInfo.mCellList == null || publicInfo.mCellList.isEmpty()) {
                setSectionVisible(adapterPosition, false)
                return
            }
        } else if (!TextUtils.isEmpty(publicInfo.title)) {
            if (publicInfo.mCellList != null && publicInfo.mCellList.size > 0) {
                val holder: RecyclerView.ViewHolder? =
                    binding?.recyclerView?.findViewHolderForLayoutPosition(adapterPosition)
                if (holder != null && holder is BindingViewHolder<*>) {
                    setSectionVisible(adapterPosition, true)
                    publicInfo.isDisplayedCellList = true
                    // Writes the sectionList entry into the adapter's rows. When called from
                    // bindVisibleSections this is the same object as publicInfo.
                    adapter?.updateData(adapterPosition, sectionList!![adapterPosition])
                    // A row drawn through the band_1 binding takes its cells there, whatever its
                    // type.
                    val rowBinding = holder.binding
                    if (rowBinding is ItemMultiSectionBand1Binding) {
                        rowBinding.bandView.setCellList(publicInfo.cellType, publicInfo.mCellList, adapterPosition)
                        return
                    }
                    // A cell type not listed here is marked drawn but gets no cells.
                    when (publicInfo.cellType) {
                        "banner_1" -> {
                            if (holder.binding is ItemMultiSectionMultibannerBinding) {
                                val bindingBanner = holder.binding as ItemMultiSectionMultibannerBinding
                                bindingBanner.multiBannerView.setBanners(publicInfo.mCellList)
                            }
                            return
                        }
                        "banner_2" -> {
                            if (holder.binding is ItemMultiSectionBannerBinding) {
                                val bindingBanner = holder.binding as ItemMultiSectionBannerBinding
                                // The size check above guarantees that index 0 exists.
                                bindingBanner.setItem(publicInfo.mCellList[0])
                                bindingBanner.executePendingBindings()
                            }
                            return
                        }
                        "band_41" -> {
                            if (holder.binding is ItemMultiSectionBand41Binding) {
                                val bindingBand41 = holder.binding as ItemMultiSectionBand41Binding
                                bindingBand41.bannerView.bindCells(publicInfo.mCellList)
                            }
                            return
                        }
                        "band_61" -> {
                            if (holder.binding is ItemMultiSectionBannerButtonBinding) {
                                val bindingBannerButton = holder.binding as ItemMultiSectionBannerButtonBinding
                                bindingBannerButton.bandView.setCellList(publicInfo.cellType, publicInfo.mCellList, adapterPosition)
                                bindingBannerButton.setBand(publicInfo.mBandJsonDto.band)
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows are headerItems followed by contentItems, where contentItems may begin with a FilterDto
     * filter row. The adapter reads the fragment's binding directly, so it works only while a view
     * exists. One lazily built InstantVideoView is moved into whichever row's player layout is
     * current.
     */
    inner class InstantPlayAdapter(
        viewMode: Int
    ) : RecyclerView.Adapter<BindingViewHolder<*>>() {

        /**
         * Created on the first unmute and kept; onStop abandons the focus request and clears it.
         */
        private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
        private var audioFocusRequest: AudioFocusRequest? = null
        /**
         * Kept so setupRecyclerView can remove the previous mode's listener before adding a new
         * one. Otherwise a mode switch would stack listeners.
         */
        private var modeScrollListener: RecyclerView.OnScrollListener? = null
        private var callbackRef: WeakReference<DebouncedItemListener?>? = null
        /**
         * The playerLayout of the row chosen to play. stateListener moves the video view in and
         * out of it.
         */
        private var currentContainer: FrameLayout? = null
        /**
         * Adapter position chosen by onScrollIdle. SteadyHandler plays it, and
         * releaseScheduledPlay clears it. stopPlaying resets it to 0.
         */
        private var lastFocusedIndex = 0
        /**
         * Becomes true on the first timeline scroll callback. Only later callbacks trigger
         * onScrollIdle.
         */
        private var isScrolled = false
        private var isSteady = false
        /**
         * Scroll offset at the last timeline scroll. SteadyHandler compares it with the current
         * offset to tell whether the list has stayed still.
         */
        private var prevScrollY = 0
        /**
         * One slot per filter list, sized when the filter view is built. A null slot means the
         * default item is still in use.
         */
        private var selectedFilters: Array<FilterItemListDto?>? = null
        private var filterView: View? = null
        private var filterTextViews: Array<TextView?>? = null
        /**
         * Adapter position of the filter row, recorded when it binds. switchViewMode scrolls back
         * to it.
         */
        private var scrollTarget = 0

        private var viewMode = viewMode

        private val logTag = InstantPlayAdapter::class.java.simpleName

        /**
         * getItemViewType returns 0 for anything else, and onCreateViewHolder gives that type a
         * blank View.
         */
        private val VIEW_TYPE_BAND1 = 1
        private val VIEW_TYPE_FILTER = 2
        private val VIEW_TYPE_VERTICAL_BAND = 4
        private val VIEW_TYPE_GRID_CELL = 5
        private val VIEW_TYPE_BANNER = 6

        private val CELL_ROW = 3
        private val CELL_COL = 2

        // A cell above this offset (dp) from the screen top is not played
        private val STEADY_THRESHOLD_DP = 100f
        /**
         * How long, in milliseconds, the list must stay at the same offset before the focused row
         * starts playing.
         */
        private val STEADY_DELAY = 800L

        private var mainItems: ArrayList<Any> = ArrayList()
        var headerItems: ArrayList<Any> = ArrayList()
        private var contentItems: ArrayList<Any> = ArrayList()

        /**
         * A row-by-column grid of ints that stopPlaying zeroes.
         */
        private val cellStates =
            Array(CELL_ROW) {
                IntArray(
                    CELL_COL
                )
            }

        /**
         * onStart re-parents the video root into the current container: it is removed first,
         * because addView rejects a view that already has a parent. The screen is then kept on.
         * onStop undoes both and gives up audio focus.
         */
        private val stateListener: InstantVideoView.StateListener = object : InstantVideoView.StateListener {
            override fun onStart() {
                try {
                    getCurrentContainer()?.removeView(getVideoView().getBinding()?.root)
                    getCurrentContainer()?.addView(getVideoView().getBinding()?.root)
                    this@LiveInstantPlayFragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    Utils.checkInstantPlayData()
                } catch (e: Exception) {
                }
            }

            // Unmuting requests media audio focus. Any focus change other than a full gain
            // silences the player, so another app's audio is not mixed with this video.
            override fun onMuteChanged(mute: Boolean) {
                getVideoView().setMuted(mute)
                if (!mute) {
                    val audioManager =
                        PooqApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    if (audioFocusListener == null) {
                        audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                                getVideoView().silencePlayer()
                            }
                        }
                    }
                    // The request is built once and kept until onStop abandons it.
                    val focusRequest = audioFocusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                        )
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener!!)
                        .build()
                    audioFocusRequest = focusRequest
                    audioManager.requestAudioFocus(focusRequest)
                }
            }

            override fun onStop() {
                getCurrentContainer()?.removeView(getVideoView().getBinding()?.root)
                this@LiveInstantPlayFragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                audioFocusRequest?.let {
                    (PooqApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocusRequest(it)
                }
                audioFocusRequest = null
            }
        }

        /**
         * The video view is built on the first getVideoView call, with stateListener attached.
         */
        private val videoViewLazy = lazy {
            InstantVideoView(stateListener).also { it.setupClickListeners() }
        }

        private val steadyHandler: SteadyHandler = SteadyHandler()

        /**
         * Sets the global tablet flag before anything reads it. Tablets and the abroad preference
         * always start in grid mode. The list layout is then configured for the resulting mode.
         */
        init {
            AppFlags.isTablet = Utils.isTablet(PooqApplication.getInstance())
            if (isTablet()) {
                this.viewMode = VIEW_MODE_GRID
            }
            setupRecyclerView()
        }

        /**
         * Preselects the user's earlier pick for this list, or the default item. The dialog
         * answers through filterDialogKey, so registerFilterResult must be active to receive it.
         */
        private fun openFilterDialog(
            index: Int,
            defaultFilter: FilterItemListDto,
            sourceList: List<FilterItemListDto>?
        ) {
            var selectedItem = defaultFilter
            selectedFilters?.get(index)?.let { selectedItem = it }
            FilterDialog.newInstance(filterDialogKey, selectedItem, sourceList!!, index)
                .showDialog(requireActivity())
        }

        /**
         * With two children, the child at index 1 is the shadow from an earlier bind and is
         * replaced, so rebinding does not stack shadows.
         */
        private fun addShadowView(rootView: FrameLayout, elementType: BandUtils.Band?) {
            if (elementType != null) {
                val shadowView = ShadowView(rootView.context).inflateBandView(elementType)
                val cellView = shadowView.findViewById<View>(R.id.layout_cell)
                if (rootView.childCount == 2) {
                    rootView.removeViewAt(1)
                }
                BandAdapter.applyCellHeight(cellView, BandUtils.bandToIndex(elementType))
                // INVISIBLE still takes up layout space, so the shadow sizes the row without being
                // drawn. A cell type with no band adds no shadow.
                shadowView.visibility = View.INVISIBLE
                rootView.addView(shadowView)
            }
        }

        /**
         * Returns the first item whose apiParameters occurs inside defaultOrder, or the list's
         * first item when none does. For example, defaultOrder "order=new&x=1" with items
         * "order=old" and "order=new" picks "order=new". The list must not be empty.
         */
        private fun findDefaultFilter(defaultOrder: String, filterList: List<FilterItemListDto>): FilterItemListDto {
            val results = mutableListOf<FilterItemListDto>()

            filterList.map {
                val params = it.apiParameters
                if (defaultOrder.contains(params)) results.add(it)
            }

            return if (results.isEmpty()) filterList[0] else results[0]
        }

        /**
         * Returns null when the fragment has no context. The label is centered, with padding pad
         * on the left and 2×pad on the other sides, and an open arrow at the end.
         */
        private fun createFilterTextView(defaultFilter: FilterItemListDto): TextView? {
            val context = this@LiveInstantPlayFragment.context

            if (context != null) {
                val tvFilter = TextView(context).apply {
                    setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(
                        requireContext().resources.getColor(
                            R.color.dp_surface_1,
                            null
                        )
                    )

                    val pad = context.resources.getDimension(R.dimen.margin_5dp).toInt()
                    setPadding(pad, pad * 2, pad * 2, pad * 2)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0)
                    compoundDrawablePadding = pad
                    gravity = Gravity.CENTER
                    text = defaultFilter.title
                }

                return tvFilter
            }

            return null
        }

        /**
         * Phones use 2 columns. Tablets use 3 when Utils.getOrientation returns 1 and 4 otherwise.
         */
        private fun getSpanCountForDevice(): Int {
            if (AppFlags.isTablet) {
                if (Utils.getOrientation(PooqApplication.getInstance()) == 1) {
                    return 3
                }
                return 4
            }
            return 2
        }

        /**
         * Converts an adapter position into an index among the content rows. For example, with 3
         * header items, position 5 gives 2.
         */
        private fun getSectionPosition(position: Int): Int {
            return position - headerItems.size
        }

        /**
         * Returns 0 for the linear layout, and the grid-cell binder then uses the device span
         * count.
         */
        private fun getCurrentSpanCount(): Int {
            val layoutManager: RecyclerView.LayoutManager? = binding?.recyclerView?.layoutManager
            return if (layoutManager != null && layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else 0
        }

        /**
         * Only one decoration is expected, so removing index 0 drops the previous mode's spacing.
         * binding must exist, or the !! throws. Timeline mode gets a linear layout and a listener
         * that feeds auto-play. Grid mode gets a span lookup and only the filter-bar listener, so
         * nothing auto-plays in grid mode.
         */
        private fun setupRecyclerView() {
            modeScrollListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
            if (binding?.recyclerView?.itemDecorationCount!! > 0) {
                binding?.recyclerView?.removeItemDecorationAt(0)
            }

            if (viewMode == VIEW_MODE_TIMELINE) {
                binding?.recyclerView?.layoutManager = LinearLayoutManager(PooqApplication.getInstance())
                binding?.recyclerView?.addItemDecoration(
                    GridSpacingItemDecoration(
                        1,
                        0,
                        true
                    )
                )
                modeScrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Each scroll records the offset and clears isSteady. onScrollIdle then
                        // restarts the steady timer, so playback starts only after the list stops
                        // for STEADY_DELAY.
                        prevScrollY = recyclerView.computeVerticalScrollOffset()
                        isSteady = false
                        Logger.debug(
                            logTag,
                            "onScrolled | isScrolled : $isScrolled, prevScrollY : $prevScrollY, dy : $dy"
                        )
                        if (isScrolled && prevScrollY > 0) {
                            onScrollIdle()
                        } else {
                            isScrolled = true
                        }
                        handleAttachFilterBar(recyclerView, dx, dy)
                    }
                }
                binding?.recyclerView?.addOnScrollListener(modeScrollListener!!)
            } else {
                val spanCount = getSpanCountForDevice()
                val gridLayoutManager = GridLayoutManager(PooqApplication.getInstance(), spanCount)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Grid cells take one span and every other row takes the full width. With
                        // spanCount 2, a band spans 2 and cells sit two to a row.
                        return if (getItemViewType(position) == getGridCellViewType()) {
                            1
                        } else {
                            gridLayoutManager.spanCount
                        }
                    }
                }

                binding?.recyclerView?.layoutManager = gridLayoutManager

                binding?.recyclerView?.addItemDecoration(
                    GridSpacingItemDecoration(
                        spanCount,
                        0,
                        true
                    )
                )

                modeScrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        handleAttachFilterBar(recyclerView, dx, dy)
                    }
                }
                binding?.recyclerView?.addOnScrollListener(modeScrollListener!!)
            }
        }

        /**
         * Also true when the abroad preference is set, so abroad users get the tablet-style grid.
         */
        private fun isTablet(): Boolean {
            return AppFlags.isTablet || PrefMgr.getBoolean("PREF_IS_ABROAD", false)
        }

        private fun attachHeader(header: List<Any>, main: List<Any>): List<Any> {
            return arrayListOf<Any>().apply {
                addAll(header)
                addAll(main)
            }
        }

        /**
         * Goes through the weak callback, so a click after the listener is released does nothing.
         */
        private fun notifyCellClick(cell: CelllistDto) {
            callbackRef?.get()?.clickSection(cell.onNavigationEvent, cell.onClickEvent, cell.cellType)
        }

        /**
         * Cancels a pending start. If the focused row is an instant-play row on screen, it shows
         * the thumbnail again, takes the video out, hides the cover and stops the player.
         * Off-screen rows are skipped silently.
         */
        private fun releaseScheduledPlay() {
            Logger.debug(logTag, "removeLastFocusedView")
            stopSteadyHandler()

            try {
                val row = binding?.recyclerView?.findViewHolderForAdapterPosition(lastFocusedIndex) as BindingViewHolder<*>?
                if (row?.binding is ItemInstantPlayListBinding) {
                    val itemBinding = row.binding as ItemInstantPlayListBinding
                    itemBinding.thumbnailView.visibility = View.VISIBLE
                    itemBinding.playerLayout.removeView(getVideoView().getBinding()?.root)
                    itemBinding.layoutPlayerCover.visibility = View.GONE
                    getVideoView().stop()
                }
            } catch (ignored: Exception) {}
        }

        private fun stopSteadyHandler() {
            steadyHandler.removeMessages(0)
        }

        /**
         * In the quarania mode only a toast is shown. When logged in, the off or on event is sent
         * depending on isZzim (compared case-insensitively to "y"), and the flag flips only on a
         * successful response, followed by a rebind. Failures change nothing. Logged-out users are
         * sent to login.
         */
        private fun toggleZzim(itemBinding: ItemInstantPlayListBinding, data: CelllistDto, index: Int) {
            val userInfo = UserSessionManager.getInstance()
            if (userInfo.isQuaraniaOn()) {
                Utils.showToast(
                    PooqApplication.getInstance(),
                    PooqApplication.getInstance().getString(R.string.not_supported_by_quarania_on)
                )
                return
            }
            if (userInfo.isLoggedIn) {
                if (data.isZzim.equals("y", true)) {
                    EventMgr.getInstance().request(data.offZzimEvent, object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            if (!response.isSuccessful) return
                            data.isZzim = "n"
                            itemBinding.setItem(data)
                            notifyItemChanged(index)
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                    })
                    return
                }
                EventMgr.getInstance().request(data.onZzimEvent, object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (!response.isSuccessful) return
                        data.isZzim = "y"
                        itemBinding.setItem(data)
                        notifyItemChanged(index)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                })
                return
            }
            val intent = Intent(PooqApplication.getInstance(), LoginActivity::class.java)
            intent.action = DeepLinkHandler.INTENT_ACTION_START
            this@LiveInstantPlayFragment.activity?.startActivityForResult(intent, 1)
        }

        /**
         * Each call cancels the pending message, so only the last call within STEADY_DELAY reaches
         * SteadyHandler.
         */
        private fun startSteadyHandler() {
            Logger.debug("TIMELINE", "startSteadyHandler")
            stopSteadyHandler()
            steadyHandler.sendEmptyMessageDelayed(0, STEADY_DELAY)
        }

        // Moves the filter bar into the fake filter layout once its row scrolls above the list top
        private fun handleAttachFilterBar(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            val lm = recyclerView.layoutManager ?: return

            try {
                if (lm is LinearLayoutManager) {
                    var firstVisiblePosition = lm.findFirstVisibleItemPosition()
                    val lastVisiblePosition = lm.findLastVisibleItemPosition()
                    if (firstVisiblePosition == RecyclerView.NO_POSITION
                        || lastVisiblePosition == RecyclerView.NO_POSITION
                    ) {
                        return
                    }

                    val fakeFilterBarLayout: FrameLayout? =
                        this@LiveInstantPlayFragment.view?.findViewById(R.id.layoutFakeFilter)
                    var needToFakeItem = filterView != null
                    if (firstVisiblePosition <= lastVisiblePosition) {
                        while (true) {
                            val viewHolder =
                                recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition) as BindingViewHolder<*>?
                            if (viewHolder?.binding is ItemInstantFilterBinding) {
                                val itemBinding = viewHolder.binding as ItemInstantFilterBinding
                                val scrollLoc = IntArray(2)
                                recyclerView.getLocationOnScreen(scrollLoc)
                                val top = scrollLoc[1]

                                val rootLoc = IntArray(2)
                                itemBinding.rootLayout.getLocationOnScreen(rootLoc)
                                val playerY = rootLoc[1]

                                DebugLogger.logDebug(
                                    logTag,
                                    "scrollY : $top"
                                            + ", binding.rootView.getHeight() : " + itemBinding.rootLayout.height
                                            + ", playerY : ${playerY}"
                                )

                                if (top > playerY) {
                                    needToFakeItem = true
                                } else {
                                    (filterView?.parent as ViewGroup).removeView(filterView)
                                    itemBinding.rootLayout.addView(filterView)
                                    needToFakeItem = false
                                }
                            }
                            if (firstVisiblePosition == lastVisiblePosition) break
                            firstVisiblePosition++
                        }
                    }

                    if (needToFakeItem) {
                        fakeFilterBarLayout?.visibility = View.VISIBLE
                        (filterView?.parent as ViewGroup).removeView(
                            filterView
                        )
                        fakeFilterBarLayout?.addView(filterView)
                    } else {
                        fakeFilterBarLayout?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Leaving timeline mode cancels the pending start and stops the video, since grid mode
         * never plays. Every row is rebound for the new layout, and the list scrolls back to the
         * filter row.
         */
        private fun switchViewMode() {
            if (viewMode == VIEW_MODE_TIMELINE) {
                viewMode = VIEW_MODE_GRID
                stopSteadyHandler()
                getVideoView().stop()
            } else if (viewMode == VIEW_MODE_GRID) {
                viewMode = VIEW_MODE_TIMELINE
            }
            setupRecyclerView()
            notifyDataSetChanged()
            binding?.recyclerView?.scrollToPosition(scrollTarget)
        }

        /**
         * The bar is built once and cached. Later calls return the cached view and ignore the
         * filter passed in. If building throws before filterView is assigned, it stays null and
         * the next bind tries again. A label is attached only while mainItems has more than i
         * entries.
         */
        private fun updateFilterView(filter: FilterDto): View? {
            if (filterView == null) {
                val binding = ViewInstantFilterBinding.inflate(LayoutInflater.from(PooqApplication.getInstance()), null, false)
                val root = binding.root
                val filterLayout = root.findViewById<View>(R.id.layoutFilter) as LinearLayout
                val viewModeAppliedBtn = root.findViewById<View>(R.id.btnViewMode) as ImageButton

                if (AppFlags.isTablet) {
                    viewModeAppliedBtn.visibility = View.GONE
                }

                if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                    viewModeAppliedBtn.visibility = View.GONE
                }

                if (TextUtils.isEmpty(filter.title)) {
                    binding.tvTitle.visibility = View.GONE
                } else {
                    binding.tvTitle.visibility = View.VISIBLE
                    ViewBinder.setText(binding.tvTitle, filter.title)
                }

                viewModeAppliedBtn.setImageResource(
                    if (viewMode == VIEW_MODE_TIMELINE) R.drawable.ic_btn_list_2 else R.drawable.ic_btn_list_1
                )

                // The icon is reset after switching, so it always shows the mode just entered.
                viewModeAppliedBtn.setOnClickListener {
                    switchViewMode()
                    viewModeAppliedBtn.setImageResource(
                        if (viewMode == VIEW_MODE_TIMELINE) R.drawable.ic_btn_list_2 else R.drawable.ic_btn_list_1
                    )
                }

                try {
                    val filterList = filter.filterlist
                    selectedFilters = arrayOfNulls(filterList.size)
                    filterTextViews = arrayOfNulls(filterList.size)
                    val filterListSize = filterList.size
                    for (i in 0 until filterListSize) {
                        val filterItemList = filterList[i].filterItemList
                        val defaultOrder: String = filter.defaultApiParameter
                        val defaultFilter = findDefaultFilter(defaultOrder, filterItemList!!)
                        val tvFilter = createFilterTextView(defaultFilter) ?: continue

                        tvFilter.setOnClickListener {
                            openFilterDialog(i, defaultFilter, filterItemList)
                        }

                        if (i <= mainItems.lastIndex) {
                            filterTextViews?.set(i, tvFilter)
                            filterLayout.addView(tvFilter)
                        }
                    }

                    filterView = root
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return filterView
        }

        // Adult content is played only for a certified user whose adult lock is off
        fun isPlayable(celllistDto: CelllistDto): Boolean {
            // Cells tagged "adult" or "19" need the user to be adult-verified with the restrict
            // setting exactly "N". Any other tag plays.
            if (TextUtils.equals("adult", celllistDto.ageTag) || TextUtils.equals("19", celllistDto.ageTag)) {
                val adultManager = AdultRestrictManager.getInstance()
                if (!adultManager.isAdultVerified() || !TextUtils.equals("N", adultManager.getRestrictSetting())) {
                    return false
                }
            }
            return true
        }

        fun getContentItems(): ArrayList<Any> {
            return contentItems
        }

        fun getVideoView(): InstantVideoView {
            return videoViewLazy.value
        }

        /**
         * Divides the screen width, minus both outer spaces and the inner gaps, by the span count.
         * For example, a 1080 px width with outSpace 30, innerSpace 7 and span 2 gives (1080 - 60
         * - 21) / 2 = 499.
         */
        fun getCellWidth(context: Context, outSpace: Int, innerSpace: Int, spanCount: Int): Int {
            return (Utils.getScreenWidth(context) - outSpace * 2 - ((spanCount - 1) * innerSpace + innerSpace * 2)) / spanCount
        }

        fun getCurrentContainer(): FrameLayout? {
            return currentContainer
        }

        fun getMainItems(): ArrayList<Any> {
            return mainItems
        }

        fun getSelectedFilters(): Array<FilterItemListDto?>? {
            return selectedFilters
        }

        fun getGridCellViewType(): Int {
            return VIEW_TYPE_GRID_CELL
        }

        /**
         * Takes the video out of its container and resets focus and cellStates without stopping
         * the stream. Callers such as updateFilter stop the player themselves.
         */
        fun stopPlaying() {
            currentContainer?.removeView(getVideoView().getBinding()?.root)
            lastFocusedIndex = 0
            for (i in 0 until CELL_ROW) {
                for (j in 0 until CELL_COL) {
                    cellStates[i][j] = 0
                }
            }
        }

        /**
         * Mutes a playing stream before stopping it, then cancels any pending start.
         */
        fun releasePlaying() {
            if (getVideoView().isPlaying()) {
                getVideoView().silencePlayer()
            }
            getVideoView().stop()
            stopSteadyHandler()
        }

        fun isPlaying(): Boolean {
            return getVideoView().isPlaying()
        }

        /**
         * A result is ignored until the filter views exist or when its index is out of range. The
         * pick is stored before requestPage, because requestPage reads selectedFilters to build
         * the query. Then the list jumps to the top, playback stops, and the label shows the new
         * title.
         */
        fun updateFilter(selectedFilter: FilterItemListDto, selectedFilterListIdx: Int) {
            val filters = selectedFilters ?: return
            if (selectedFilterListIdx >= 0 && selectedFilterListIdx <= filters.lastIndex) {
                filters[selectedFilterListIdx] = selectedFilter

                requestPage(0)

                binding?.recyclerView?.scrollToPosition(0)

                getVideoView().stop()

                stopPlaying()

                filterTextViews?.getOrNull(selectedFilterListIdx)?.text = selectedFilter.title
            }
        }

        /**
         * Dispatches on view type. Exceptions are printed, so a bad row renders partly instead of
         * crashing. Rows whose holder has no adapter position are skipped.
         */
        override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
            try {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val context: Context = holder.itemView.context
                    val viewType = getItemViewType(position)
                    if (viewType == VIEW_TYPE_BANNER) {
                        val publicInfo = mainItems[holder.bindingAdapterPosition] as MultiSectionListDto
                        val bindingBanner = holder.binding as? ItemMultiSectionBannerBinding ?: return
                        bindingBanner.setImageUrl(publicInfo.bgColor)

                        val bannerList = publicInfo.mCellList
                        // A row already marked drawn shows its first cell. A null cell list asks
                        // the fragment to load the section. A loaded but unmarked list is marked
                        // drawn and shown.
                        if (publicInfo.isDisplayedCellList && bannerList != null) {
                            if (bannerList.size > 0) {
                                val cell: CelllistDto = publicInfo.mCellList[0]
                                bindingBanner.setItem(cell)
                                bindingBanner.thumbnail.setOnClickListener { notifyCellClick(cell) }
                                bindingBanner.executePendingBindings()
                            }
                        } else {
                            bindingBanner.thumbnail.setImageResource(0)

                            if (publicInfo.mCellList == null) {
                                callbackRef?.get()?.onItemIndexSelected(publicInfo.onContentEvent, holder.bindingAdapterPosition)
                            } else {
                                publicInfo.isDisplayedCellList = true
                                updateData(holder.bindingAdapterPosition, publicInfo)
                                if (publicInfo.mCellList.size > 0) {
                                    val cell: CelllistDto = publicInfo.mCellList[0]
                                    bindingBanner.setItem(cell)
                                    bindingBanner.thumbnail.setOnClickListener { notifyCellClick(cell) }
                                    bindingBanner.executePendingBindings()
                                }
                            }
                        }
                    } else if (viewType == VIEW_TYPE_VERTICAL_BAND) {
                        val listDto = mainItems[position] as CelllistDto
                        val bindingVertical = holder.binding as? ItemInstantPlayListBinding ?: return
                        bindingVertical.setItem(listDto)

                        bindingVertical.zzimButton.setOnClickListener {
                            toggleZzim(bindingVertical, listDto, position)
                        }
                        bindingVertical.rootLayout.setOnClickListener { notifyCellClick(listDto) }

                        bindingVertical.executePendingBindings()
                    } else if (viewType == VIEW_TYPE_GRID_CELL) {
                        val listDto = mainItems[position] as CelllistDto
                        // Clears the rank on the shared cell object, so no rank shows in the grid.
                        listDto.rank = ""
                        val bindingGrid = holder.binding as? ItemCellBandLandscapeBinding ?: return

                        bindingGrid.setCellItem(listDto)
                        val space = Utils.dpToPx(context, 10.0f)

                        val layoutParam = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                        layoutParam.topMargin = 0
                        layoutParam.bottomMargin = space * 2
                        val spanCount = if (getCurrentSpanCount() != 0) getCurrentSpanCount() else getSpanCountForDevice()
                        // The column is the content index minus one, which assumes a filter row at
                        // content index 0. For example, with 2 header items and span 2, position 3
                        // gives index 1, column 0 (wide left margin), and position 4 gives column
                        // 1 (wide right margin).
                        if ((getSectionPosition(position) - 1) % spanCount == 0) {
                            layoutParam.leftMargin = space
                            layoutParam.rightMargin = space / 4
                        } else if ((getSectionPosition(position) - 1) % spanCount == spanCount - 1) {
                            layoutParam.leftMargin = space / 4
                            layoutParam.rightMargin = space
                        } else {
                            layoutParam.leftMargin = space / 4
                            layoutParam.rightMargin = space / 4
                        }

                        bindingGrid.layoutCell.layoutParams = layoutParam
                        bindingGrid.layoutCell.setOnClickListener { notifyCellClick(listDto) }

                        val cellWidth = getCellWidth(context, space, space / 4, spanCount)
                        val imageLayoutParam: ViewGroup.LayoutParams = bindingGrid.clContentWrapper.root.layoutParams
                        imageLayoutParam.width = cellWidth
                        // Height is 0.56 of the computed width; a 499 px cell gets a 279 px image.
                        imageLayoutParam.height = (cellWidth * 0.56).toInt()
                        bindingGrid.clContentWrapper.root.layoutParams = imageLayoutParam
                        bindingGrid.executePendingBindings()
                    } else if (viewType == VIEW_TYPE_BAND1) {
                        val publicInfo = mainItems[position] as MultiSectionListDto
                        val bindingBand = holder.binding as? ItemMultiSectionBand1Binding ?: return
                        bindingBand.setItem(publicInfo)
                        // runCatching absorbs a cell type that parseBand cannot map, so such rows
                        // get no shadow.
                        runCatching {
                            val elementType = BandUtils.parseBand(publicInfo.cellType)
                            addShadowView(bindingBand.flBandRoot, elementType!!)
                        }

                        val cellList = publicInfo.mCellList
                        // Drawn rows get their cells at once. Otherwise loading placeholders show
                        // first; cells already loaded are marked drawn and shown, and missing
                        // cells are requested for this position.
                        if (publicInfo.isDisplayedCellList && cellList != null && cellList.size > 0) {
                            bindingBand.bandView.setCellList(
                                publicInfo.cellType,
                                publicInfo.mCellList, holder.bindingAdapterPosition
                            )
                        } else {
                            bindingBand.bandView.setLoadingCells(publicInfo.cellType, holder.bindingAdapterPosition)
                            val loadedList = publicInfo.mCellList
                            if (loadedList != null && loadedList.size != 0) {
                                publicInfo.isDisplayedCellList = true
                                updateData(holder.bindingAdapterPosition, publicInfo)
                                bindingBand.bandView.setCellList(
                                    publicInfo.cellType,
                                    publicInfo.mCellList, holder.bindingAdapterPosition
                                )
                            } else {
                                callbackRef?.get()?.onItemIndexSelected(publicInfo.onContentEvent, holder.bindingAdapterPosition)
                            }
                        }
                        // Restore the band's horizontal scroll position
                        val bandScrollState = publicInfo.mBandScrollState
                        if (bandScrollState != null) {
                            bindingBand.bandView.setRecyclerViewState(bandScrollState)
                        }
                        bindingBand.moreLayout.setOnClickListener {
                            callbackRef?.get()?.onItemSelected(publicInfo.onViewMoreEvent)
                        }
                        bindingBand.headerLayout.setOnClickListener {
                            callbackRef?.get()?.onListLoaded(publicInfo)
                        }
                        bindingBand.executePendingBindings()
                    } else if (viewType == VIEW_TYPE_FILTER) {
                        val dto = mainItems[position] as FilterDto
                        // Recorded on every bind so switchViewMode can scroll back to the filter
                        // row.
                        scrollTarget = position
                        val bindingFilter = holder.binding as? ItemInstantFilterBinding ?: return

                        // A view can have only one parent, so the bar is taken out of the pinned
                        // layout or an older row before it is added here.
                        if (filterView?.parent != null) {
                            (filterView?.parent as ViewGroup).removeView(filterView)
                        }

                        bindingFilter.rootLayout.addView(updateFilterView(dto))

                        filterView?.let {
                            val btnViewMode = it.findViewById<View>(R.id.btnViewMode) as ImageButton
                            btnViewMode.visibility =
                                if (AppFlags.isTablet || PrefMgr.getBoolean("PREF_IS_ABROAD", false)) View.GONE else View.VISIBLE
                        }

                        bindingFilter.executePendingBindings()
                    }

                    // Every cell logs its display event when bound. Among section rows, only the
                    // one at index headerItems.size logs, using sectionList's entry for that
                    // position.
                    val pItem: Any = mainItems[position]
                    if (pItem is CelllistDto) {
                        UiEventLogger.logEvent(pItem.onDisplay)
                    } else if (position == headerItems.size) {
                        val publicInfo = getSectionList()?.get(position)
                        publicInfo?.onDisplay?.let { UiEventLogger.logEvent(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Tablets and abroad users are forced into grid and everyone else into timeline. In grid
         * mode the span count is then recalculated for the new orientation and every row rebound.
         */
        fun onOrientationChanged(newConfig: Configuration) {
            if (isTablet()) {
                if (viewMode != VIEW_MODE_GRID)
                    switchViewMode()
            } else if (viewMode != VIEW_MODE_TIMELINE) {
                switchViewMode()
            }

            if (viewMode == VIEW_MODE_GRID) {
                val manager = binding?.recyclerView?.layoutManager
                if (manager != null && manager is GridLayoutManager) {
                    manager.spanCount = getSpanCountForDevice()
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<*> {
            // Each binding gets the weak callback when created. onViewAttachedToWindow sets it
            // again after a detach has cleared it.
            if (viewType == VIEW_TYPE_BANNER) {
                val bandBinding: ItemMultiSectionBannerBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_multi_section_banner, parent, false)
                bandBinding.setListener(callbackRef?.get())
                return BindingViewHolder<ItemMultiSectionBannerBinding>(bandBinding)
            }
            if (viewType == VIEW_TYPE_VERTICAL_BAND) {
                val itemBinding: ItemInstantPlayListBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_instant_play_list, parent, false)
                itemBinding.setPresenter(callbackRef?.get())

                // Margins are 10dp on the sides and 20dp below, applied once at creation.
                val marginDp = Utils.dpToPx(parent.context, 10f)
                val layoutParam = itemBinding.rootLayout.layoutParams as RecyclerView.LayoutParams
                layoutParam.setMargins(marginDp, 0, marginDp, marginDp * 2)
                itemBinding.rootLayout.layoutParams = layoutParam

                return BindingViewHolder<ItemInstantPlayListBinding>(itemBinding)
            }
            if (viewType == VIEW_TYPE_GRID_CELL) {
                val itemBinding: ItemCellBandLandscapeBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_cell_band_landscape, parent, false)
                itemBinding.setEventHandler(callbackRef?.get())
                return BindingViewHolder<ItemCellBandLandscapeBinding>(itemBinding)
            }
            if (viewType == VIEW_TYPE_BAND1) {
                val itemBinding: ItemMultiSectionBand1Binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_multi_section_band_1, parent, false)
                val holder = BindingViewHolder<ItemMultiSectionBand1Binding>(itemBinding)
                itemBinding.setListener(callbackRef?.get())
                itemBinding.bandView.setBandClickListener(callbackRef?.get())
                // Each band row gets its own pool, so its inner cells are not shared with other
                // band rows.
                itemBinding.bandView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                itemBinding.bandView.setScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                        val state = recyclerView.layoutManager?.onSaveInstanceState()
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            (mainItems.getOrNull(adapterPosition) as? MultiSectionListDto)?.mBandScrollState = state
                        }
                    }
                })
                return BindingViewHolder<ItemMultiSectionBand1Binding>(itemBinding)
            }
            if (viewType == VIEW_TYPE_FILTER) {
                val filterBinding: ItemInstantFilterBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_instant_filter, parent, false)
                return BindingViewHolder<ItemInstantFilterBinding>(filterBinding)
            }
            // Unknown types, including 0, get a blank View.
            return BindingViewHolder<ViewDataBinding>(View(parent.context))
        }

        override fun getItemCount(): Int {
            return mainItems.size
        }

        /**
         * banner_2 sections become banners and all other sections become band rows. Cells become
         * grid or list rows depending on the current mode. The mode is read on each call, so
         * switchViewMode must rebind every row.
         */
        override fun getItemViewType(position: Int): Int {
            try {
                val item = mainItems[position]
                if (item is MultiSectionListDto) {
                    return if ("banner_2" == item.cellType) {
                        VIEW_TYPE_BANNER
                    } else {
                        VIEW_TYPE_BAND1
                    }
                }
                if (item is CelllistDto) {
                    return if (viewMode == VIEW_MODE_GRID) {
                        VIEW_TYPE_GRID_CELL
                    } else {
                        VIEW_TYPE_VERTICAL_BAND
                    }
                }
                if (item is FilterDto) {
                    return VIEW_TYPE_FILTER
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Listeners are attached while a row is on screen. The detach callback below clears them,
         * so a detached row holds no callback.
         */
        override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) {
            super.onViewAttachedToWindow(holder)
            val rowBinding = holder.binding
            if (rowBinding is ItemMultiSectionBannerBinding) {
                rowBinding.setListener(callbackRef?.get())
            } else if (rowBinding is ItemInstantPlayListBinding) {
                rowBinding.setPresenter(callbackRef?.get())
            } else if (rowBinding is ItemCellBandLandscapeBinding) {
                rowBinding.setEventHandler(callbackRef?.get())
            } else if (rowBinding is ItemMultiSectionBand1Binding) {
                rowBinding.setListener(callbackRef?.get())
            }
        }

        override fun onViewDetachedFromWindow(holder: BindingViewHolder<*>) {
            val rowBinding = holder.binding
            if (rowBinding is ItemMultiSectionBannerBinding) {
                rowBinding.setListener(null)
            } else if (rowBinding is ItemInstantPlayListBinding) {
                rowBinding.setPresenter(null)
            } else if (rowBinding is ItemCellBandLandscapeBinding) {
                rowBinding.setEventHandler(null)
            } else if (rowBinding is ItemMultiSectionBand1Binding) {
                rowBinding.setListener(null)
            }
            super.onViewDetachedFromWindow(holder)
        }

        /**
         * Clears click listeners and cancels Glide loads, so a reused row neither fires for its
         * old cell nor shows a stale image.
         */
        override fun onViewRecycled(holder: BindingViewHolder<*>) {
            val rowBinding = holder.binding
            if (rowBinding is ItemMultiSectionBannerBinding) {
                rowBinding.thumbnail.setOnClickListener(null)

                val context = rowBinding.thumbnail.context
                Glide.with(context).clear(rowBinding.thumbnail)
            } else if (rowBinding is ItemInstantPlayListBinding) {
                rowBinding.zzimButton.setOnClickListener(null)
                rowBinding.rootLayout.setOnClickListener(null)

                val context = rowBinding.thumbnailView.context
                Glide.with(context).clear(rowBinding.thumbnailView)
            } else if (rowBinding is ItemCellBandLandscapeBinding) {
                rowBinding.layoutCell.setOnClickListener(null)

                val context = rowBinding.clContentWrapper.thumbnailImage.context
                Glide.with(context).clear(rowBinding.clContentWrapper.thumbnailImage)
            } else if (rowBinding is ItemMultiSectionBand1Binding) {
                rowBinding.moreLayout.setOnClickListener(null)
                rowBinding.headerLayout.setOnClickListener(null)
            }
            super.onViewRecycled(holder)
        }

        // Picks the first fully visible list cell and schedules its instant play
        fun onScrollIdle() {
            // Runs when Wi-Fi is connected or the auto-play preference is on (default true).
            if (Utils.isWifiConnected(PooqApplication.getInstance()) ||
                PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
            ) {
                val lm = binding?.recyclerView?.layoutManager ?: return
                if (lm is LinearLayoutManager) {
                    var first: Int = lm.findFirstVisibleItemPosition()
                    val last: Int = lm.findLastVisibleItemPosition()

                    if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                        Logger.debug(logTag, "first = $first")
                        Logger.debug(logTag, "last = $last")

                        if (first <= last) {
                            while (true) {
                                try {
                                    val holder =
                                        binding?.recyclerView?.findViewHolderForAdapterPosition(first) as BindingViewHolder<*>?
                                    if (holder?.binding is ItemInstantPlayListBinding) {
                                        val itemBinding = holder.binding as ItemInstantPlayListBinding
                                        val thumbPos = IntArray(2)
                                        itemBinding.rootLayout.getLocationOnScreen(thumbPos)

                                        val y = thumbPos[1]
                                        val displayMetrics = DisplayMetrics()
                                        this@LiveInstantPlayFragment.activity?.windowManager?.defaultDisplay
                                            ?.getMetrics(displayMetrics)
                                        val rootView: View? =
                                            this@LiveInstantPlayFragment.activity?.window?.decorView?.rootView
                                        val paddingTop = rootView?.paddingTop ?: 0
                                        val paddingBottom = rootView?.paddingBottom ?: 0
                                        val windowHeight =
                                            displayMetrics.heightPixels - paddingTop - paddingBottom

                                        Logger.debug(logTag, "----------------------------------------------------------------")
                                        Logger.debug(logTag, "i = $first, y = $y")
                                        Logger.debug(logTag, "lastFocusedIndex = $lastFocusedIndex")

                                        // Rows whose top is above the threshold, or whose bottom
                                        // passes the window height, are skipped and released if
                                        // they held focus. The first row fully inside while
                                        // nothing plays becomes focused. For example, at density 3
                                        // the threshold is 300 px: a row at y=250 is skipped, and
                                        // a row at 400 with height 600 in a 2000 px window is
                                        // chosen.
                                        if (y < Utils.dpToPx(PooqApplication.getInstance(), STEADY_THRESHOLD_DP)) {
                                            if (lastFocusedIndex == first) {
                                                releaseScheduledPlay()
                                            }
                                        } else if (y + itemBinding.rootLayout.height > windowHeight) {
                                            if (lastFocusedIndex == first) {
                                                releaseScheduledPlay()
                                            }
                                        } else if (!isPlaying()) {
                                            if (lastFocusedIndex != first) {
                                                releaseScheduledPlay()
                                            }
                                            lastFocusedIndex = first
                                            startSteadyHandler()
                                            return
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (first == last) return
                                first++
                            }
                        }
                    }
                }
            }
        }

        /**
         * The list must be an ArrayList, which extractContentSections returns. Nothing is notified
         * here; setData applies the new header items.
         */
        fun setHeaderItems(list: List<Any>) {
            headerItems = list as ArrayList<Any>
        }

        /**
         * An existing filter row is kept at the head of the new content. For example, contentItems
         * [filter, c1] with data [d1, d2] becomes [filter, d1, d2]. Empty data leaves the rows
         * unchanged. The caller's list is changed in place.
         */
        fun setData(data: List<Any>) {
            val items = data as ArrayList<Any>
            if (contentItems.isNotEmpty() && contentItems[0] is FilterDto) {
                items.add(0, contentItems[0])
            }

            contentItems = items
            if (items.isNotEmpty()) {
                mainItems = attachHeader(headerItems, contentItems) as ArrayList<Any>
                submitList(mainItems)
            }
        }

        fun setCurrentContainer(container: FrameLayout?) {
            this.currentContainer = container
        }

        /**
         * Rebinds everything, which suits both a new page and a layout change.
         */
        fun submitList(data: List<Any>) {
            mainItems = data as ArrayList<Any>
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(callBack: DebouncedItemListener?) {
            callbackRef = WeakReference(callBack)
        }

        /**
         * Replaces the row object without notifying, because callers either draw the row directly
         * or rely on the next bind. Out-of-range positions are ignored.
         */
        fun updateData(position: Int, item: MultiSectionListDto) {
            if (mainItems.size > position) {
                mainItems[position] = item
            }
        }

        /**
         * An item equal to one already present is not added twice. applyInstantList calls setData
         * right after, which rebuilds mainItems with this row in place.
         */
        fun addHeader(item: Any?) {
            if (item != null) {
                if (!contentItems.contains(item)) {
                    contentItems.add(0, item)
                    notifyItemInserted(0)
                }
            }
        }

        // Starts the instant play once the list has stayed at the same offset for the delay
        inner class SteadyHandler : Handler(Looper.getMainLooper()) {
            /**
             * Reads the fragment's current adapter, so a message left over from a destroyed view
             * finds no adapter and does nothing. If the offset still equals prevScrollY, the
             * focused row's player layout becomes the container, and a playable cell with a
             * navigation event starts its live URL there.
             */
            override fun handleMessage(msg: Message) {
                val rootAdapter: InstantPlayAdapter? = this@LiveInstantPlayFragment.adapter
                if (rootAdapter != null) {
                    val recyclerView = binding?.recyclerView
                    rootAdapter.isSteady =
                        recyclerView != null && rootAdapter.prevScrollY == recyclerView.computeVerticalScrollOffset()
                    Logger.debug("PlayerLogUtils", "rootAdapter.isSteady" + rootAdapter.isSteady)
                    if (rootAdapter.isSteady) {
                        try {
                            val row =
                                binding?.recyclerView?.findViewHolderForAdapterPosition(rootAdapter.lastFocusedIndex) as BindingViewHolder<*>?
                            if (row?.binding is ItemInstantPlayListBinding) {
                                val itemBinding = row.binding as ItemInstantPlayListBinding
                                rootAdapter.setCurrentContainer(itemBinding.playerLayout)

                                if (itemBinding.item != null) {
                                    val dto = itemBinding.item!!
                                    if (dto.onNavigationEvent != null && rootAdapter.isPlayable(dto)) {
                                        val url = dto.onNavigationEvent.url
                                        val thumbnailImageUrl = dto.thumbnail

                                        rootAdapter.getVideoView().playLiveUrl(url, thumbnailImageUrl, false, itemBinding)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Clears any duplicate pending message, so each steady check plays at most
                    // once.
                    rootAdapter.stopSteadyHandler()
                }
            }
        }
    }
}
