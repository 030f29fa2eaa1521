/*
 * Runs an instant-video area in MVI style. Callers push intents through sendIntent, and one
 * collector started in init handles them one at a time. Each intent becomes a state change through
 * reduceState, a one-off effect through postSideEffect, or both, and views read stateFlow and
 * effectFlow. An ad session passed in by an intent is kept in an atomic reference so later intents
 * can pause and drop it. Video playback starts only after a band-dependent delay in a cancellable
 * job, and the play, pause, stop, idle and release intents cancel that job first.
 */
package com.quarania.catalog.view.mobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvadplayer.AdSession
import com.quarania.wvadplayer.model.AdURI
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellCategory
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no view references; all output goes through stateFlow and effectFlow, and all input goes
 * through sendIntent.
 */
class InstantVideoViewModel : ViewModel() {
    /**
     * Has no replay and no buffer, so each emit in sendIntent suspends until the handleIntent
     * collector takes the intent; intents are handled strictly one after another.
     */
    private val _intentFlow: MutableSharedFlow<InstantVideoViewIntent> = MutableSharedFlow()
    private val _stateFlow: MutableStateFlow<InstantVideoViewState> =
        MutableStateFlow(InstantVideoViewState())
    val stateFlow: StateFlow<InstantVideoViewState> = _stateFlow.asStateFlow()
    /**
     * Has no replay, so an effect emitted while no view is collecting is dropped; because emit
     * suspends, a slow effect collector also holds up the handling of the next intent.
     */
    private val _effectFlow: MutableSharedFlow<InstantVideoViewEffect> = MutableSharedFlow()
    val effectFlow: SharedFlow<InstantVideoViewEffect> = _effectFlow.asSharedFlow()
    /**
     * The delayed PlayVideo coroutine, cancelled first by Idle, PlayVideo, PrepareAndPlayAd,
     * ForcePlayAd, Pause, Stop and ReleaseInstantVideoView so its late state write cannot
     * overwrite newer state; Visible, Invisible and the other intents leave it running.
     */
    private var jobForInstantVideoView: Job? = null

    /**
     * The ad session most recently handed in by PrepareAndPlayAd or ForcePlayAd, or null after
     * Idle, PlayVideo or release; it is read again when a later intent pauses the ad.
     */
    @Suppress("UsePropertyAccessSyntax")
    private val currentAdSession: AtomicReference<AdSession?> = AtomicReference(null)

    /**
     * Starts the single intent collector at construction; an intent emitted with no collector
     * would be lost.
     */
    init {
        handleIntent()
    }

    private fun handleIntent(){
        viewModelScope.launch {
            _intentFlow.collect { intent ->
                when (intent) {
                    is InstantVideoViewIntent.Idle -> {
                        // Resets the play target, loading and visibility, but keeps the auto-play,
                        // Wi-Fi, offset and ad auto-start fields; then it pauses and forgets any
                        // ad session.
                        jobForInstantVideoView?.cancel()
                        reduceState(
                            isLoading = false,
                            isVisible = false,
                            multiSectionCellTypeToPlay = MultiSectionCellType.NOT_DEFINED,
                            cellModelToPlay = CellModel(),
                            playState = InstantPlayState.Idle
                        )
                        currentAdSession.get()?.pause()
                        currentAdSession.set(null)
                    }

                    is InstantVideoViewIntent.PlayVideo -> {
                        jobForInstantVideoView?.cancel()
                        val multiSectionCellType = intent.multiSectionCellType
                        val cellModel = intent.cellModel
                        currentAdSession.get()?.pause() // 아웃스트림 광고 중지
                        currentAdSession.set(null)
                        // The state change runs in its own job, so the collector can take the next
                        // intent during the wait; for example, INSTANT_PLAY_RANK_BAND shows
                        // loading, then sets PlayVideo after 2000 ms, while other types wait 800
                        // ms; isLoading is not changed by the second write.
                        jobForInstantVideoView = viewModelScope.launch {
                            reduceState(isLoading = true)
                            delay(multiSectionCellType.getDelayToPlay())
                            reduceState(
                                multiSectionCellTypeToPlay = multiSectionCellType,
                                cellModelToPlay = cellModel,
                                playState = InstantPlayState.PlayVideo
                            )
                        }
                    }

                    is InstantVideoViewIntent.PrepareAndPlayAd -> {
                        jobForInstantVideoView?.cancel()
                        val multiSectionCellType = intent.multiSectionCellType
                        val adSession = intent.adSession
                        // The session may be null; it is stored before the state update, and
                        // play() is called only when auto-start is on and a session exists,
                        // otherwise the state waits in PrepareAd.
                        currentAdSession.set(adSession)
                        val isAdAutoStartEnabled = intent.isAdAutoStartEnabled
                        reduceState(
                            isLoading = false,
                            isVisible = false,
                            isAdAutoStartEnabled = isAdAutoStartEnabled,
                            multiSectionCellTypeToPlay = multiSectionCellType,
                            cellModelToPlay = CellModel(),
                            playState = InstantPlayState.PrepareAd
                        )
                        if (isAdAutoStartEnabled && adSession != null) {
                            adSession.play()
                        }
                    }

                    is InstantVideoViewIntent.ForcePlayAd -> {
                        // Sets the state to PlayAd and turns auto-start on without calling play()
                        // on the session itself.
                        jobForInstantVideoView?.cancel()
                        val multiSectionCellType = intent.multiSectionCellType
                        val adSession = intent.adSession
                        currentAdSession.set(adSession)
                        reduceState(
                            isLoading = false,
                            isVisible = false,
                            isAdAutoStartEnabled = true,
                            multiSectionCellTypeToPlay = multiSectionCellType,
                            cellModelToPlay = CellModel(),
                            playState = InstantPlayState.PlayAd
                        )
                    }

                    is InstantVideoViewIntent.Pause -> {
                        jobForInstantVideoView?.cancel()
                        // On the outstream band only the ad session is paused and the state is
                        // left as is; a later CollectAdState carrying PAUSE is what maps it to
                        // PauseAd. Other bands move to PauseVideo and drop the cell model.
                        if (isOutstreamBandOnNow) {
                            currentAdSession.get()?.pause()
                        } else {
                            reduceState(
                                isLoading = false,
                                isVisible = false,
                                cellModelToPlay = CellModel(),
                                playState = InstantPlayState.PauseVideo
                            )
                        }
                    }

                    is InstantVideoViewIntent.Stop -> {
                        // Same split as Pause: on the outstream band the ad is only paused, and
                        // other bands move to StopVideo.
                        jobForInstantVideoView?.cancel()
                        if (isOutstreamBandOnNow) {
                            currentAdSession.get()?.pause()
                        } else {
                            reduceState(
                                isLoading = false,
                                isVisible = false,
                                cellModelToPlay = CellModel(),
                                playState = InstantPlayState.StopVideo
                            )
                        }

                    }

                    is InstantVideoViewIntent.Visible -> {
                        reduceState(
                            isLoading = false,
                            isVisible = true
                        )
                    }

                    is InstantVideoViewIntent.Invisible -> {
                        reduceState(
                            isLoading = false,
                            isVisible = false
                        )
                    }

                    is InstantVideoViewIntent.WindowSizeClassChanged -> {
                        // No state change here; the view is only told to rebuild its ad.
                        postSideEffect(InstantVideoViewEffect.InvalidateAd)
                    }

                    is InstantVideoViewIntent.InstantPlayerOptionChanged -> {
                        reduceState(
                            isAutoPlayable = intent.isAutoPlayable,
                            isWifiAvailable = intent.isWifiAvailable
                        )
                    }

                    is InstantVideoViewIntent.SetExternalTopComponentOffsetY -> {
                        reduceState(externalTopComponentOffsetY = intent.offsetY)
                    }

                    is InstantVideoViewIntent.CollectAdState -> {
                        // The error effect is posted for any band, before the outstream check, and
                        // carries the intent's index.
                        if (intent.adState is State.ERROR) {
                            postSideEffect(InstantVideoViewEffect.HandleAdError(intent.index))
                        }
                        // Leaves only this intent's handling; the collector keeps running and
                        // takes the next intent.
                        if (!isOutstreamBandOnNow) return@collect
                        // RESUME maps to PlayAd, PAUSE to PauseAd, and both COMPLETE and ERROR map
                        // to StopAd; any other ad state gives null and changes nothing.
                        val playState = when (intent.adState) {
                            is State.RESUME -> InstantPlayState.PlayAd
                            is State.PAUSE -> InstantPlayState.PauseAd
                            is State.COMPLETE, is State.ERROR -> InstantPlayState.StopAd
                            else -> null
                        }
                        // Skips repeated reports; for example, a second PAUSE finds PauseAd
                        // already set, so no new state is emitted.
                        if (_stateFlow.value.playState == playState) return@collect
                        val isAdAutoStartEnabled = intent.isAdAutoStartEnabled
                        if (playState != null) {
                            reduceState(
                                isLoading = false,
                                isVisible = false,
                                isAdAutoStartEnabled = isAdAutoStartEnabled,
                                cellModelToPlay = CellModel(),
                                playState = playState
                            )
                        }
                    }

                    is InstantVideoViewIntent.SetAdAutoStartEnabled -> {
                        reduceState(isAdAutoStartEnabled = intent.isEnabled)
                    }

                    is InstantVideoViewIntent.PreloadOutstreamAd -> {
                        // Each string is parsed in list order; an empty list still posts the
                        // effect, with an empty array.
                        val urlArray = intent.adUrlList.map {
                            AdURI.parse(it)
                        }.toTypedArray()
                        postSideEffect(InstantVideoViewEffect.PreloadOutstreamAd(urlArray))
                    }

                    is InstantVideoViewIntent.ClearAd -> {
                        // Auto-start is set back on before the view is told to clear its ad.
                        reduceState(isAdAutoStartEnabled = true)
                        postSideEffect(InstantVideoViewEffect.ClearAd)
                    }

                    is InstantVideoViewIntent.ReleaseInstantVideoView -> {
                        // A full reset like Idle that also turns ad auto-start back on and posts
                        // ClearAd after the session is dropped.
                        jobForInstantVideoView?.cancel()
                        reduceState(
                            isLoading = false,
                            isVisible = false,
                            isAdAutoStartEnabled = true,
                            multiSectionCellTypeToPlay = MultiSectionCellType.NOT_DEFINED,
                            cellModelToPlay = CellModel(),
                            playState = InstantPlayState.Idle
                        )
                        currentAdSession.get()?.pause()
                        currentAdSession.set(null)
                        postSideEffect(InstantVideoViewEffect.ClearAd)
                    }
                }
            }
        }
    }

    /**
     * Suspends the calling intent handler until every current effect collector has received the
     * effect.
     */
    private suspend fun postSideEffect(sideEffect: InstantVideoViewEffect) {
        _effectFlow.emit(sideEffect)
    }

    /**
     * Each omitted argument defaults to the field's value read at call time, so callers name only
     * the fields they change; update then writes one copy with all nine fields set.
     */
    private fun reduceState(
        isLoading: Boolean = _stateFlow.value.isLoading,
        isVisible: Boolean = _stateFlow.value.isVisible,
        isAutoPlayable: Boolean = _stateFlow.value.isAutoPlayable,
        isAdAutoStartEnabled: Boolean = _stateFlow.value.isAdAutoStartEnabled,
        isWifiAvailable: Boolean = _stateFlow.value.isWifiAvailable,
        externalTopComponentOffsetY: Int = _stateFlow.value.externalTopComponentOffsetY,
        multiSectionCellTypeToPlay: MultiSectionCellType = _stateFlow.value.multiSectionCellTypeToPlay,
        cellModelToPlay: CellModel = _stateFlow.value.cellModelToPlay,
        playState: InstantPlayState = _stateFlow.value.playState,
    ) {
        _stateFlow.update { state ->
            state.copy(
                isLoading = isLoading,
                isVisible = isVisible,
                isAutoPlayable = isAutoPlayable,
                isAdAutoStartEnabled = isAdAutoStartEnabled,
                isWifiAvailable = isWifiAvailable,
                externalTopComponentOffsetY = externalTopComponentOffsetY,
                multiSectionCellTypeToPlay = multiSectionCellTypeToPlay,
                cellModelToPlay = cellModelToPlay,
                playState = playState
            )
        }
    }

    /**
     * These getters read the current state on every access and cache nothing.
     */
    val isInstantPlayRankBandOnNow
        get() = _stateFlow.value.isInstantPlayRankBand()
    /**
     * Also true for INSTANT_PLAY_RANK_BAND, which isNormalInstantPlayBand includes.
     */
    val isNormalInstantPlayBandOnNow
        get() = _stateFlow.value.isNormalInstantPlayBand()
    val isNormalInstantPlayBandStatePlayVideoOnNow
        get() = isNormalInstantPlayBandOnNow && isStatePlayVideoOnNow()
    val isOutstreamBandOnNow
        get() = _stateFlow.value.isOutstreamBand()
    fun isStatePlayVideoOnNow() = _stateFlow.value.isStatePlayVideo()

    /**
     * Each call launches its own coroutine and returns its Job; once viewModelScope is cancelled,
     * the launched job does not run and the intent is not emitted.
     */
    fun sendIntent(intent: InstantVideoViewIntent) = viewModelScope.launch {
        _intentFlow.emit(intent)
    }
}

/**
 * Delay before playback starts; the rank band waits longer than other bands
 */
fun MultiSectionCellType.getDelayToPlay(): Long {
    // The result is in milliseconds and is passed directly to delay in the PlayVideo branch.
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_RANK_BAND -> 2000L
        else -> 800L
    }
}

/**
 * Five types count here, the rank band among them.
 */
fun MultiSectionCellType.isNormalInstantPlayBand(): Boolean {
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_RANK_BAND
        -> true
        else -> false
    }
}

/**
 * True for the four band types listed and false for the rank band and the outstream band.
 */
fun MultiSectionCellType.isInstantPlayHomeBand(): Boolean {
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2
        -> true
        else -> false
    }
}

/**
 * Decided by the type's category rather than by a list of types, so it does not depend on the two
 * lists above.
 */
fun MultiSectionCellType.isInstantPlayBandCategory(): Boolean {
    return this.category == MultiSectionCellCategory.CELL_TYPE_INSTANT_PLAY
}

/**
 * Judges if current InstantPlayRank
 */
fun InstantVideoViewState.isInstantPlayRankBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isInstantPlayRankBand()
}

/**
 * Whether wifi is available and auto play is allowed
 */
fun InstantVideoViewState.canAutoPlayOnWifi(): Boolean {
    return this.isWifiAvailable && this.isAutoPlayable
}

/**
 * Only the banner outstream type counts; every outstream check in the view model depends on this.
 */
fun MultiSectionCellType.isOutstreamBand(): Boolean {
    return this == MultiSectionCellType.INSTANT_PLAY_BANNER_OUTSTREAM_BAND
}

fun MultiSectionCellType.isInstantPlayRankBand(): Boolean {
    return this == MultiSectionCellType.INSTANT_PLAY_RANK_BAND
}

/**
 * Two states count as the same when they are of the same class.
 */
fun State.isSameState(newState: State): Boolean {
    // Comparing runtime classes means any fields the two states carry are not compared.
    return this.javaClass == newState.javaClass
}

/**
 * The state counts as playing video only in PlayVideo, not in the ad play states.
 */
fun InstantVideoViewState.isStatePlayVideo(): Boolean {
    return this.playState == InstantPlayState.PlayVideo
}

fun InstantVideoViewState.isOutstreamBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isOutstreamBand()
}

fun InstantVideoViewState.isNormalInstantPlayBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isNormalInstantPlayBand()
}

/**
 * These are compile-time Float constants, inlined at each place they are used.
 */
const val VIEW_RATIO_OUTSTREAM_AD_COMPACT = 1.7857143f
const val VIEW_RATIO_OUTSTREAM_AD_MEDIUM = 3.6435645f
const val VIEW_RATIO_OUTSTREAM_AD_UPPER_EXPANDED = 4.4484305f
