package com.quarania.wvuicomponent.util

import java.util.Locale

/**
 * 재생 시간을 "H:MM:SS"로, 한 시간 미만이면 "MM:SS"로 표시한다. 음수는 0으로 본다.
 */
fun formatHourMinSec(millis: Float): String {
    val totalSeconds = (millis.coerceAtLeast(0f) / 1000f).toLong()
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }
}
