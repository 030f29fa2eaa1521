package kr.co.garmelix.pooqV2.presentation.util

import android.os.SystemClock

/**
 * Screen class of this device as the screens last read it, and the guard that keeps a second tap
 * within a second from opening the same dialog twice.
 */
object DeviceUtils {
    /** Set by the category screens from Utils.isLargeScreen. */
    @JvmStatic
    var isLargeScreen: Boolean = false

    /** Set by the sub category screen from Utils.getDeviceType. */
    @JvmStatic
    var deviceType: Int = 0

    private const val CLICK_INTERVAL_MS = 1000L
    private var lastClickTime = 0L

    /** True for the first tap, then false until a second has passed. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }
}
