package com.priterix.player.utils

/**
 * Buffer durations in milliseconds, mutable at runtime; min and max are both 50 seconds.
 */
enum class LoadControlOpt(var value : Int) {
    MIN_BUFFER_MS(50000),
    MAX_BUFFER_MS(50000),
    // 플레이를 시작하기 위한 최소한의 버퍼 용량
    BUFFER_FOR_PLAYBACK_MS(2500),
    // 끊기고 다시 버퍼링 된 후에 플레이를 시작하기 위 한 최소한의 버퍼 용량
    REBUFFER_MS(5000)
}
