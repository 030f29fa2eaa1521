package com.priterix.offline.domain.model.download

/**
 * A time or size value in milliseconds.
 */
@JvmInline
value class MilliSecond(val value: Long) {
    companion object {
        fun create(value: Long): MilliSecond = MilliSecond(value)
    }
}

/**
 * A negative value becomes 0.
 */
fun Long.coerceNonNegative(): MilliSecond = MilliSecond(coerceAtLeast(0L))
