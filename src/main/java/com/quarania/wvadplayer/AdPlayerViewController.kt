/*
 * Wraps one AdAdapter for a host screen. load and loadAlt start ad playback, and pause, resume and
 * release pass straight to the adapter. setupWith places an AdControllerView over the host's
 * player layout and connects the adapter's slot, time and play-state callbacks to an
 * AdPlayerViewModel. Play states are mirrored into adStatePublisher, and break points parsed from
 * the load URL go to breaks and adBreaksPublisher. The host feeds the picture-in-picture and
 * full-screen visibility flows, which the controller view reads. setupWith also registers release
 * on the host's onDestroy.
 */
package com.quarania.wvadplayer

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lordevik.adproxyima.Utils.AdLog
import com.quarania.wvadplayer.controller.view.AdControllerView
import com.quarania.wvadplayer.controller.view.AdMediaController
import com.quarania.wvadplayer.delegate.ControllerDelegate
import com.quarania.wvadplayer.internal.AdAdapter
import com.quarania.wvadplayer.internal.listener.PlayStateEventListener
import com.quarania.wvadplayer.internal.listener.SlotEventListener
import com.quarania.wvadplayer.internal.listener.TimeEventListener
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdPlayerViewController(context: Context)  {
    private var DEBUG = false

    /**
     * The single adapter for the controller's whole lifetime. Every playback call and the
     * listeners set in setupWith go through it, and release destroys it.
     */
    internal val adAdapter = AdAdapter(
        context,
        "",
    )

    init {
        // Runs on each construction, so every new controller sets AdLog to the none level.
        AdLog.setLevel(AdLog.LogLevel.none)
    }

    /**
     * In this class it is written only by the play-state listener, on the main dispatcher, and
     * loadAlt reads it to decide whether to stop. It starts at IDLE until the adapter reports a
     * state.
     */
    internal val _adPlayerState = MutableStateFlow<State>(State.IDLE)
    val adStatePublisher: StateFlow<State> = _adPlayerState.asStateFlow()

    /**
     * Set by the host through postIsInPictureInPictureMode and handed to the controller view
     * through its media controller.
     */
    private val _isInPictureInPictureMode = MutableStateFlow(false)
    internal val isInPictureInPictureMode: StateFlow<Boolean> = _isInPictureInPictureMode.asStateFlow()

    /**
     * Holds a View visibility constant and stays GONE until the host posts another value. The
     * controller view reads it as fullScreenModeSupported.
     */
    private val _fullScreenButtonVisibility = MutableStateFlow(View.GONE)
    internal val fullScreenButtonVisibility: StateFlow<Int> = _fullScreenButtonVisibility.asStateFlow()

    /**
     * Backing list for breaks. Each load clears and refills it, so it never mixes values from two
     * URLs.
     */
    private val breakPoint = arrayListOf<Int>()

    private val _adBreaks = MutableStateFlow<List<Int>>(emptyList())
    /**
     * The break points of the last load, published on every load.
     */
    val adBreaksPublisher: StateFlow<List<Int>> = _adBreaks.asStateFlow()

    /**
     * Reads the quarter query parameter, URL-decodes it, splits it on the pipe character and keeps
     * only the entries that parse as Int; a quarter value of 30|60|abc gives [30, 60]. A missing
     * or empty parameter gives an empty list. Any exception during parsing is printed and also
     * gives an empty list, so load never fails here.
     */
    private fun getQuarterValuesFromUrl(url: String): List<Int> {
        return try {
            val uri = Uri.parse(url)
            val quarterParam = uri.getQueryParameter("quarter").orEmpty()
            if (quarterParam.isEmpty()) {
                emptyList()
            } else {
                val decodedValue = URLDecoder.decode(quarterParam, "UTF-8")
                decodedValue.split("|").mapNotNull { it.toIntOrNull() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Returns a new list copied from breakPoint, so callers cannot change the stored break points,
     * and the value published in load is a snapshot.
     */
    val breaks: List<Int>
        get() = breakPoint.toMutableList()

    val commercialType: String
        get() = adAdapter.getCommercialType()

    val isActive
        get() = adAdapter.isActive()

    /**
     * Break points are replaced before adAdapter.load runs, so adBreaksPublisher already holds
     * this URL's values by then. A null URL clears them to an empty list.
     */
    fun load(url: String?) {
        breakPoint.apply {
            clear()
            addAll(url?.let { getQuarterValuesFromUrl(it) }.orEmpty())
        }
        _adBreaks.value = breaks
        adAdapter.load(url)
    }

    /**
     * Chooses whether to start or stop the alternate ad. While the adapter is active it can only
     * stop, and only when isPlay is false and the alternate ad has already played. While inactive
     * it loads when time remains before the ad start or when isPlay is true; otherwise it stops
     * unless the last published state is COMPLETE. For example, isPlay false,
     * remainingTimeToAdStart 0 and state START lead to stop, while the same call after COMPLETE
     * does nothing.
     */
    fun loadAlt(isPlay: Boolean, remainingTimeToAdStart: Int, remainingTimeToAdEnd: Int = 900, additional: String? = null) {
        if (adAdapter.isActive()) {
            if (DEBUG) Log.d("AdProxy", "adAdapter.isActive() true")
            if (DEBUG) Log.d("AdProxy", "isPlay : $isPlay")
            if (DEBUG) Log.d("AdProxy", "isAltPlayed : ${adAdapter.isAltPlayed()}")
            if (!isPlay && adAdapter.isAltPlayed()) {
                adAdapter.stop()
            }
        } else {
            if (remainingTimeToAdStart > 0) {
                if (DEBUG) Log.d("AdProxy", "loadAlt case 1")
                adAdapter.loadAlt("type1", "", remainingTimeToAdStart, remainingTimeToAdEnd, additional ?: "")
            } else if (isPlay) {
                if (DEBUG) Log.d("AdProxy", "loadAlt case 2")
                adAdapter.loadAlt("type1", "", remainingTimeToAdStart, remainingTimeToAdEnd, additional ?: "")
            } else {
                if (!isPlay && _adPlayerState.value != State.COMPLETE) {
                    if (DEBUG) Log.d("AdProxy", "loadAlt case 3")
                    if (DEBUG) Log.d("AdProxy", "loadAlt adStatePublisher.value : ${adStatePublisher.value}")
                    adAdapter.stop()
                }
            }
        }
    }

    fun pause() {
        adAdapter.pause()
    }

    fun postIsInPictureInPictureMode(isPictureInPictureMode: Boolean) {
        _isInPictureInPictureMode.value = isPictureInPictureMode
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun postfullScreenButtonVisibility(visibility: Int) {
        _fullScreenButtonVisibility.value = visibility
    }

    /**
     * Also called automatically from the host's onDestroy once setupWith has registered its
     * observer.
     */
    fun release() {
        adAdapter.destroy()
    }

    fun resume() {
        adAdapter.resume()
    }

    /**
     * The host must be a LifecycleOwner, a ViewModelStoreOwner and a ControllerDelegate. The view
     * model comes from the host's own store, so it is the instance that store already holds for
     * AdPlayerViewModel.
     */
    fun <T> setupWith(view: T) where T : LifecycleOwner, T : ViewModelStoreOwner, T : ControllerDelegate {
        val owner = view
        val viewModel = ViewModelProvider(owner).get(AdPlayerViewModel::class.java)

        // Resets view-model data left from an earlier ad before the new listeners start writing to
        // it.
        viewModel.clear()

        // Descendant focus is blocked on the player layout itself, whichever container receives
        // the controller view.
        val parentLayout = owner.playerLayout?.parent as ViewGroup?
        owner.playerLayout?.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)

        // The controller view goes into the player's parent, or into the player itself when it has none
        val playerLayout = parentLayout ?: owner.playerLayout

        // If playerLayout is null, no controller view is added, but the adapter listeners below
        // are still set.
        playerLayout?.run {
            // Removes a controller view left by an earlier setupWith, so repeated calls do not
            // stack overlays.
            children.find { it is AdControllerView }?.let {
                removeView(it)
            }

            val controllerView = AdControllerView(this.context)
            // Added last and sized MATCH_PARENT in both directions, so it covers the container
            // above its existing children.
            addView(controllerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            // Each control forwards either to the adapter or back to the host. The flows given
            // here are the controller's own, so values the host posts later still reach the view.
            controllerView.mediaController =
                object: AdMediaController {
                    override val fullScreenModeSupported: StateFlow<Int>
                        get() = this@AdPlayerViewController.fullScreenButtonVisibility
                    override fun goToLink() {
                        if (DEBUG) Log.d("AdProxy", "AdPlayerViewController | called goToLink")
                        this@AdPlayerViewController.adAdapter.click()
                    }

                    override fun isInPictureInPictureMode(): StateFlow<Boolean> =
                        this@AdPlayerViewController.isInPictureInPictureMode

                    override fun onBtnFullScreenClicked() {
                        view.onBtnFullScreenClicked()
                    }

                    // If the adapter is not playing it is resumed first, so skip is always called
                    // after resume has been issued.
                    override fun onSkip() {
                        if (DEBUG) Log.d("AdProxy", "AdPlayerViewController | called onSkip")
                        if (!this@AdPlayerViewController.adAdapter.isPlaying) {
                            this@AdPlayerViewController.adAdapter.resume()
                        }
                        this@AdPlayerViewController.adAdapter.skip()
                    }

                    override fun pause() {
                        if (DEBUG) Log.d("AdProxy", "AdPlayerViewController | called pause")
                        this@AdPlayerViewController.adAdapter.pause()
                    }

                    override fun resume() {
                        if (DEBUG) Log.d("AdProxy", "AdPlayerViewController | called resume")
                        this@AdPlayerViewController.adAdapter.resume()
                    }

                    override fun title(): String {
                        if (DEBUG) Log.d("AdProxy", "AdPlayerViewController | called title")
                        // Uses the host's title, or a fixed default string when that title is
                        // null.
                        return view.title ?: "광고"
                    }

                }
        }

        // On each slot change the view model receives the alternate-ad flag first, then the slot
        // index, the slot count and the current click-through URL, in that order.
        adAdapter.setSlotEventListener(object : SlotEventListener {
            override fun onCurrentSlotIndexChanged(adSlotIndex: Int, adSlotCount: Int) {
                viewModel.postAltAdPlaying(adAdapter.isAltPlayed())
                viewModel.updateSlotIndex(adSlotIndex).apply {
                    viewModel.updateSlotCount(adSlotCount).apply {
                        viewModel.updateCurrentSlotLink(adAdapter.getClickThroughUrl())
                    }
                }
            }
        })

        // Each tick posts the skip offset truncated to whole seconds, the skippable flag, and the
        // time and duration truncated to Long; 12.9 seconds becomes 12.
        adAdapter.setTimeEventListener(object : TimeEventListener {
            override fun onTimeUpdated(currentTime: Double, duration: Double) {

                viewModel.updateSkippableOffset(adAdapter.getSkippableTimeInSec().toInt()).apply {
                    viewModel.updateSkippableContents(adAdapter.isSkippable())
                    viewModel.updateMediaTime(
                        currentTime.toLong(),
                        duration.toLong()
                    )
                }
            }
        })

        adAdapter.setPlayStateEventListener(object : PlayStateEventListener {
            override fun onPlayStateChanged(playState: State) {
                if (DEBUG) Log.d("AdProxy", "onPlayStateChanged : $playState")
                // Runs on the main dispatcher inside the view model's scope, so no update is made
                // once that scope is cancelled. adStatePublisher receives each state before the
                // view model does.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    _adPlayerState.emit(playState)
                    viewModel.updateState(playState)
                    // IDLE and PREPARE reinitialize the view model and COMPLETE clears it. Other
                    // states only update the stored state.
                    when (playState) {
                        is State.IDLE, is State.PREPARE -> {
                            viewModel.initialize()
                        }
                        is State.START -> {
                        }
                        is State.COMPLETE -> {
                            viewModel.clear()
                        }

                        else -> {
                        }
                    }
                }

            }
        })

        // The host is attached only after all three listeners are in place.
        adAdapter.attachDelegate(owner)

        // Destroys the adapter when the host reaches onDestroy, without the host calling release
        // itself.
        owner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@AdPlayerViewController.release()
                }
            },
        )
    }
}
