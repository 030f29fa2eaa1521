/*
 * Formats a millisecond duration as minutes and seconds for display.
 */
package com.priterix.utils

import java.util.concurrent.TimeUnit

abstract class TimeFormatter {

    companion object {
        @JvmStatic
        fun formatMinutesSeconds(remain: Long): String {
            if (remain == 0L) {
                return "00:00"
            }
            return String.format(
                "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remain),
                TimeUnit.MILLISECONDS.toSeconds(remain)
                        - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        remain
                    )
                )
            )
        }

    }
}
