/*
 * Holds an ad player's screen state as private MutableStateFlows, each exposed read-only and
 * changed only through this class's update methods. Player callbacks push the playback state,
 * media time, slot index, slot count, slot link and skip settings in. updateMediaTime derives the
 * skip countdown and the skippable flag from the stored offset and content flag, so those two
 * should be set before time updates arrive. Most updaters launch on viewModelScope without
 * waiting, so their writes land after the call returns.
 */
package com.quarania.wvadplayer.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AdPlayerViewModel: ViewModel() {
    private val _adPlayerState = MutableStateFlow<State>(State.IDLE)
    internal val adPlayerState = _adPlayerState.asStateFlow()

    /**
     * "init" marks that no slot link has arrived yet and is what isReadySlotLink checks for; null
     * is a distinct, real value.
     */
    private val _currentSlotLink = MutableStateFlow<String?>("init")
    internal val currentSlotLink = _currentSlotLink.asStateFlow()

    private val _currentSlotMediaPosition = MutableStateFlow(0L)
    internal val currentSlotMediaPosition = _currentSlotMediaPosition.asStateFlow()

    private val _currentSlotMediaDuration = MutableStateFlow(0L)
    internal val currentSlotMediaDuration = _currentSlotMediaDuration.asStateFlow()

    private val _isAltPlaying = MutableStateFlow(false)
    internal val isAltPlaying: StateFlow<Boolean> = _isAltPlaying.asStateFlow()

    /**
     * -1 in the slot index and slot count means no slot is known.
     */
    private val _currentSlotIndex = MutableStateFlow(-1)
    internal val currentSlotIndex = _currentSlotIndex.asStateFlow()

    private val _currentSlotCount = MutableStateFlow(-1)
    internal val currentSlotCount = _currentSlotCount.asStateFlow()

    private val _controllerShowing = MutableStateFlow(false)
    internal val controllerShowing = _controllerShowing.asStateFlow()

    /**
     * -1 means no countdown; otherwise it is the skip offset minus the current position.
     */
    private val _skippableRemainTime = MutableStateFlow(-1)
    internal val skippableRemainTime = _skippableRemainTime.asStateFlow()

    private val _skippableOffset = MutableStateFlow(-1)
    private val skippableOffset = _skippableOffset.asStateFlow()

    private val _isSkippable = MutableStateFlow(false)
    internal val isSkippable: StateFlow<Boolean> = _isSkippable.asStateFlow()

    private val _isSkippableContent = MutableStateFlow(false)
    internal val isSkippableContent: StateFlow<Boolean> = _isSkippableContent.asStateFlow()

    private val _qrCodeShowing = MutableStateFlow(false)
    internal val qrCodeShowing = _qrCodeShowing.asStateFlow()

    private val _shouldShowController = MutableStateFlow(false)
    internal val shouldShowController = _shouldShowController.asStateFlow()

    /**
     * Each show cancels the previous job, so only the latest timer runs and its 3-second window
     * restarts.
     */
    private var hideTimerJob: Job? = null

    /**
     * initialize is launched but not awaited, so its resets may finish after these controller
     * flags are emitted.
     */
    fun clear() = viewModelScope.launch {
        initialize()
        _shouldShowController.emit(false)
        _controllerShowing.emit(false)
    }

    /**
     * Leaves adPlayerState and the controller flags untouched; clear also resets the controller
     * flags.
     */
    fun initialize() = viewModelScope.launch {
        updateMediaTime(0, 0)
        updateSkippableContents(false)
        updateSkippableOffset(-1)
        _skippableRemainTime.emit(-1)
        updateSlotIndex(-1)
        updateSlotCount(-1)
        updateCurrentSlotLink("init")
        updateQRCodeShowing(false)
        postAltAdPlaying(false)
    }

    fun isReadySlotLink() = currentSlotLink.value != "init"

    fun postAltAdPlaying(isAltAd: Boolean) = viewModelScope.launch {
        // The expected value is the one just read, so this acts as a plain set unless another
        // write lands in between.
        _isAltPlaying.compareAndSet(isAltPlaying.value, isAltAd)
    }

    fun updateControllerShowing(isVisible: Boolean) {
        if (isVisible) {
            hideTimerJob?.cancel()
            hideTimerJob = viewModelScope.launch {
                _controllerShowing.compareAndSet(controllerShowing.value, true)

                // Auto-hide the controller after 3 seconds unless playback is paused
                delay(3000)
                // Reads the state when the delay ends, so a controller shown during a pause stays
                // visible until it is hidden or shown again.
                if (adPlayerState.value !is State.PAUSE) {
                    _controllerShowing.compareAndSet(controllerShowing.value, false)
                }
            }
        } else {
            hideTimerJob?.cancel()
            _controllerShowing.compareAndSet(controllerShowing.value, false)
        }
    }

    fun updateCurrentSlotLink(link: String?) = viewModelScope.launch {
        _currentSlotLink.emit(link)
    }

    fun updateMediaTime(position: Long, duration: Long) = viewModelScope.launch {
        _currentSlotMediaPosition.emit(position)
        _currentSlotMediaDuration.emit(duration)

        if (!isSkippableContent.value) {
            _skippableRemainTime.emit(-1)
            _isSkippable.emit(false)
        }
        else {
            // With an offset of 5 and a position of 3, the remaining time is 2 and the ad is not
            // yet skippable; at position 6 it is -1 and the ad becomes skippable.
            _skippableRemainTime.emit((skippableOffset.value - position).toInt())

            if (skippableOffset.value - position <= 0) {
                _isSkippable.compareAndSet(isSkippable.value, true)
            } else {
                _isSkippable.compareAndSet(isSkippable.value, false)
            }
        }
    }

    /**
     * Runs at once rather than in a coroutine, so the new value is visible to the caller straight
     * away.
     */
    fun updateQRCodeShowing(isVisible: Boolean) {
        _qrCodeShowing.compareAndSet(qrCodeShowing.value, isVisible)
    }

    fun updateSkippableContents(isSkippable: Boolean) {
        _isSkippableContent.compareAndSet(isSkippableContent.value, isSkippable)
    }

    fun updateSkippableOffset(skippableOffset: Int) = viewModelScope.launch {
        _skippableOffset.emit(skippableOffset)
    }

    fun updateSlotCount(count: Int) = viewModelScope.launch {
        _currentSlotCount.emit(count)
    }

    fun updateSlotIndex(index: Int) = viewModelScope.launch {
        _currentSlotIndex.emit(index)
    }

    fun updateState(state: State) = viewModelScope.launch {
        _adPlayerState.emit(state)
        // The flag is true only for START, PAUSE and RESUME, as matched by equality, and false for
        // every other state.
        _shouldShowController.compareAndSet(
            shouldShowController.value,
            listOf(
                State.START,
                State.PAUSE(),
                State.RESUME()
            ).contains(state)
        )
    }
}
