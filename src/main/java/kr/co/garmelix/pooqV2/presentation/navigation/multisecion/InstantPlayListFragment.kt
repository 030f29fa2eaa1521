/*
 * Shows a vertical list of rows, one cell each, that play an inline video preview. initData reads
 * the launch arguments, and loadList asks the view model for a catalog home (ui code) or a band
 * list (event url). Collectors on the view model's state flow chain a home result into a list
 * request and turn list results into adapter rows. Each bound row posts a delayed play request to
 * CustomHandler, which owns the single shared InstantVideoView and moves it into whichever row
 * plays. Zzim buttons send events through EventMgr, and their callbacks update the cell's flag,
 * its button and a toast.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.quarania.home.utils.getHomeCatalogModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.home.viewmodel.viewmore.ViewMoreListMutation
import com.quarania.home.viewmodel.viewmore.ViewMoreListState
import com.quarania.home.viewmodel.viewmore.ViewMoreListViewModel
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.databinding.FragmentInstantPlayListBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayComingSoonListBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.navigation.toCellListDto
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstantPlayListFragment : BaseBindingFragment<FragmentInstantPlayListBinding>()
                                , OnClickListener {

    companion object {
        /**
         * newInstanceByEvent writes ARG_EVENT and newInstanceByUiCode writes the other two keys;
         * initData reads them back, with "" and false for keys that were never set.
         */
        private const val ARG_EVENT = "ARGS_EVENT"
        private const val ARG_UI_CODE = "ARGS_UI_CODE"
        private const val ARG_IS_CATALOG_API = "ARGS_IS_CATALOG_API"
        // Cells requested for the list in one call
        private const val PAGE_LIMIT = 100

        // Lists opened from an event load the event's url as a band list.
        @JvmStatic
        fun newInstance(event: EventListDto?): InstantPlayListFragment = newInstanceByEvent(event)

        @JvmStatic
        fun newInstanceByEvent(event: EventListDto?): InstantPlayListFragment =
            InstantPlayListFragment().apply {
                // With a null event and no ui code, loadList sends no request and the list stays
                // empty.
                arguments = Bundle().apply { putParcelable(ARG_EVENT, event) }
            }

        // Lists opened by a ui code load the code's catalog first, then its list.
        @JvmStatic
        fun newInstanceByUiCode(uiCode: String?, isCatalogApi: Boolean): InstantPlayListFragment =
            InstantPlayListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_UI_CODE, uiCode)
                    putBoolean(ARG_IS_CATALOG_API, isCatalogApi)
                }
            }

        /**
         * Toast for a finished zzim request: the catalog's favourite messages for catalog lists,
         * the VOD ones otherwise, picked by the dto's new flag.
         */
        fun showZzimToast(context: Context, dto: CelllistDto, isCatalogApi: Boolean) {
            // Only the exact string "y" counts as on; null or any other value picks the off
            // message.
            val isOn = TextUtils.equals(dto.isZzim, "y")
            val resId = if (isCatalogApi) {
                if (isOn) R.string.editor_pick_favor_on_message else R.string.editor_pick_favor_off_message
            } else {
                if (isOn) R.string.vod_zzim_reg_completion else R.string.vod_zzim_delete_completion
            }
            Utils.showToast(context, context.getString(resId))
        }
    }

    // The band adapter's zzim callbacks show the same toast as this list's rows.
    object factory {
        /**
         * Always passes false, so these toasts use the VOD messages, never the catalog ones.
         */
        fun launch(context: Context, dto: CelllistDto) = showZzimToast(context, dto, false)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and lazy defers creating it
     * until initView first uses it.
     */
    private val viewMoreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInHomeFeature())[ViewMoreListViewModel::class.java]
    }

    private var event: EventListDto? = null
    /**
     * A non-empty ui code takes priority over the event in loadList.
     */
    private var uiCode = ""
    private var catalogApi = false
    /**
     * Set by setVisibleState; handleMessage drops any delayed play request that fires while this
     * is false.
     */
    private var isShowing = true
    private val handler = CustomHandler()
    /**
     * The adapter gets this fragment's handler, so every row posts its play requests to the same
     * single player.
     */
    private val adapter = InstantPlayListAdapter(handler)

    override fun getLayoutRes(): Int = R.layout.fragment_instant_play_list

    override fun initData() {
        arguments?.let {
            event = it.getParcelable(ARG_EVENT)
            // The ?: "" is needed because newInstanceByUiCode(null, ...) stores a null entry, and
            // getString returns that null instead of the default.
            uiCode = it.getString(ARG_UI_CODE, "") ?: ""
            catalogApi = it.getBoolean(ARG_IS_CATALOG_API, false)
        }
    }

    override fun initView() {
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            // Lists created by ui code have no event, so the title is set to null and shows
            // nothing.
            titlebar.titleTxt.text = event?.title
            titlebar.titleLeftBtn0.setImageResource(R.drawable.ic_gnb_back_w)
            titlebar.titleLeftBtn0.setOnClickListener(this@InstantPlayListFragment)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // A pull re-runs the same first-page request; refreshData clears the spinner after a
            // result or a network error.
            swipeToRefresh.setOnRefreshListener { loadList() }
        }
        // Collection runs in the view lifecycle scope, so it is cancelled with the view and starts
        // again for a new view.
        observeViewMoreState(viewLifecycleOwner.lifecycleScope)
        loadList()
    }

    override fun onDestroyView() {
        // Stopping with null also drops a queued play request, so no delayed message can start the
        // player after the view is gone.
        handler.stopVideo(null)
        super.onDestroyView()
    }

    /**
     * Read by the zzim callbacks to choose between catalog and VOD toast messages.
     */
    fun isCatalogApi(): Boolean = catalogApi

    // Hidden lists stop their video; shown lists play again once a row asks for it.
    fun setVisibleState(isShow: Boolean, hasChildFragment: Boolean) {
        isShowing = isShow
        if (!isShow) {
            handler.stopVideo(null)
        }
    }

    private fun loadList() {
        if (uiCode.isNotEmpty()) {
            viewMoreViewModel.fetchViewMoreHome(uiCode)
        } else {
            // Only the first page is requested, at offset 0 and at most PAGE_LIMIT cells; a null
            // event or url sends nothing.
            event?.url?.let { viewMoreViewModel.fetchViewMoreListByBand(viewMoreUrl = it, offset = 0, limit = PAGE_LIMIT) }
        }
    }

    private fun showProgressFromFragment() {
        // Shown on the Loading state and hidden again by refreshData.
        binding?.progressLoading?.visibility = View.VISIBLE
    }

    // A catalog home only says where the list is; the list itself comes back as FetchViewMoreList.
    private fun onHomeModelLoaded(homeModel: HomeModel) {
        // If the home has no catalog model, nothing more is fetched and the rows stay as they
        // were.
        homeModel.getHomeCatalogModel()?.let {
            viewMoreViewModel.fetchViewMoreList(homeCatalogModel = it, offset = 0, limit = PAGE_LIMIT)
        }
    }

    // Each cell becomes one row of the list.
    private fun onListModelLoaded(listModel: ListModel) {
        // Rows from the previous load are replaced, not appended; a null cellTopList or cellList
        // leaves the list empty until refreshData redraws it.
        adapter.itemList.clear()
        listModel.cellTopList?.cellList?.forEach { cell ->
            adapter.itemList.add(MultiSectionListDto().apply { mCellList = listOf(cell.toCellListDto()) })
        }
    }

    private fun refreshData() {
        binding?.run {
            progressLoading.visibility = View.GONE
            swipeToRefresh.isRefreshing = false
        }
        // The whole list is redrawn because onListModelLoaded rebuilt it.
        adapter.notifyDataSetChanged()
    }

    /**
     * Plays one row at a time: each bound row asks to play, and the last request wins once rows
     * have stopped binding for PLAY_DELAY. Stopping detaches the player from its row.
     */
    inner class CustomHandler : Handler(Looper.getMainLooper()) {
        /**
         * Delay in milliseconds between a row's bind and its play request firing.
         */
        private val PLAY_DELAY = 800L
        /**
         * container is the row holding the playing video; pendingContainer is the row of the
         * request still queued.
         */
        private var container: ViewGroup? = null
        private var pendingContainer: ViewGroup? = null

        val fragment: InstantPlayListFragment
            get() = this@InstantPlayListFragment

        /**
         * One player is created on first use and reused for every row; the listener refers to
         * videoView only from its callbacks, which run after initialisation.
         */
        private val videoView: InstantVideoView by lazy {
            InstantVideoView(object : InstantVideoView.StateListener {
                override fun onStart() {
                    // On start, the player view leaves its previous row and joins container, which
                    // handleMessage set just before calling playContent.
                    videoView.getBinding()?.root?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        container?.addView(it)
                    }
                    Utils.checkInstantPlayData()
                }

                override fun onStop() {
                    // The view is only detached here; container is cleared by stopVideo.
                    videoView.getBinding()?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
                }

                override fun onMuteChanged(muted: Boolean) {
                    videoView.setMuted(muted)
                }
            }).also { it.setupClickListeners() }
        }

        fun loadVideo(dto: CelllistDto, binding: ViewDataBinding, container: ViewGroup) {
            // Each new request cancels the earlier one. Example: rows A, B and C bind 100 ms
            // apart, so only C's message remains and fires 800 ms after C's bind.
            removeMessages(0)
            pendingContainer = container
            sendMessageDelayed(obtainMessage(0, Pair(dto, Pair(binding, container))), PLAY_DELAY)
        }

        // A null container stops whatever plays or waits to play; otherwise only that row's player
        // and its pending play request stop.
        fun stopVideo(container: ViewGroup?) {
            // A recycled row that is neither pending nor playing leaves the queued request and the
            // player alone.
            if (container == null || container == pendingContainer) removeMessages(0)
            if (this.container != null && (container == null || container == this.container)) {
                videoView.stop()
                this.container = null
            }
        }

        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            val request = msg.obj as Pair<CelllistDto, Pair<ViewDataBinding, ViewGroup>>
            // Cells without an instant play event are ignored, and the current video keeps
            // playing.
            val playEvent = request.first.onInstantPlayEvent ?: return
            // A hidden or paused fragment drops the request instead of starting playback.
            if (!isShowing || !isResumed) return
            // The old video stops before container changes, so onStart moves the player into the
            // new row.
            stopVideo(null)
            container = request.second.second
            videoView.playContent(playEvent.contentType, playEvent.contentId, request.first.thumbnail, request.second.first)
        }
    }

    class InstantPlayListAdapter(
        private val mHandler: CustomHandler
    ) : BindingVerticalListAdapter() {

        // Coming-soon cells have their own row layout.
        override fun getItemViewType(position: Int): Int =
            if ((itemList[position] as MultiSectionListDto).mCellList?.firstOrNull()?.isComingSoon == true) {
                R.layout.item_instant_play_coming_soon_list
            } else {
                R.layout.item_instant_play
            }

        // Opens the tapped row's cell through its navigation event.
        override fun onClick(view: View?) {
            // The tag holds the holder from bind until recycle, so taps on recycled views do
            // nothing.
            val holder = view?.tag as? BindingViewHolder<*> ?: return
            // The position is NO_POSITION while the adapter is updating, so the tap is ignored
            // then.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val cell = (itemList[holder.bindingAdapterPosition] as MultiSectionListDto).mCellList?.firstOrNull() ?: return
            cell.onNavigationEvent?.url?.let { DeepLinkHandler.handleCaptvpooqUrl(mHandler.fragment.activity, it, false) }
        }

        // Same checks as the band's zzim button: refused while quarania-on, login first when
        // logged out, else the cell's off or on event is sent.
        private fun checkZzimCallAndPerform(dto: CelllistDto?, holder: BindingViewHolder<*>, button: ImageButton) {
            dto ?: return
            val context = button.context
            // Quarania-on is checked before login, so logged-in quarania-on users only get the
            // toast.
            if (UserSessionManager.getInstance().isQuaraniaOn()) {
                Utils.showToast(context, context.getString(R.string.not_supported_by_quarania_on))
            } else if (UserSessionManager.getInstance().isLoggedIn) {
                if (TextUtils.equals(dto.isZzim, "y")) {
                    // The request sent depends on the flag at tap time; the callback then stores
                    // the new flag.
                    EventMgr.getInstance().request(dto.offZzimEvent, ZzimOffCallback(dto, holder, button, mHandler.fragment))
                } else {
                    EventMgr.getInstance().request(dto.onZzimEvent, ZzimOnCallback(dto, holder, button, mHandler.fragment))
                }
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                intent.action = DeepLinkHandler.INTENT_ACTION_START
                context.startActivity(intent)
            }
        }

        /**
         * Holds the dto and holder that were current when the listener was made at bind time.
         */
        abstract class ZzimClickListener(protected val dto: CelllistDto?, protected val holder: BindingViewHolder<*>) : OnClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
            // Row taps are wired once per holder; onClick finds the current row through the view's
            // tag.
            val holder = super.onCreateViewHolder(parent, viewType)
            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.rootLayout.setOnClickListener(this)
            } else if (binding is ItemInstantPlayBinding) {
                binding.rootLayout.setOnClickListener(this)
            }

            return holder
        }

        override fun onViewRecycled(holder: BindingViewHolder<*>) {
            // Clearing tags and listeners stops late taps from reaching a row that now shows
            // another cell.
            super.onViewRecycled(holder)

            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                binding.rootLayout.tag = null
                binding.thumbnailView.setImageDrawable(null)
                binding.zzimButton.setOnClickListener(null)
                binding.layoutDim.setOnClickListener(null)
                binding.layoutDim.tag = null
                // Stops the video or queued request only if it belongs to this row's player
                // container.
                mHandler.stopVideo(binding.playerLayout)
                binding.playerLayout.tag = null
                binding.playerProgress.tag = null
            } else if (binding is ItemInstantPlayBinding) {
                binding.rootLayout.tag = null
                binding.thumbnailImage.setImageDrawable(null)
                binding.playButton.setOnClickListener(null)
                binding.cardView.setOnClickListener(null)
                binding.cardView.tag = null
                mHandler.stopVideo(binding.contentFrame)
                binding.contentFrame.tag = null
                binding.progressBar.tag = null
            }
        }

        override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
            super.onBindViewHolder(holder, position)

            val item = itemList[position] as MultiSectionListDto
            val dto = item.mCellList?.firstOrNull()
            val binding = holder.binding

            if (binding is ItemInstantPlayComingSoonListBinding) {
                // This reference is what the zzim callbacks compare against to know the holder
                // still shows this cell.
                binding.item = dto
                binding.rootLayout.tag = holder
                binding.layoutDim.tag = holder
                binding.playerLayout.tag = holder
                binding.playerProgress.tag = holder
                // A new listener is made on each bind and captures this position's dto and button.
                binding.zzimButton.setOnClickListener(object : ZzimClickListener(dto, holder) {
                    override fun onClick(view: View?) {
                        checkZzimCallAndPerform(dto, holder, binding.zzimButton)
                    }
                })
            } else if (binding is ItemInstantPlayBinding) {
                binding.celllist = dto
                binding.rootLayout.tag = holder
                binding.cardView.tag = holder
                binding.contentFrame.tag = holder
                binding.progressBar.tag = holder
                // In this layout the play button is wired to the zzim check.
                binding.playButton.setOnClickListener(object : ZzimClickListener(dto, holder) {
                    override fun onClick(view: View?) {
                        checkZzimCallAndPerform(dto, holder, binding.playButton)
                    }
                })
            }

            // A row with no cell loads no image and posts no play request.
            if (null != dto) {
                // Any other binding type has no background view, so nothing is loaded.
                val targetView: ImageView? = if (binding is ItemInstantPlayComingSoonListBinding) {
                    binding.thumbnailView
                } else if (binding is ItemInstantPlayBinding) {
                    binding.thumbnailImage
                } else {
                    null
                }
                targetView?.let { ImageLoader.getInstance().loadImageSimple(it.context, dto.thumbnail, it) }

                if (binding is ItemInstantPlayComingSoonListBinding) {
                    // Every bind queues a play request; since each cancels the previous one, the
                    // last bound row is the one that plays.
                    mHandler.loadVideo(dto, binding, binding.playerLayout)
                } else if (binding is ItemInstantPlayBinding) {
                    mHandler.loadVideo(dto, binding, binding.contentFrame)
                }
            }

            if (binding is ItemInstantPlayComingSoonListBinding) {
                // Applies the new binding values now, before the row is drawn, instead of on the
                // next frame.
                binding.executePendingBindings()
            } else if (binding is ItemInstantPlayBinding) {
                binding.executePendingBindings()
            }
        }

        /**
         * Called after a zzim-on request. It sets the flag to "y" on the dto, which is the holder's
         * bound object while the holder still shows it, and only then updates the button, so
         * data-bound views and the button agree. onFailure changes nothing, leaving the previous
         * state shown.
         */
        class ZzimOnCallback(
            private val dto: CelllistDto,
            private val holder: BindingViewHolder<*>,
            private val button: ImageButton?,
            private val fragment: InstantPlayListFragment
        ) : Callback<JsonObject> {

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // A non-success response leaves the flag, the button and the toast untouched.
                if (!response.isSuccessful) return
                dto.isZzim = "y"

                val binding = holder.binding
                // If the holder was recycled to another cell, its button belongs to that cell, so
                // only the dto changes.
                val isBound = (binding is ItemInstantPlayComingSoonListBinding && binding.item === dto) ||
                        (binding is ItemInstantPlayBinding && binding.celllist === dto)

                if (isBound) {
                    ViewBinder.setZzimDescription(button, dto.isZzim)
                }
                // The application context is used so the toast works even if the fragment is gone.
                showZzimToast(PooqApplication.getInstance(), dto, fragment.isCatalogApi())
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        }

        class ZzimOffCallback(
            private val dto: CelllistDto,
            private val holder: BindingViewHolder<*>,
            private val button: ImageButton?,
            private val fragment: InstantPlayListFragment
        ) : Callback<JsonObject> {

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!response.isSuccessful) return
                // Mirror of ZzimOnCallback, setting the flag to "n".
                dto.isZzim = "n"

                val binding = holder.binding
                val isBound = (binding is ItemInstantPlayComingSoonListBinding && binding.item === dto) ||
                        (binding is ItemInstantPlayBinding && binding.celllist === dto)

                if (isBound) {
                    ViewBinder.setZzimDescription(button, dto.isZzim)
                }
                showZzimToast(PooqApplication.getInstance(), dto, fragment.isCatalogApi())
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        }

        // Saves the band's scroll position into its list item once scrolling stops
        class ScrollStateListener(private val holder: BindingViewHolder<*>, private val adapter: InstantPlayListAdapter) : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The state is saved once per scroll, when it comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val data = adapter.itemList[holder.bindingAdapterPosition] as MultiSectionListDto
                        data.mBandScrollState = recyclerView.layoutManager?.onSaveInstanceState()
                        adapter.replaceItemAt(holder.bindingAdapterPosition, data)
                    }
                }
            }
        }
    }

    private fun observeViewMoreState(scope: CoroutineScope) {

        scope.launch {
            viewMoreViewModel.reactor.stateFlow.collect { state ->
                when (state) {
                    is ViewMoreListState.Loading -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        showProgressFromFragment()
                    }

                    is ViewMoreListState.FetchViewMoreHome -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        onHomeModelLoaded(state.homeModel)
                        // The progress is hidden and the current rows are redrawn here, while the
                        // list request from onHomeModelLoaded is still outstanding.
                        refreshData()
                    }

                    is ViewMoreListState.FetchViewMoreList -> {
                        viewMoreViewModel.refreshViewMoreListState()
                        onListModelLoaded(state.listModel)
                        refreshData()
                    }
                }
            }
        }

        scope.launch {
            viewMoreViewModel.reactor.mutationFlow.collect { event ->
                when(event) {
                    is ViewMoreListMutation.HandleNetworkError -> {
                        context?.run {
                            // Uses the application context for the toast, since the fragment's
                            // context is only checked as non-null here.
                            Toast.makeText(applicationContext, getString(R.string.common_error_message_client), Toast.LENGTH_SHORT).show()
                        }

                        // Clears the progress and the refresh spinner so the user can pull to
                        // retry.
                        refreshData()
                    }

                    else -> {}
                }
            }
        }
    }
}
