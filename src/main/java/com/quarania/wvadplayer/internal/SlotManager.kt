/*
 * Fetches a list of ad slots from a request URI, adding the advertising ID when one is available,
 * queues them, and plays them one at a time through a Viewer chosen by slot type. load starts the
 * fetch, and setupNextSlot takes slots from the queue until one gets a viewer. A collector job
 * then forwards that viewer's state into the public state flow and sends its tracking events to
 * processSlotTrackingEvent, which fires GET requests at the slot's tracking URLs. snapshot and
 * restore carry the queue, the current slot and the playback position across recreation, and the
 * next load rebuilds the viewer and seeks to that position.
 */
package com.quarania.wvadplayer.internal

import android.content.Context
import android.util.Log
import androidx.compose.ui.unit.Density
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.quarania.wvadplayer.model.AdURI
import com.quarania.wvadplayer.model.SlotSavedState
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.model.Tracking
import com.quarania.wvadplayer.view.DisplayAdsViewer
import com.quarania.wvadplayer.view.SplashViewer
import com.quarania.wvadplayer.view.Viewer
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.AdvertisementType
import com.quarania.wvbusiness.domain.model.ams.AdvertisementSlotModel
import com.quarania.wvbusiness.domain.usecase.ams.GetAdvertisementUseCase
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClassByContext
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class SlotManager(private val context: Context) {
    private var DEBUG: Boolean = false

    /**
     * Because this scope uses the Main dispatcher, the load coroutine and the viewer collectors
     * change adSlots and currentViewer on the main thread; only the advertising-ID lookup, image
     * preloading and tracking requests switch to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var loadingJob: Job? = null
    /**
     * Parent of the two collectors for the active viewer; cancelling it stops both, and it is
     * replaced whenever a viewer is attached.
     */
    private var internalStateJob: Job? = null

    private val _state = MutableStateFlow<State>(State.IDLE)
    val state: StateFlow<State> = _state.asStateFlow()

    private val cacheManager = AdCacheManager(context)
    /**
     * FIFO of slots not yet started; setupNextSlot polls the current slot out of it, so it never
     * contains the playing slot.
     */
    private val adSlots: Queue<AdvertisementSlotModel> = LinkedList()

    /**
     * Set only by restore and read only when load recreates a viewer for the restored slot.
     */
    private var savedPosition: Long = 0L
    var currentSlot: AdvertisementSlotModel? = null
        private set
    var currentViewer: Viewer? = null
        private set

    /**
     * Only Splash and OutStream slots get a viewer; any other type returns null, and setupNextSlot
     * drops that slot.
     */
    private fun createViewer(slot: AdvertisementSlotModel): Viewer? {
        if (DEBUG) Log.d("SlotManager", "createViewer | $slot")
        return when (slot.type) {
            AdvertisementType.Splash -> SplashViewer(context, isTablet)
            AdvertisementType.OutStream -> DisplayAdsViewer(context, isTablet)
            else -> null
        }
    }

    /**
     * Recomputed on every read from the current display metrics, so a rotation can change it;
     * Medium, Wide or Expanded width counts as tablet, and any other width class counts as phone.
     */
    private val isTablet: Boolean
        get() {
            val density = context.resources.displayMetrics.density
            val windowSizeClass = calculateWindowSizeClassByContext(context, Density(density))
            return windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Expanded ||
                    windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Wide ||
                    windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium
        }

    /**
     * Slots without a viewer are discarded for good, so a queue of an unsupported type followed by
     * Splash attaches the Splash slot and loses the first one.
     */
    private fun setupNextSlot() {
        if (adSlots.isEmpty()) {
            currentSlot = null
            currentViewer = null
            _state.value = State.COMPLETE
            return
        }

        while (adSlots.isNotEmpty()) {
            val slot = adSlots.poll() ?: continue
            val nextViewer = createViewer(slot)

            if (nextViewer != null) {
                currentSlot = slot
                currentViewer = nextViewer
                nextViewer.prepare(slot)

                // Cancelling first keeps the previous viewer's state and tracking events from
                // reaching _state after the switch.
                internalStateJob?.cancel()
                internalStateJob = scope.launch {
                    nextViewer.state.onEach { state ->
                        if (state == State.COMPLETE && hasNextSlot()) {
                            moveToNextSlot()
                            currentViewer?.play()
                        } else if (state != State.IDLE) {
                            _state.value = state
                        }
                    }.launchIn(this)

                    nextViewer.tracking.onEach { tracking ->
                        processSlotTrackingEvent(tracking)
                    }.launchIn(this)
                }
                return
            }
        }
        // Reached only when every remaining slot lacked a viewer.
        currentSlot = null
        currentViewer = null
        _state.value = State.COMPLETE
    }

    fun hasNextSlot(): Boolean {
        return adSlots.isNotEmpty()
    }

    /**
     * Does nothing while slots are queued or a load is active; otherwise it runs a full load and
     * ignores the result.
     */
    fun preload(requestUri: AdURI) {
        if (adSlots.isNotEmpty() || (loadingJob != null && loadingJob!!.isActive)) {
            return
        }
        load(requestUri = requestUri) {}
    }

    /**
     * Fetches anew only when nothing is queued or current; otherwise it reuses existing slots,
     * reattaches a viewer if one is missing, and calls onReady(true) synchronously.
     */
    fun load(requestUri: AdURI, onReady: (isSuccess: Boolean) -> Unit) {
        if (DEBUG) Log.d("SlotManager", "load | $requestUri")

        if (adSlots.isEmpty() && currentSlot == null) {
            release()

            loadingJob = scope.launch {
                // getAdvertisingIdInfo blocks, so it runs on IO; any failure falls back to the
                // unmodified URI.
                val advUri = withContext(Dispatchers.IO) {
                    try {
                        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        val adId = adIdInfo.id

                        if (!adId.isNullOrEmpty()) {
                            requestUri.buildUpon()
                                .appendQueryParameter("adid", adId)
                                .build()
                        } else {
                            requestUri
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requestUri
                    }
                }

                val getAdvertisementUseCase = GetAdvertisementUseCase()

                // Only the first emission is used; a non-Success response or an exception gives an
                // empty list, which leads to ERROR below.
                val domainAds = try {
                    val response = getAdvertisementUseCase.execute(advUri.toString()).first()
                    if (response is DataResponse.Success) {
                        response.data.slots
                    } else {
                        emptyList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList<AdvertisementSlotModel>()
                }

                if (DEBUG) Log.d("SlotManager", "domainAds | : $domainAds")

                domainAds.forEach { domain ->
                    if (domain.type?.needCacheImage == true) {
                        val imageUrl = if (isTablet) domain.bgImageUrl?.tablet else domain.bgImageUrl?.mobile
                        imageUrl?.let { url ->
                            scope.launch(Dispatchers.IO) {
                                cacheManager.preload(url)
                            }
                        }
                    }
                }

                adSlots.addAll(domainAds)

                // onReady(true) is sent even if setupNextSlot found no playable slot and set
                // COMPLETE.
                if (adSlots.isNotEmpty()) {
                    setupNextSlot()
                    onReady(true)
                } else {
                    _state.value = State.ERROR
                    onReady(false)
                }
            }
        } else {
            // Local copies allow smart casts against the mutable properties.
            val currentSlot = currentSlot
            val currentViewer = currentViewer

            // This is the path after restore: the slot is known but has no viewer, so it is
            // rebuilt at savedPosition; if its type has no viewer, the queue head is tried
            // instead.
            if (currentViewer == null && currentSlot != null) {
                val recreatedViewer = createViewer(currentSlot)
                if (recreatedViewer != null) {
                    this.currentViewer = recreatedViewer
                    recreatedViewer.prepare(currentSlot)
                    recreatedViewer.seekTo(savedPosition)

                    internalStateJob?.cancel()
                    internalStateJob = scope.launch {
                        // Unlike setupNextSlot, this forwards every state, including IDLE and
                        // COMPLETE, and does not advance automatically.
                        recreatedViewer.state.onEach { state ->
                            _state.value = state
                        }.launchIn(this)
                        recreatedViewer.tracking.onEach { tracking ->
                            processSlotTrackingEvent(tracking)
                        }.launchIn(this)
                    }
                } else {
                    setupNextSlot()
                }
            } else if (currentViewer == null) {
                setupNextSlot()
            }

            onReady(true)
        }
    }

    /**
     * Lets the active viewer re-layout for the current size class.
     */
    fun invalidate() {
        currentViewer?.invalidate(isTablet)
    }

    /**
     * Returns the newly attached viewer, or null when the queue is empty, or when no remaining
     * slot had a viewer, with state set to COMPLETE.
     */
    fun moveToNextSlot(): Viewer? {
        internalStateJob?.cancel()
        currentViewer?.release()

        if (adSlots.isEmpty()) {
            currentSlot = null
            currentViewer = null
            _state.value = State.COMPLETE
            return null
        }

        setupNextSlot()
        return currentViewer
    }

    /**
     * Leaves _state and savedPosition as they are; because the queue and current slot are cleared,
     * the next load starts a fresh fetch.
     */
    fun release() {
        loadingJob?.cancel()
        internalStateJob?.cancel()
        currentViewer?.release()
        currentViewer = null
        currentSlot = null
        adSlots.clear()
    }

    /**
     * Keeps the current slot and the queue, but viewer states are no longer forwarded once the
     * collectors are cancelled.
     */
    fun stop() {
        internalStateJob?.cancel()
        currentViewer?.stop()
        _state.value = State.IDLE
    }

    /**
     * Events with no current slot, no tracking list, or no matching URL list are dropped.
     */
    internal fun processSlotTrackingEvent(tracking: Tracking) {
        val slot = currentSlot ?: return
        val eventList = slot.trackingEvents ?: return

        val currentUrls = when (tracking) {
            Tracking.START -> eventList.start
            Tracking.IMPRESSION -> eventList.impression
            Tracking.FIRST_QUARTILE -> eventList.firstQuartile
            Tracking.MIDPOINT -> eventList.midpoint
            Tracking.THIRD_QUARTILE -> eventList.thirdQuartile
            Tracking.COMPLETE -> eventList.complete
            Tracking.CLICK -> eventList.click
            else -> null
        }

        // Each URL is sent in its own IO coroutine without waiting, so send order is not fixed,
        // and errors are swallowed.
        currentUrls?.forEach { url ->
            scope.launch(Dispatchers.IO) {
                try {
                    val request = Request.Builder().url(url).get().build()
                    okHttpClient.newCall(request).execute().use { response ->
                        if (DEBUG) {
                            Log.d("AdAgent", "send code : " + response.code)
                            Log.d("AdAgent", "send Log : $url")
                        }
                    }
                } catch (e: Exception) {
                    if (DEBUG) {
                        Log.d("AdAgent", "send error Log : $url")
                    }
                }
            }
        }
    }

    internal fun restore(state: SlotSavedState) {
        release() // 기존 설정 초기화

        // 샷에 저장된 광고 정보와 현재 진행 중이던 슬롯을 복구합니다.
        adSlots.addAll(state.remainingSlots)
        // currentViewer stays null, so the next load takes the recreation path.
        currentSlot = state.currentSlot

        // 뷰어가 생성되면 해당 시점으로 의도적으로 이동시킴
        savedPosition = state.currentPosition
    }

    /**
     * The position comes from the live viewer, or is 0 without one; the current slot is stored
     * separately because it is no longer in adSlots.
     */
    internal fun snapshot(): SlotSavedState {
        return SlotSavedState(
            remainingSlots = adSlots.toList(),
            currentSlot = currentSlot,
            currentPosition = currentViewer?.currentPosition ?: 0L
        )
    }

    companion object {
        /**
         * Created lazily and shared by every SlotManager, with 5-second connect and read timeouts.
         */
        private val okHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .also {
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                }
                .build()
        }
    }
}
