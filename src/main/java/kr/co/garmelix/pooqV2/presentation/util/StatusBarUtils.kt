package kr.co.garmelix.pooqV2.presentation.util

import android.content.Context

/**
 * Status bar height, for screens that draw under the status bar and pad their top by it.
 */
object StatusBarUtils {

    /** The status bar height in dp, or 0 when the system declares none. */
    fun getStatusBarHeight(context: Context): Float {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId <= 0) return 0f
        return context.resources.getDimensionPixelSize(resId) / context.resources.displayMetrics.density
    }
}
