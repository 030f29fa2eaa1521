/*
 * Feeds one band of cells into a RecyclerView, inflating one data-binding layout chosen by
 * layoutType and wiring each cell's taps to a weakly held DebouncedItemListener. The caller loads
 * items with updateItems or replaceItems and then calls setElementType, which reads the first item
 * and picks the single layoutType that getItemViewType returns for every position; type 14 also
 * attaches an InstantVideoView and a scroll listener. Scroll callbacks run
 * tryAutoPlayInstantVideo, which picks a fully on-screen instant-play cell as lastFocusedIndex and
 * posts a delayed message to SteadyHandler. When that message arrives, the handler plays the
 * cell's content in its contentFrame if the horizontal offset has not moved. Audio focus is
 * requested on unmute and given up on mute or release, and release drops the RecyclerView and
 * Context so later scans stop at their null checks; the companion functions size cells from screen
 * metrics and show title rows from the band's type string.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto
import kr.co.garmelix.pooqV2.databinding.ItemCategoryBand24Binding
import kr.co.garmelix.pooqV2.databinding.ItemCellBand23CategoryRecentlyBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandBannerButtonBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandCircleBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandGroupEditorPickBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLandscapeBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLauncherBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandMyViewBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandPortraitBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandRecommandKeywordBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandShadowBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTotalRankingLandscapeBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTotalRankingPortraitBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellTeamCalendarBinding
import kr.co.garmelix.pooqV2.databinding.ItemCellTeamRankBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.BandUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Both constructor arguments may be null; they go into the mutable context and recyclerView
 * fields, which release sets to null, after which the scroll scan and SteadyHandler find no
 * RecyclerView and do nothing.
 */
class BandAdapter(context: Context?, recyclerView: RecyclerView?) : RecyclerView.Adapter<BindingViewHolder<*>>() {
    /**
     * The one view type shared by every position, chosen in setElementType. It must be set before
     * the RecyclerView asks for holders and must not change while holders exist, because
     * onBindViewHolder casts each holder's binding by this field rather than by the holder's own
     * type.
     */
    private var layoutType = 0
    /**
     * Used through its toString, which applyTitleVisibility splits on underscores, and through
     * BandUtils.bandToIndex in the shadow branch of onBindViewHolder.
     */
    private var elementType: BandUtils.Band? = null
    /**
     * Weak, so the adapter never keeps the listener alive; every click handler calls get() at
     * click time and does nothing once the listener has been collected or was null.
     */
    private var callbackRef: WeakReference<DebouncedItemListener>? = null
    /**
     * The contentFrame of the cell that SteadyHandler last started playing in;
     * instantVideoCallback attaches the player's root view here on start and detaches it on stop.
     */
    private var instantPlayContainer: FrameLayout? = null
    /**
     * Adapter position of the instant-play cell that holds, or is about to hold, the player;
     * removeInstantPlayView and SteadyHandler both act on this position, and resetState puts it
     * back to 0.
     */
    private var lastFocusedIndex = 0
    /**
     * False until the first scroll callback, which only sets it to true, so that first callback
     * never starts a scan. Nothing in this class sets it back to false.
     */
    private var autoPlayReady = false
    /**
     * Each scroll callback resets this to false, and SteadyHandler sets it to whether the
     * horizontal offset is unchanged since the last onScrolled; the handler starts playback only
     * when it is true.
     */
    private var verticalScrolling = false
    /**
     * Last vertical offset seen by onVerticalScrolled; at 0 no scan runs.
     */
    private var verticalScrollOffset = 0
    /**
     * Last horizontal offset seen by scrollListener; SteadyHandler compares it with the current
     * offset to tell whether the band has stopped moving during the delay.
     */
    private var horizontalScrollOffset = 0
    private var instantVideoView: InstantVideoView? = null
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Built on the first unmute and reused on later unmutes until abandonAudioFocus clears it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private var context: Context? = context
    private var recyclerView: RecyclerView? = recyclerView
    private val tag = BandAdapter::class.java.simpleName
    /**
     * Backing list; replaceItems clears and refills this same object, so DiffUtilCallback, which
     * is handed this list, must finish reading it before the clear.
     */
    private var items: MutableList<CelllistDto> = ArrayList()
    /**
     * Index of this band within its parent list, handed to bindings and to onItemTouch; -1 until
     * updateItems sets it.
     */
    private var multiSectionPosition = -1
    private var searchKeyword = ""
    private val visibleCellOffsets = Array(3) { IntArray(2) }
    /**
     * Runs on the main looper and holds this adapter strongly, so a pending message keeps the
     * adapter reachable until it is delivered or removed.
     */
    private val steadyHandler = SteadyHandler(this)
    /**
     * Handed to each InstantVideoView that attachInstantPlayer creates; it moves the player's root
     * view into and out of instantPlayContainer and handles audio focus when the mute state
     * changes.
     */
    private var instantVideoCallback: InstantVideoView.StateListener = object : InstantVideoView.StateListener {
        override fun onStart() {
            try {
                // The root view is removed first so it is never added twice to the same frame; if
                // it still has another parent, addView throws and the empty catch swallows it,
                // leaving the view where it was.
                if (instantPlayContainer != null) {
                    instantPlayContainer!!.removeView(instantVideoView?.getBinding()?.getRoot())
                }

                if (instantPlayContainer != null) {
                    instantPlayContainer!!.addView(instantVideoView?.getBinding()?.getRoot())
                }
                Utils.checkInstantPlayData()
            } catch (_: Exception) {
            }
        }

        // Mirrors the mute state onto the player before any focus work, so the sound changes even
        // if the focus request is not granted.
        override fun onMuteChanged(muted: Boolean) {
            instantVideoView?.setMuted(muted)
            // Audio focus is only requested when the sound is turned on.
            if (!muted) {
                val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The focus listener is created on the first unmute only; any focus change other
                // than AUDIOFOCUS_GAIN, such as a transient loss, calls silencePlayer.
                if (audioFocusListener == null) {
                    audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
                        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            instantVideoView?.silencePlayer()
                        }
                    }
                }
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
                // An existing request is reused as it is, so the builder runs only when
                // audioFocusRequest is null, for example on the first unmute or after a mute has
                // abandoned focus.
                val focusRequest = audioFocusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener!!)
                    .build()
                audioFocusRequest = focusRequest
                // The result code, which may be granted, failed or delayed since delayed gain is
                // accepted, is not checked; a later grant or loss reaches the player through the
                // focus listener.
                audioManager.requestAudioFocus(focusRequest)
            } else {
                abandonAudioFocus()
            }
        }

        // Only detaches the player view; lastFocusedIndex and audio focus stay as they are.
        override fun onStop() {
            if (instantPlayContainer != null) {
                instantPlayContainer!!.removeView(instantVideoView?.getBinding()?.getRoot())
            }
        }
    }
    /**
     * Added to the band's own RecyclerView by attachInstantPlayer and removed in release; it
     * follows the same arming rule as onVerticalScrolled but records the horizontal offset.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
            verticalScrolling = false
            // Example: the first callback, such as the one RecyclerView sends after a layout pass
            // with dx and dy of 0, only arms autoPlayReady; a later callback at offset 240 scans,
            // while one that lands back at offset 0 does not.
            val shouldPlay: Boolean = (autoPlayReady && horizontalScrollOffset > 0)
            when (shouldPlay) {
                true -> tryAutoPlayInstantVideo()
                false -> autoPlayReady = true
            }
        }
    }
    /**
     * Builds a long-click listener that reports the given anchor view, event and index instead of
     * the pressed view, and always returns true, so the press is consumed even when no listener is
     * set.
     */
    private var longClickFactory: (view: View, event: EventListDto?, index: Int) -> View.OnLongClickListener = { view, event, index ->
        View.OnLongClickListener { v: View? ->
            if (v != null) {
                // multiSectionPosition is read when the press happens, not when the listener was
                // built, so a later updateItems changes what is reported.
                callbackRef?.get()?.onItemTouch(view, event, index, multiSectionPosition)
            }
            true
        }
    }

    /**
     * Scans the visible cells in order. It stops at the first instant-play cell whose top or
     * bottom leaves the screen, or at the first one that fits on screen while nothing plays; in
     * the second case that cell becomes lastFocusedIndex and startSteadyHandler schedules its
     * playback.
     */
    fun tryAutoPlayInstantVideo() {
        // Auto-play is skipped while AppFlags.isTablet is true. Off Wi-Fi or Ethernet it is also
        // skipped unless the auto-play preference (default true) is on. On Wi-Fi or Ethernet the
        // preference is not consulted.
        if (AppFlags.isTablet == true || (!Utils.isEthernetOrWifi(PooqApplication.getInstance()) && !PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true))) return
        // A null RecyclerView after release, or a layout manager other than LinearLayoutManager,
        // ends the scan without touching the player.
        val layoutManager = recyclerView?.getLayoutManager() ?: return
        if (layoutManager !is LinearLayoutManager) return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // An empty or not yet laid-out list reports NO_POSITION, so no scan runs.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return
        if (firstVisible > lastVisible) return
        // Example: with positions 3 to 5 visible and cell 3 clipped on the left, cell 3 is passed
        // over, losing the player only if it is lastFocusedIndex; cell 4, if it fits and nothing
        // plays, becomes the focus.
        for (index in firstVisible..lastVisible) {
            try {
                val holder = recyclerView?.findViewHolderForAdapterPosition(index) as BindingViewHolder<*>?
                if (holder != null && holder.getBinding() is ItemInstantPlayBinding) {
                    val binding = holder.getBinding() as ItemInstantPlayBinding?
                    if (binding != null) {
                        val location = IntArray(2)
                        binding.layoutCell.getLocationOnScreen(location)
                        val x = location[0]
                        val y = location[1]
                        // The bounds test compares screen coordinates with the size of the whole
                        // display, not with the RecyclerView's own bounds.
                        val displayMetrics = DisplayMetrics()
                        (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
                        DebugLogger.logDebug(tag, "----------------------------------------------------------------")
                        DebugLogger.logDebug(tag, "i = $index")
                        DebugLogger.logDebug(tag, "lastFocusedIndex = $lastFocusedIndex")
                        DebugLogger.logDebug(tag, "y = $y, x = $x")
                        // A cell cut off at the top or bottom ends the whole scan and removes the
                        // player from lastFocusedIndex, whichever cell that is.
                        if (y < 0) {
                            removeInstantPlayView()
                            return
                        } else if (y + binding.layoutCell.height > displayMetrics.heightPixels) {
                            removeInstantPlayView()
                            return
                        } else if (x < 0) {
                            if (index == lastFocusedIndex) removeInstantPlayView()
                        } else if (x + binding.layoutCell.width > displayMetrics.widthPixels) {
                            if (index == lastFocusedIndex) removeInstantPlayView()
                        } else if (!isInstantVideoPlaying) {
                            if (index != lastFocusedIndex) removeInstantPlayView()
                            lastFocusedIndex = index
                            startSteadyHandler()
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the cell at the given index and updates the UI.
     */
    fun removeCell(cellPosition: Int) {
        // Does nothing for a negative position or an empty list.
        if (items.isEmpty() || cellPosition < 0) return
        items.removeAt(cellPosition)
        notifyItemRemoved(cellPosition)
        // The range update rebinds the shifted cells so their click handlers and navigation events
        // pick up their new positions, which onBindViewHolder captures when it binds.
        notifyItemRangeChanged(cellPosition, items.size)
    }

    /**
     * Sets the section position and replaces the items.
     */
    fun updateItems(newItems: List<CelllistDto>?, multiSectionPosition: Int) {
        // The section position is stored even when newItems is null, in which case the items stay
        // as they were.
        this.multiSectionPosition = multiSectionPosition
        newItems?.let { replaceItems(it) }
    }

    fun setCellEventListener(callBack: DebouncedItemListener?) {
        // A null listener is wrapped too, giving a reference whose get() returns null.
        callbackRef = WeakReference(callBack)
    }

    fun setSearchKeyword(searchKeyword: String) {
        this.searchKeyword = searchKeyword
    }

    /**
     * Must be called after the items are loaded, since it reads getItem(0), which throws on an
     * empty list. A shadow first item forces layoutType 4 and skips the instant player; otherwise
     * the band index from BandUtils decides.
     */
    fun setElementType(elementType: BandUtils.Band?) {
        this.elementType = elementType
        if (getItem(0).isShadow()) {
            layoutType = 4
            return
        } else {
            layoutType = BandUtils.bandToIndex(elementType)
        }
        // Each call that lands on 14 runs attachInstantPlayer again, which adds the scroll
        // listener and creates a new InstantVideoView.
        if (layoutType == 14) {
            attachInstantPlayer()
        }
    }

    /** Tracks the vertical scroll offset and tries instant play once scrolling has started. */
    fun onVerticalScrolled(recyclerView: RecyclerView) {
        // It shares autoPlayReady with the horizontal scrollListener, so whichever callback comes
        // first arms scans for both.
        verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        verticalScrolling = false
        val shouldPlay = autoPlayReady && verticalScrollOffset > 0
        when (shouldPlay) {
            true -> tryAutoPlayInstantVideo()
            false -> autoPlayReady = true
        }
    }

    fun replaceItems(newItems: List<CelllistDto>?) {
        if (newItems != null) {
            // The diff is computed before the clear because DiffUtilCallback reads this same items
            // list; clearing first would diff against an empty list and report every cell as
            // inserted.
            val resultDiff = DiffUtil.calculateDiff(DiffUtilCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            resultDiff.dispatchUpdatesTo(this)
        }
    }

    /**
     * Only "vr" and "multiview" map to stored flags, both false by default; null or any other type
     * gives false.
     */
    fun isFeatureEnabled(type: String?): Boolean {
        return when (type) {
            "vr" -> PrefMgr.getBoolean("PERF_SUPPORT_VR", false)
            "multiview" -> PrefMgr.getBoolean("PREF_SUPPORT_MULTIVIEW", false)
            else -> false
        }
    }

    /**
     * Tears down in an order that matters: the player is released and bindings cleared while
     * recyclerView is still set, and audio focus is abandoned before context is set to null,
     * because abandonAudioFocus needs the context to reach AudioManager.
     */
    fun release() {
        if (instantVideoView != null) {
            instantVideoView!!.release()
        }

        if (recyclerView != null) {
            val childCount = recyclerView!!.childCount
            // Only the children attached at this moment are visited; holders held in the
            // recycler's pools keep their bindings.
            for (i in 0..<childCount) {
                val child = recyclerView!!.getChildAt(i)
                val holder = recyclerView!!.getChildViewHolder(child)
                if (holder != null && holder is BindingViewHolder<*>) {
                    holder.clearBinding()
                }
            }
        }

        if (recyclerView != null) {
            recyclerView!!.removeOnScrollListener(scrollListener)
        }

        abandonAudioFocus()
        recyclerView = null
        context = null
    }

    /**
     * Without a stored request this returns at once. The request is cleared even when context is
     * null and the AudioManager call is skipped, so the next unmute builds a fresh one.
     */
    private fun abandonAudioFocus() {
        val request = audioFocusRequest ?: return
        (context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.abandonAudioFocusRequest(request)
        audioFocusRequest = null
    }

    fun getContext(): Context? {
        return context
    }

    fun getInstantVideoView(): InstantVideoView? {
        return instantVideoView
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including 0 on an empty
     * list.
     */
    fun getItem(position: Int): CelllistDto {
        return items.get(position)
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getLayoutType(): Int {
        return layoutType
    }

    /**
     * Detaches the player view from its container, moves focus back to position 0 and zeroes
     * visibleCellOffsets; the player itself is not stopped here.
     */
    fun resetState() {
        if (instantVideoView != null && instantPlayContainer != null) {
            instantPlayContainer!!.removeView(instantVideoView?.getBinding()?.getRoot())
        }

        lastFocusedIndex = 0
        for (i in 0..2) {
            for (j in 0..1) {
                visibleCellOffsets[i][j] = 0
            }
        }
    }

    /**
     * Each call adds scrollListener to the current RecyclerView and replaces instantVideoView with
     * a new player tied to instantVideoCallback; a null recyclerView skips only the listener.
     */
    private fun attachInstantPlayer() {
        if (recyclerView != null) {
            recyclerView!!.addOnScrollListener(scrollListener)
        }

        instantVideoView = InstantVideoView(instantVideoCallback)
        instantVideoView!!.setupClickListeners()
    }

    /**
     * Stops a playing video, then removes the player from the focused cell and restores that
     * cell's overlay; unlike stopInstantPlay, lastFocusedIndex is kept.
     */
    fun pauseInstantPlay() {
        if (instantVideoView != null) {
            if (instantVideoView!!.isPlaying()) {
                instantVideoView!!.stop()
            }

            removeInstantPlayView()
        }
    }

    /**
     * Calls stopPlayback rather than stop and then resetState, so focus returns to position 0 and
     * the player view leaves instantPlayContainer rather than the focused cell's frame.
     */
    fun stopInstantPlay() {
        if (instantVideoView != null && instantVideoView!!.isPlaying()) {
            instantVideoView!!.stopPlayback()
        }

        resetState()
    }

    /**
     * False when no player exists, which is the case for every layoutType except 14.
     */
    val isInstantVideoPlaying: Boolean
        get() {
            if (instantVideoView != null) {
                return instantVideoView!!.isPlaying()
            }

            return false
        }

    private fun removeInstantPlayView() {
        // Cancels a pending SteadyHandler play first, so a queued start cannot follow this
        // removal.
        cancelSteadyMessages()

        try {
            if (recyclerView != null) {
                // If the focused cell is not laid out, for example because it has scrolled out of
                // view, the holder is null and only the cancellation above takes effect; errors
                // here are swallowed.
                val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(lastFocusedIndex) as? BindingViewHolder<*>
                if (viewHolder != null && viewHolder.getBinding() is ItemInstantPlayBinding) {
                    val binding = viewHolder.getBinding() as ItemInstantPlayBinding?
                    if (binding != null) {
                        binding.overlayImage.setVisibility(View.VISIBLE)
                        binding.contentFrame.removeView(instantVideoView?.getBinding()?.getRoot())
                        binding.progressBar.setVisibility(View.GONE)
                        instantVideoView?.stop()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun cancelSteadyMessages() {
        steadyHandler.removeMessages(0)
    }

    /**
     * Binds one cell by layoutType rather than by the holder's type. Each branch casts the
     * holder's binding, sets the item and its positions, sizes the cell and installs click
     * handlers that look up callbackRef only when tapped. Positions are captured in these
     * closures, which is why removeCell rebinds the shifted range.
     */
    override fun onBindViewHolder(viewHolder: BindingViewHolder<*>, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val item = getItem(position)
            if (item != null) {
                val context = viewHolder.itemView.getContext()
                // The navigation event records this adapter position, so handlers receive where
                // the cell sat at its last bind.
                if (item.getOnNavigationEvent() != null) {
                    item.getOnNavigationEvent()?.position = position
                }

                when (layoutType) {
                    1 -> {
                        val bindingLandscape = viewHolder.getBinding() as ItemCellBandLandscapeBinding
                        applyCellWidth(bindingLandscape.layoutCell, layoutType)
                        applyTitleVisibility(bindingLandscape.layoutTitleList, elementType.toString())
                        bindingLandscape.setCellItem(item)
                        bindingLandscape.setRowIndex(multiSectionPosition)
                        bindingLandscape.setPosition(position)
                        // Taps pass the cell's navigation event, click event and cell type to
                        // clickSection; the other branches follow the same pattern.
                        bindingLandscape.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                    }
                    2 -> {
                        val bindingPortrait = viewHolder.getBinding() as ItemCellBandPortraitBinding
                        applyCellWidth(bindingPortrait.layoutCell, layoutType)
                        applyTitleVisibility(bindingPortrait.layoutTitleList, elementType.toString())
                        bindingPortrait.setCell(item)
                        bindingPortrait.itemIndex = multiSectionPosition
                        bindingPortrait.sectionIndex = position
                        // Must come after setCell, because hideEmptyRankLabel reads the item back
                        // from the binding.
                        if (item.getCellType() == "band_highlight") {
                            hideEmptyRankLabel(bindingPortrait, position)
                        }
                        bindingPortrait.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        // The long press counts as handled only when onItemTouch returns true;
                        // with no listener it returns false and the press is not consumed.
                        bindingPortrait.layoutCell.setOnLongClickListener { v: View? ->
                            if (v != null) {
                                return@setOnLongClickListener callbackRef?.get()?.onItemTouch(v, item.getOnLongPressDeleteEvent(), position, multiSectionPosition) == true
                            }
                            false
                        }
                    }
                    3 -> {
                        val bindingCircle = viewHolder.getBinding() as ItemCellBandCircleBinding
                        applyCellWidth(bindingCircle.layoutCell, layoutType)
                        applyTitleVisibility(bindingCircle.layoutTitleList, elementType.toString())
                        bindingCircle.setItem(item)
                        bindingCircle.setCount(multiSectionPosition)
                        bindingCircle.setIndex(position)
                        val cellTitles = item.getTitlelist()
                        if (cellTitles != null) {
                            updateTitleVisibility(bindingCircle, cellTitles)
                        }

                        // Setting progress to 0 and back makes the new drawable show the current
                        // level, because ProgressBar ignores a setProgress call with an unchanged
                        // value.
                        if (AppFlags.isTablet == true) {
                            bindingCircle.progressBar.setProgressDrawable(context.resources.getDrawable(R.drawable.progress_foreground_circular_myview_tablet))
                            val unfinished = bindingCircle.progressBar.progress
                            bindingCircle.progressBar.progress = 0
                            bindingCircle.progressBar.progress = unfinished
                        }
                        bindingCircle.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        bindingCircle.layoutCell.setOnLongClickListener { v: View? ->
                            if (v != null) {
                                return@setOnLongClickListener callbackRef?.get()?.onItemTouch(v, item.getOnLongPressDeleteEvent(), position, multiSectionPosition) == true
                            }
                            false
                        }
                    }
                    4 -> {
                        val bindingShadow = viewHolder.getBinding() as ItemCellBandShadowBinding
                        applyTitleVisibility(bindingShadow.layoutTitleList, elementType.toString())
                        // Sized with the band's own index rather than layoutType 4, so the shadow
                        // placeholder takes the width and aspect ratio of the cells it stands in
                        // for.
                        applyCellWidth(bindingShadow.layoutCell, BandUtils.bandToIndex(elementType))
                        applyCellRatio(bindingShadow.cardView, BandUtils.bandToIndex(elementType))
                        // Only the first highlight cell gets a 20 dp start margin, and only while
                        // AppFlags.isTablet is false.
                        if (item.getCellType() == "band_highlight" && position == 0 && AppFlags.isTablet == false) {
                            val params = bindingShadow.layoutCell.getLayoutParams() as ViewGroup.MarginLayoutParams
                            params.setMargins(Utils.dpToPx(context, 20f), 0, 0, 0)
                        }
                        BindingViewHolder(bindingShadow)
                    }
                    5 -> {
                        val bindingTeamCalendar = viewHolder.getBinding() as ItemCellTeamCalendarBinding
                        bindingTeamCalendar.setCell(item)
                        bindingTeamCalendar.executePendingBindings()
                        applyCellHeight(bindingTeamCalendar.contentLayout, layoutType)

                        // When the alarm flag is y, in either case, a tap goes to onCellClick;
                        // otherwise it navigates through clickSection. The alarm icon calls
                        // onCellClick whatever the flag.
                        bindingTeamCalendar.contentLayout.setOnClickListener { v: View? ->
                            if ("y".equals(item.getAlarmOn(), ignoreCase = true)) {
                                if (callbackRef?.get() != null) {
                                    callbackRef?.get()?.onCellClick(v, item)
                                }
                            } else {
                                if (callbackRef?.get() != null) {
                                    callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                                }
                            }
                        }
                        bindingTeamCalendar.alarmIcon.setOnClickListener { v: View? ->
                            if (v != null && callbackRef?.get() != null) {
                                callbackRef?.get()?.onCellClick(v, item)
                            }
                        }
                    }
                    6 -> {
                        val bindingTeamRank = viewHolder.getBinding() as ItemCellTeamRankBinding
                        applyCellHeight(bindingTeamRank.contentLayout, layoutType)
                        applyTitleVisibility(bindingTeamRank.layoutTitleList, elementType.toString())
                        bindingTeamRank.setCell(item)
                        bindingTeamRank.contentLayout.setForeground(null)
                        bindingTeamRank.contentLayout.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                    }
                    8 -> {
                        val bindingLauncher = viewHolder.getBinding() as ItemCellBandLauncherBinding
                        bindingLauncher.setCellItem(item)
                        bindingLauncher.executePendingBindings()
                        // The subtitle shows searchKeyword as it was at bind time; a later
                        // setSearchKeyword shows only after the cell is bound again.
                        bindingLauncher.setSubtitle(searchKeyword)
                        bindingLauncher.setRowIndex(multiSectionPosition)
                        bindingLauncher.setPosition(position)
                        applyCellHeight(bindingLauncher.rootLayout, layoutType)
                        bindingLauncher.rootLayout.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }

                        bindingLauncher.rootLayout.setOnLongClickListener { v: View? ->
                            if (v != null) {
                                return@setOnLongClickListener callbackRef?.get()?.onItemTouch(v, item.getOnLongPressDeleteEvent(), position, multiSectionPosition) == true
                            }
                            false
                        }
                    }
                    9 -> {
                        val binding = viewHolder.getBinding() as ItemCellBandBannerButtonBinding
                        binding.setItem(item)
                        binding.executePendingBindings()
                        applyCellHeight(binding.container, layoutType)
                    }
                    11 -> {
                        val bindingCategoryBand24 = viewHolder.getBinding() as ItemCategoryBand24Binding
                        // Copies the first title's text into the child title, so this layout
                        // requires a non-empty title list.
                        item.setChildTitle(item.getTitlelist().get(0).text)
                        bindingCategoryBand24.setItem(item)
                        bindingCategoryBand24.rootLayout.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        bindingCategoryBand24.executePendingBindings()
                    }
                    15 -> {
                        val bindingRecentlyCategory23 = viewHolder.getBinding() as ItemCellBand23CategoryRecentlyBinding
                        bindingRecentlyCategory23.setItem(item)
                        bindingRecentlyCategory23.rootLayout.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        bindingRecentlyCategory23.executePendingBindings()
                    }
                    17 -> {
                        val bindingRecommend17 = viewHolder.getBinding() as ItemCellBandRecommandKeywordBinding
                        bindingRecommend17.setCell(item)
                        bindingRecommend17.layoutRoot.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        bindingRecommend17.executePendingBindings()
                        applyCellHeight(bindingRecommend17.layoutRoot, layoutType)
                    }
                    14 -> {
                        val bindingInstantPlay = viewHolder.getBinding() as ItemInstantPlayBinding
                        bindingInstantPlay.setCelllist(item)
                        applyCellWidth(bindingInstantPlay.layoutCell, layoutType)

                        // The play button runs handleZzimClick, not playback; playback starts only
                        // through the scroll scan and SteadyHandler.
                        bindingInstantPlay.playButton.setOnClickListener { v: View? ->
                            handleZzimClick(viewHolder, v as ImageButton, item)
                        }
                        bindingInstantPlay.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                    }
                    16 -> {
                        val bindingGroup = viewHolder.getBinding() as ItemCellBandGroupEditorPickBinding
                        bindingGroup.setCellItem(item)
                        bindingGroup.setRowIndex(multiSectionPosition)
                        bindingGroup.setPosition(position)
                        applyCellWidth(bindingGroup.layoutCell, layoutType)
                        bindingGroup.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                    }
                    19, 20 -> {
                        val bindingRankingPortrait = viewHolder.getBinding() as ItemCellBandTotalRankingPortraitBinding
                        bindingRankingPortrait.setCell(item)
                        bindingRankingPortrait.setRankChange(multiSectionPosition)
                        var rankValue = 0
                        if (!TextUtils.isEmpty(item.getRank())) {
                            val rankStr = item.getRank()
                            // An empty or null rank becomes 0; any other value must parse as an
                            // Int.
                            rankValue = if (rankStr != null) rankStr.toInt() else 0
                        }
                        bindingRankingPortrait.setRank(rankValue)
                        applyCellWidth(bindingRankingPortrait.layoutCell, layoutType)
                        bindingRankingPortrait.layoutCell.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }

                        val finalRank = rankValue
                        // The index handed to onItemTouch is the parsed rank, not the position: a
                        // cell at position 0 with rank 3 reports 3.
                        bindingRankingPortrait.layoutCell.setOnLongClickListener { v: View? ->
                            if (v != null) {
                                return@setOnLongClickListener callbackRef?.get()?.onItemTouch(v, item.getOnLongPressDeleteEvent(), finalRank, multiSectionPosition) == true
                            }
                            false
                        }
                    }
                    21, 22 -> {
                        val bindingRankingLandscape = viewHolder.getBinding() as ItemCellBandTotalRankingLandscapeBinding
                        bindingRankingLandscape.setCell(item)
                        bindingRankingLandscape.setRankChange(multiSectionPosition)
                        var rankValue = 0
                        if (!TextUtils.isEmpty(item.getRank())) {
                            val rankStr = item.getRank()
                            rankValue = if (rankStr != null) rankStr.toInt() else 0
                        }
                        bindingRankingLandscape.setRank(rankValue)
                        // Types 21 and 22 share one layout; 22 hides the title list and 21 shows
                        // it.
                        bindingRankingLandscape.titleListLayout.setVisibility(if (layoutType == 22) View.GONE else View.VISIBLE)
                        bindingRankingLandscape.rootLayout.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        bindingRankingLandscape.executePendingBindings()
                    }
                    25 -> {
                        val bindingMyView = viewHolder.getBinding() as ItemCellBandMyViewBinding
                        applyTitleVisibility(bindingMyView.layoutTitleList, elementType.toString())
                        applyCellWidth(bindingMyView.layoutCell, layoutType)
                        bindingMyView.setCell(item)
                        bindingMyView.setItemIndex(multiSectionPosition)
                        bindingMyView.setSectionIndex(position)
                        val ibCta = bindingMyView.ibCta
                        // The CTA button is made visible on every bind.
                        ibCta.setVisibility(View.VISIBLE)

                        bindingMyView.cardThumbnail.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        // A tap on the tags calls longClickSection with the detail event, while a
                        // tap on the thumbnail navigates through clickSection.
                        bindingMyView.layoutTags.setOnClickListener { v: View? ->
                            if (callbackRef?.get() != null) {
                                callbackRef?.get()?.longClickSection(item.getOnDetailEvent(), item.getOnClickEvent(), item.getCellType())
                            }
                        }
                        // Both long presses report layoutCell as the anchor, with the delete event
                        // and the position, and both are always consumed.
                        bindingMyView.cardThumbnail.setOnLongClickListener(longClickFactory(bindingMyView.layoutCell, item.getOnLongPressDeleteEvent(), position))
                        bindingMyView.layoutTags.setOnLongClickListener(longClickFactory(bindingMyView.layoutCell, item.getOnLongPressDeleteEvent(), position))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position returns the same layoutType, so one band never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType
    }

    /**
     * Inflates the layout that matches viewType, which getItemViewType sets to the current
     * layoutType. Types 1, 2, 3, 4 and 6, and the fallback, also set title visibility once when
     * the view is created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder<*> {
        when (viewType) {
            1 -> {
                val bindingLandscape = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_landscape, viewGroup, false)
                applyTitleVisibility((bindingLandscape as ItemCellBandLandscapeBinding).layoutTitleList, elementType.toString())
                return BindingViewHolder(bindingLandscape)
            }
            16 -> {
                val bindingGroup = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_cell_band_group_editor_pick,
                    viewGroup,
                    false
                ) as ItemCellBandGroupEditorPickBinding
                return BindingViewHolder(bindingGroup)
            }
            2 -> {
                val bindingPortrait = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_portrait, viewGroup, false)
                applyTitleVisibility((bindingPortrait as ItemCellBandPortraitBinding).layoutTitleList, elementType.toString())
                return BindingViewHolder(bindingPortrait)
            }
            3 -> {
                val bindingCircle = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_circle, viewGroup, false)
                applyTitleVisibility((bindingCircle as ItemCellBandCircleBinding).layoutTitleList, elementType.toString())
                return BindingViewHolder(bindingCircle)
            }
            4 -> {
                val bindingShadow = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_shadow, viewGroup, false)
                applyTitleVisibility((bindingShadow as ItemCellBandShadowBinding).layoutTitleList, elementType.toString())

                return BindingViewHolder(bindingShadow)
            }
            6 -> {
                val bindingTeamRank = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_team_rank, viewGroup, false)
                applyTitleVisibility((bindingTeamRank as ItemCellTeamRankBinding).layoutTitleList, elementType.toString())
                return BindingViewHolder(bindingTeamRank)
            }
            8 -> {
                val bindingLauncher = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_launcher, viewGroup, false)
                return BindingViewHolder(bindingLauncher as ItemCellBandLauncherBinding)
            }
            11 -> {
                val bindingCategoryBand24 = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_category_band_24, viewGroup, false)
                return BindingViewHolder(bindingCategoryBand24 as ItemCategoryBand24Binding)
            }
            15 -> {
                val bindingRecentlyCategory23 = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band23_category_recently, viewGroup, false)
                return BindingViewHolder(bindingRecentlyCategory23 as ItemCellBand23CategoryRecentlyBinding)
            }
            9 -> {
                val bindingBannerButton = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_banner_button, viewGroup, false)
                return BindingViewHolder(bindingBannerButton as ItemCellBandBannerButtonBinding)
            }
            14 -> {
                val bindingInstantPlay = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_instant_play, viewGroup, false)
                return BindingViewHolder(bindingInstantPlay as ItemInstantPlayBinding)
            }
            17 -> {
                val bindingRecommend17 = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_recommand_keyword, viewGroup, false)
                return BindingViewHolder(bindingRecommend17 as ItemCellBandRecommandKeywordBinding)
            }
            5 -> {
                val bindingTeamCalendar = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_team_calendar, viewGroup, false)
                return BindingViewHolder(bindingTeamCalendar as ItemCellTeamCalendarBinding)
            }
            19, 20 -> {
                val bindingRankingPortrait = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_total_ranking_portrait, viewGroup, false)
                return BindingViewHolder(bindingRankingPortrait as ItemCellBandTotalRankingPortraitBinding)
            }
            21, 22 -> {
                val bindingRankingLandscape = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_total_ranking_landscape, viewGroup, false)
                return BindingViewHolder(bindingRankingLandscape as ItemCellBandTotalRankingLandscapeBinding)
            }
            25 -> {
                val bindingMyView = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_my_view, viewGroup, false)
                return BindingViewHolder(bindingMyView as ItemCellBandMyViewBinding)
            }
            else -> {
                // Any type without a case, including the initial 0, falls back to the landscape
                // layout; onBindViewHolder has no branch for such a type, so these cells are left
                // unbound.
                val bindingLandscapeDefault = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.getContext()), R.layout.item_cell_band_landscape, viewGroup, false)
                applyTitleVisibility((bindingLandscapeDefault as ItemCellBandLandscapeBinding).layoutTitleList, elementType.toString())
                return BindingViewHolder(bindingLandscapeDefault)
            }
        }
    }

    /**
     * Drops the click listeners and the bound item, so a recycled view neither fires for its old
     * cell nor keeps holding it; the shadow binding has nothing to clear.
     */
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        val binding = holder.getBinding()
        if (binding is ItemCellBandLandscapeBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.setCellItem(null)
        } else if (binding is ItemCellBandPortraitBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.layoutCell.setOnLongClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellBandCircleBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.layoutCell.setOnLongClickListener(null)
            binding.setItem(null)
        } else if (binding is ItemCellBandLauncherBinding) {
            binding.rootLayout.setOnClickListener(null)
            binding.rootLayout.setOnLongClickListener(null)
            binding.setCellItem(null)
        } else if (binding is ItemCellTeamCalendarBinding) {
            binding.alarmIcon.setOnClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellTeamRankBinding) {
            binding.contentLayout.setOnClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellBandBannerButtonBinding) {
            binding.setItem(null)
        } else if (binding is ItemCellBandGroupEditorPickBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.setCellItem(null)
        } else if (binding is ItemInstantPlayBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.setCelllist(null)
        } else if (binding is ItemCellBand23CategoryRecentlyBinding) {
            binding.rootLayout.setOnClickListener(null)
            binding.setItem(null)
        } else if (binding is ItemCategoryBand24Binding) {
            binding.rootLayout.setOnClickListener(null)
            binding.setItem(null)
        } else if (binding is ItemCellBandRecommandKeywordBinding) {
            binding.layoutRoot.setOnClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellBandTotalRankingPortraitBinding) {
            binding.layoutCell.setOnClickListener(null)
            binding.layoutCell.setOnLongClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellBandTotalRankingLandscapeBinding) {
            binding.rootLayout.setOnClickListener(null)
            binding.setCell(null)
        } else if (binding is ItemCellBandShadowBinding) {
        } else if (binding is ItemCellBandMyViewBinding) {
            // MyView's listeners are set on views inside layoutCell, so each direct child has its
            // click and long-click listeners cleared.
            for (child in binding.layoutCell.children) {
                child.setOnClickListener(null)
                child.setOnLongClickListener(null)
            }
            binding.layoutCell.setOnClickListener(null)
            binding.setCell(null)
        }

        super.onViewRecycled(holder)
    }

    /**
     * Hands the current listener to the layout's handler variable while the view is on screen;
     * onViewDetachedFromWindow sets the same variable back to null, so bindings refer to the
     * listener only while attached.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        val binding = holder.getBinding()
        if (binding is ItemCellBandLandscapeBinding) {
            binding.setEventHandler(callbackRef?.get())
        } else if (binding is ItemCellBandPortraitBinding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCellBandCircleBinding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCellBandLauncherBinding) {
            binding.setEventHandler(callbackRef?.get())
        } else if (binding is ItemCellTeamCalendarBinding) {
            binding.setSectionHandler(callbackRef?.get())
        } else if (binding is ItemCellTeamRankBinding) {
            binding.setSectionHandler(callbackRef?.get())
        } else if (binding is ItemCellBandBannerButtonBinding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCellBandGroupEditorPickBinding) {
            binding.setEventHandler(callbackRef?.get())
        } else if (binding is ItemInstantPlayBinding) {
            binding.setSection(callbackRef?.get())
        } else if (binding is ItemCellBand23CategoryRecentlyBinding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCategoryBand24Binding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCellBandRecommandKeywordBinding) {
            binding.setNavigation(callbackRef?.get())
        } else if (binding is ItemCellBandTotalRankingPortraitBinding) {
            binding.setHandler(callbackRef?.get())
        } else if (binding is ItemCellBandTotalRankingLandscapeBinding) {
            binding.setHandler(callbackRef?.get())
        } else if (binding is ItemCellBandShadowBinding) {
        } else if (binding is ItemCellBandMyViewBinding) {
            binding.setNavigation(callbackRef?.get())
        }
    }

    /**
     * Mirrors the attach step: each layout's handler variable goes back to null, and the shadow
     * layout has none.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        val binding = holder.getBinding()
        if (binding is ItemCellBandLandscapeBinding) {
            binding.setEventHandler(null)
        } else if (binding is ItemCellBandPortraitBinding) {
            binding.setNavigation(null)
        } else if (binding is ItemCellBandCircleBinding) {
            binding.setNavigation(null)
        } else if (binding is ItemCellBandLauncherBinding) {
            binding.setEventHandler(null)
        } else if (binding is ItemCellTeamCalendarBinding) {
            binding.setSectionHandler(null)
        } else if (binding is ItemCellTeamRankBinding) {
            binding.setSectionHandler(null)
        } else if (binding is ItemCellBandBannerButtonBinding) {
            binding.setNavigation(null)
        } else if (binding is ItemCellBandGroupEditorPickBinding) {
            binding.setEventHandler(null)
        } else if (binding is ItemInstantPlayBinding) {
            binding.setSection(null)
        } else if (binding is ItemCellBand23CategoryRecentlyBinding) {
            binding.setNavigation(null)
        } else if (binding is ItemCategoryBand24Binding) {
            binding.setNavigation(null)
        } else if (binding is ItemCellBandRecommandKeywordBinding) {
            binding.setNavigation(null)
        } else if (binding is ItemCellBandTotalRankingPortraitBinding) {
            binding.setHandler(null)
        } else if (binding is ItemCellBandTotalRankingLandscapeBinding) {
            binding.setHandler(null)
        } else if (binding is ItemCellBandShadowBinding) {
        } else if (binding is ItemCellBandMyViewBinding) {
            binding.setNavigation(null)
        }
    }

    /**
     * The quarania check runs first and ends with a toast when on; otherwise a logged-in user
     * toggles the item's state by its isZzim flag, and any other user is sent to LoginActivity.
     */
    private fun handleZzimClick(holder: BindingViewHolder<*>, ibZzim: ImageButton, data: CelllistDto) {
        if (UserSessionManager.getInstance().isQuaraniaOn()!!) {
            Utils.showToast(ibZzim.context, ibZzim.context.getString(R.string.not_supported_by_quarania_on))
            return
        }

        if (UserSessionManager.getInstance().isLoggedIn==true) {
            // Only an exact "y" counts as set; any other value, including null, sends the on
            // event.
            if (TextUtils.equals(data.isZzim, "y")) {
                EventMgr.getInstance().request(data.getOffZzimEvent(), UnzzimCallback(data, holder, ibZzim, this))
            } else {
                EventMgr.getInstance().request(data.getOnZzimEvent(), ZzimCallback(data, holder, ibZzim, this))
            }
        } else {
            val intent = Intent(ibZzim.context, LoginActivity::class.java)
            intent.setAction(DeepLinkHandler.INTENT_ACTION_START)
            ibZzim.context.startActivity(intent)
        }
    }

    /**
     * Holds the lists it was given without copying them; oldList is the adapter's live items list,
     * read while calculateDiff runs.
     */
    class DiffUtilCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Two cells count as the same item when their thumbnails are equal, so distinct cells that
         * share a thumbnail can be matched as one, and non-CelllistDto entries never match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: Any? = oldList.get(oldItemPosition)
            val newItem: Any? = newList.get(newItemPosition)
            if (oldItem is CelllistDto && newItem is CelllistDto) {
                return oldItem.getThumbnail() == newItem.getThumbnail()
            }
            return false
        }

        /**
         * Contents are compared with equals, so whether an unchanged cell is rebound depends on
         * how CelllistDto defines equality.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.get(oldItemPosition) == newList.get(newItemPosition)
        }
    }

    /**
     * Maps title entries to views by index: 0 to the title, 1 to the subtitle, 2 to the count,
     * each shown only for non-empty text. Views with no entry keep their previous visibility, so
     * with two entries countView is left as it was.
     */
    private fun updateTitleVisibility(
        binding: ItemCellBandCircleBinding,
        cellTitles: List<TitlelistDto>
    ) {
        for (i in cellTitles.indices) {
            val cellTitle = cellTitles[i]
            when (i) {
                0 -> binding.titleView.setVisibility((if ((cellTitle.text == null) || (cellTitle.text!!.isEmpty())) View.GONE else View.VISIBLE))
                1 -> binding.subtitleView.setVisibility((if ((cellTitle.text == null) || (cellTitle.text!!.isEmpty())) View.GONE else View.VISIBLE))
                2 -> binding.countView.setVisibility((if ((cellTitle.text == null) || (cellTitle.text!!.isEmpty())) View.GONE else View.VISIBLE))
            }
        }
    }

    /**
     * Cancels any pending play and posts a new one 800 ms later, so a burst of scans leaves only
     * the last one pending.
     */
    private fun startSteadyHandler() {
        DebugLogger.logDebug("TIMELINE", "startSteadyHandler")
        cancelSteadyMessages()
        steadyHandler.sendEmptyMessageDelayed(0, 800)
    }

    /** Starts instant play of the focused cell once the horizontal scroll position has stayed the same. */
    class SteadyHandler(private val rootAdapter: BandAdapter) : Handler(Looper.getMainLooper()) {
        /**
         * Runs on the main thread when the delay ends and reads the adapter's private state
         * directly.
         */
        override fun handleMessage(msg: Message) {
            val adapter = rootAdapter
            val recyclerView = adapter.getRecyclerView()
            // True only when the recorded horizontal offset equals the current one; if the band
            // moved during the delay, nothing plays and the next scroll scan reschedules.
            adapter.verticalScrolling = (recyclerView != null && adapter.horizontalScrollOffset == recyclerView.computeHorizontalScrollOffset())
            if (adapter.verticalScrolling) {
                try {
                    val holder = adapter.getRecyclerView()?.findViewHolderForAdapterPosition(adapter.lastFocusedIndex) as BindingViewHolder<*>?
                    if (holder != null && holder.getBinding() is ItemInstantPlayBinding) {
                        val binding = holder.getBinding() as ItemInstantPlayBinding
                        // Records the frame so that instantVideoCallback's onStart can attach the
                        // player view to it.
                        adapter.instantPlayContainer = binding.contentFrame
                        val friendDto = binding.getCelllist()
                        if (friendDto != null) {
                            // A cell without an instant-play event is skipped, and nothing plays.
                            if (friendDto.getOnInstantPlayEvent() != null) {
                                val instantVideoView = adapter.getInstantVideoView()
                                if (instantVideoView != null) {
                                    instantVideoView.playContent(
                                        friendDto.getOnInstantPlayEvent().contentType,
                                        friendDto.getOnInstantPlayEvent().contentId,
                                        friendDto.getThumbnail(), binding
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Clears any other pending message, so one burst of scans starts playback at most
            // once.
            adapter.cancelSteadyMessages()
        }
    }

    /**
     * Hides layoutTags when the first title is missing or has empty text and the rank is empty as
     * well.
     */
    private fun hideEmptyRankLabel(binding: ItemCellBandPortraitBinding, position: Int) {
        val cellList = binding.getCell()
        if (cellList != null) {
            var hasTitle = false
            if (cellList.getTitlelist() != null && !cellList.getTitlelist()!!.isEmpty()) {
                try {
                    val bottomMessageTitle: TitlelistDto? = cellList.getTitlelist()!!.get(0)
                    if (bottomMessageTitle != null) hasTitle = !TextUtils.isEmpty(bottomMessageTitle.text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!hasTitle && TextUtils.isEmpty(cellList.getRank())) binding.layoutTags.setVisibility(View.GONE)
        }
    }

    companion object {
        /**
         * Sets a cell's width, and for type 14 off tablets also its height, from a share of the
         * screen: 29 percent of the base width on phones, 18 percent in tablet portrait and 15
         * percent in tablet landscape.
         */
        fun applyCellWidth(view: View, layoutType: Int) {
            try {
                // Starts from the current width, so types with no case keep it; a width of 0, as
                // before the first layout, leaves the params untouched.
                var finalWidth = view.width

                val res = view.context.resources
                val dm = res.displayMetrics

                var width = dm.widthPixels
                // In landscape, while AppFlags.isTablet is false, the screen height (the shorter
                // side) is used as the base, so cells keep their portrait size.
                if (AppFlags.isTablet == false && res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) width = dm.heightPixels

                // cell_spacing is read in pixels; types 1, 16, 19, 20 and 25 add half of it, and
                // type 14 adds two whole spacings.
                val margin = res.getDimension(R.dimen.cell_spacing)

                var cellRatio: Double
                // Worked example, not a tablet, with a 1080 px base: cellRatio = 0.29 × 1080 =
                // 313.2. With a 24 px cell_spacing, type 1 gives 313.2 × 1.5 + 12 = 481. Type 2
                // gives 313. Type 14 gives 313.2 × 3 + 48 = 987 wide and 987 × 0.6 = 592 high,
                // plus the title dimension.
                if (AppFlags.isTablet == true) {
                    // On a tablet in portrait with a 1600 px width this gives 288; in landscape
                    // with a 2560 px width it gives 384.
                    cellRatio = if (res.getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT
                    ) 0.18 * width else 0.15 * width
                } else cellRatio = 0.29 * width

                var height = 0
                when (layoutType) {
                    1 -> {
                        cellRatio = cellRatio * 1.5 + margin / 2
                        finalWidth = cellRatio.toInt()
                    }

                    2 -> finalWidth = cellRatio.toInt()

                    3 -> {
                        finalWidth = res.getDimension(R.dimen.cell_circle_image_width).toInt()
                        if (AppFlags.isTablet == true) finalWidth = (finalWidth * 1.2).toInt()
                    }

                    14 -> {
                        finalWidth = (cellRatio * 3 + margin * 2).toInt()
                        if (AppFlags.isTablet == false) height =
                            (finalWidth * 0.6 + res.getDimension(R.dimen.cell_instant_play_home_title)).toInt()
                    }

                    16, 25, 19, 20 -> {
                        cellRatio = cellRatio * 1.5 + margin / 2
                        finalWidth = cellRatio.toInt()
                    }
                }

                // Params are written only for a positive width, and the height is changed only
                // when a type sets it, which here is type 14 off tablets.
                if (finalWidth > 0) {
                    val lp = view.layoutParams
                    lp.width = finalWidth
                    if (height > 0) {
                        lp.height = height
                    }

                    view.layoutParams = lp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sets a ConstraintLayout dimension ratio whose H prefix derives the height from the
         * width; types with no case keep the old ratio, and params that are not ConstraintLayout
         * params throw and are caught.
         */
        fun applyCellRatio(view: View, layoutType: Int) {
            try {
                val lp: ConstraintLayout.LayoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
                when (layoutType) {
                    1, 14, 25 -> lp.dimensionRatio = "H,16:9"

                    2, 16, 19, 20 -> lp.dimensionRatio = "H,2:3"

                    3 -> lp.dimensionRatio = "H,1:1"
                }

                view.setLayoutParams(lp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun applyCellHeight(view: View?, layoutType: Int) {
            try {
                var height = 0f
                var width = 0f
                // Does nothing unless AppFlags.isTablet is true.
                if (AppFlags.isTablet && view != null) {
                    val res = view.context.resources
                    when (layoutType) {
                        1 -> {
                            height = res.getDimension(R.dimen.cell_landscape_image_height)
                            width = res.getDimension(R.dimen.cell_landscape_image_width)
                        }

                        2 -> {
                            height = res.getDimension(R.dimen.cell_portrait_image_height)
                            width = res.getDimension(R.dimen.cell_portrait_image_width)
                        }

                        3 -> height = res.getDimension(R.dimen.cell_circle_image_width).also { width = it }

                        6 -> {
                            height = res.getDimension(R.dimen.cell_landscape_image_height)
                            width = res.getDimension(R.dimen.cell_landscape_image_width)
                        }

                        5 -> {
                            width = res.getDimension(R.dimen.cell_landscape_image_width)
                            height = res.getDimension(R.dimen.cell_baseball_team_calendar_height)
                        }

                        8 -> height = res.getDimension(R.dimen.cell_launcher_image_width).also { width = it }

                        9 -> {
                            height = res.getDimension(R.dimen.cell_portrait_image_height)
                            width = res.getDimension(R.dimen.cell_portrait_image_width)
                        }

                        17, 25 -> {
                            height = res.getDimension(R.dimen.cell_landscape_image_height)
                            width = res.getDimension(R.dimen.cell_landscape_image_width)
                        }
                    }

                    val lp = view.layoutParams
                    lp.width = (width * 1.2).toInt()
                    // The other types keep their layout height; only type 5 takes the team
                    // calendar height dimension.
                    if (layoutType == 5 && height > 0) lp.height = height.toInt()
                    view.layoutParams = lp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Shows as many title rows as the numeric part of the cell type calls for. */
        @JvmStatic
        fun applyTitleVisibility(layout: LinearLayout, cellType: String) {
            try {
                // Example: "band_2" splits into band and 2, giving two title rows with the
                // subtitle shown and the third row hidden; "band_3" shows only the first row.
                val types = cellType.split("_".toRegex()).toTypedArray()
                var titleCount = 0
                var hasSubTitle = true
                // A second part that is not a number, such as myview, becomes 0 and hides every
                // row; a string without an underscore throws on types[1], and the catch leaves the
                // rows unchanged.
                val index =
                    types[1].toIntOrNull() ?: 0

                when (index) {
                    1, 4, 8, 11, 15, 18, 22, 25, 29, 32, 41, 44, 81, 51, 61, 71, 74 -> titleCount = 3
                    2, 5, 9, 12, 16, 19, 23, 26, 30, 33, 42, 45, 82, 52, 72, 75 -> titleCount = 2
                    3, 6, 10, 13, 17, 20, 24, 27, 31, 34, 43, 46, 73, 76 -> {
                        titleCount = 1
                        hasSubTitle = false
                    }

                    else -> {
                        // Indexes outside the three lists hide every child of the layout.
                        for (i in 0..<layout.getChildCount()) {
                            layout.getChildAt(i).setVisibility(View.GONE)
                        }
                    }
                }

                // Expects at least three children; the first row is shown whenever any count
                // applies.
                if (titleCount > 0) {
                    layout.getChildAt(0).setVisibility(View.VISIBLE)
                    layout.getChildAt(1).setVisibility((if (hasSubTitle) View.VISIBLE else View.GONE))
                    layout.getChildAt(2).setVisibility((if (titleCount > 2) View.VISIBLE else View.GONE))
                }
                // band_myview overrides everything above and shows every row, after its index of 0
                // has hidden them in the else branch.
                if ((cellType == "band_myview")) {
                    for (i in 0..<layout.getChildCount()) {
                        layout.getChildAt(i).setVisibility(View.VISIBLE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
