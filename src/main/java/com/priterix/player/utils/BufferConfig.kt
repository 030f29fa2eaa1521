package com.priterix.player.utils

import androidx.media3.exoplayer.DefaultLoadControl

/**
 * Buffer durations in milliseconds, mutable at runtime; min and max are both 50 seconds.
 */
enum class BufferConfig(var value : Int) {
    DEFAULT_MIN_BUFFER_MS(50000),
    DEFAULT_MAX_BUFFER_MS(50000),
    // 플레이를 시작하기 위한 최소한의 버퍼 용량
    BUFFER_FOR_PLAYBACK_MS(2500),
    // 끊기고 다시 버퍼링 된 후에 플레이를 시작하기 위 한 최소한의 버퍼 용량
    REBUFFER_MS(5000),
    DEFAULT_BACK_BUFFER_MS(DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS),
    UHD_MIN_BUFFER_MS(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS),
    UHD_MAX_BUFFER_MS(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS),
    UHD_BACK_BUFFER_MS(DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS)
}
