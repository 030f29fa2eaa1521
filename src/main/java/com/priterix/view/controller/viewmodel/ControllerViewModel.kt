/*
 * Keeps the state of a player control surface, where each value lives in a private
 * MutableStateFlow and is exposed read-only as a StateFlow that callers collect. All changes go
 * through the update methods. A seek-bar drag goes through onStartTrackingTouch and then
 * onStopTrackingTouch. Between the two calls, currentPosition reports the dragged value instead of
 * the playback position. Dialog visibility is replaced as a whole map, so only the option passed
 * last can be true.
 */
package com.priterix.view.controller.viewmodel

import com.priterix.utils.PlayOption
import com.priterix.utils.PlaybackState

import java.io.Serializable
import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ControllerViewModel {
    private val TAG = ControllerViewModel::class.simpleName!!

    private val _posterUrl = MutableStateFlow<Serializable?>(null)
    val posterUrl: StateFlow<Serializable?> = _posterUrl

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _volume = MutableStateFlow(0f)
    val volume: StateFlow<Float> = _volume

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration

    private val _isVisible = MutableStateFlow(false)
    val isVisible: StateFlow<Boolean> = _isVisible

    private val _state = MutableStateFlow(PlaybackState.STATE_IDLE.value)
    val state: StateFlow<Int> = _state

    private val _isFakeTracking = MutableStateFlow(false)
    val isFakeTracking: StateFlow<Boolean> = _isFakeTracking

    private val _currentPosition = MutableStateFlow(0L)
    private val _fakePosition = MutableStateFlow(0L)

    private val _isFullScreenPlayer = MutableStateFlow(false)
    val isFullScreenPlayer: StateFlow<Boolean> = _isFullScreenPlayer

    private val _isPlayerLock = MutableStateFlow(false)
    val isPlayerLock: StateFlow<Boolean> = _isPlayerLock

    // While the user drags the seek bar, the dragged position is exposed instead of the real one
    val currentPosition: StateFlow<Long>
        get() = if (_isFakeTracking.value) _fakePosition else _currentPosition

    /**
     * Calling initDialogState during construction works because it reads no instance fields.
     */
    private val _dialogState = MutableStateFlow<HashMap<Int, Boolean>>(initDialogState())
    val dialogState : StateFlow<HashMap<Int, Boolean>> = _dialogState


    /**
     * Returns a new map with both option keys set to false, meaning no option dialog is open.
     */
    fun initDialogState(): HashMap<Int, Boolean> {
        return HashMap<Int, Boolean>().apply {
            this[PlayOption.OPTION_SUBTITLE.value] = false
            this[PlayOption.OPTION_MORE.value] = false
        }
    }

    fun updatePosterUrl(imageUrl: Serializable?) {
        _posterUrl.value = imageUrl
    }

    fun updateTitle(newTitle: String) {
        _title.value = newTitle
    }

    fun updateVolume(newVolume: Float) {
        _volume.value = newVolume
    }

    fun updateVisibility(visible: Boolean) {
        _isVisible.value = visible
    }

    /**
     * A pause that arrives after a stop is dropped, so the state stays STOP. Any move to STOP also
     * resets the position to 0, for example from 42000 to 0.
     */
    fun updateState(newState: Int) {
        if(_state.value == PlaybackState.STATE_STOP.value && newState == PlaybackState.STATE_PAUSE.value) { return }
        _state.value = newState
        if(newState == PlaybackState.STATE_STOP.value) { updateCurrentPosition(0L) }
    }

    fun updateDuration(newDuration: Long) {
        _duration.value = newDuration
    }

    fun onStartTrackingTouch(timeMs: Float) {
        _isFakeTracking.value = true
        _fakePosition.value = timeMs.toLong()
    }

    /**
     * Commits the dragged position as the real one and returns it as a Float for the caller to
     * seek to. If no drag was started, this returns whatever _fakePosition last held.
     */
    fun onStopTrackingTouch(): Float {
        _isFakeTracking.value = false
        _currentPosition.value = _fakePosition.value
        return _fakePosition.value.toFloat()
    }

    fun updateCurrentPosition(newPosition: Long) {
        _currentPosition.value = newPosition
    }

    fun updateFullScreenState(isFullScreen: Boolean) {
        _isFullScreenPlayer.value = isFullScreen
    }

    /**
     * Reads the public flow, which is the same object as _isPlayerLock, and stores the negation.
     */
    fun toggleLock() {
        _isPlayerLock.value = !isPlayerLock.value
    }

    /**
     * Starts from an all-false map, so opening OPTION_MORE closes OPTION_SUBTITLE. A key other
     * than the two defaults is added alongside them. Since StateFlow compares by equals, a map
     * with unchanged contents is not emitted again.
     */
    fun updateDialogVisibility(playOption : Int, isVisible: Boolean) {
        _dialogState.value = initDialogState().apply { this[playOption] = isVisible }
    }
}
