package com.priterix.view.controller.viewmodel

import com.priterix.utils.PlaybackState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * State of the player overlay (guide, playback controls and thumbnail) that the player screens set
 * and the overlay composables collect.
 */
class GuideViewModel {
    private val _playbackState = MutableStateFlow(PlaybackState.STATE_IDLE.value)
    val playbackState: StateFlow<Int> = _playbackState

    private val _position = MutableStateFlow(0L)
    val position: StateFlow<Long> = _position

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration

    private val _controlsVisible = MutableStateFlow(true)
    val controlsVisible: StateFlow<Boolean> = _controlsVisible

    private val _volume = MutableStateFlow(1f)
    val volume: StateFlow<Float> = _volume

    private val _thumbnail = MutableStateFlow<Any?>(null)
    val thumbnail: StateFlow<Any?> = _thumbnail

    // The slider's value while it is dragged; reported to the caller when the drag ends.
    var seekValue: Float = 0f
        private set

    fun setPlaybackState(state: Int) {
        _playbackState.value = state
    }

    fun bufferingFlow(): Flow<Boolean> = _playbackState.map { it == PlaybackState.STATE_BUFFERING.value }

    fun setControlsVisible(visible: Boolean) {
        _controlsVisible.value = visible
    }

    fun setVolume(volume: Float) {
        _volume.value = volume
    }

    fun setDuration(duration: Long) {
        _duration.value = duration
    }

    fun setImageResource(imageResource: Any) {
        _thumbnail.value = imageResource
    }

    fun seekTo(value: Float) {
        seekValue = value
    }
}
