package com.quarania.wvuicomponent.util

/**
 * 진행률 문자열("0.5")을 진행 표시줄 값으로 바꾼다. 숫자가 아니면 0, 범위를 벗어나면 0..1로 맞춘다.
 */
fun String.toFloatForProgress(): Float = (toFloatOrNull() ?: 0f).coerceIn(0f, 1f)

@JvmName("toFloatForProgressOf")
fun toFloatForProgress(progress: String): Float = progress.toFloatForProgress()
