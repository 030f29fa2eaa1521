package kr.co.garmelix.pooqV2.presentation.util

import android.app.Activity
import android.content.Context
import android.view.View
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Status bar height, for screens that draw under the status bar and pad their top by it.
 */
object StatusBarUtils {

    /** The status bar height in dp, or 0 when the system declares none. */
    fun getStatusBarHeight(context: Context): Float =
        Utils.getStatusBarHeight(context) / context.resources.displayMetrics.density

    /** The activity's content view (android.R.id.content), whose padding the window insets set. */
    fun getContentView(activity: Activity): View? = activity.findViewById(android.R.id.content)

    /**
     * True when the content view is padded only at the bottom: the screen draws under the status
     * bar while the navigation bar still takes its space.
     */
    fun isFullScreen(activity: Activity): Boolean {
        val contentView = getContentView(activity) ?: return false
        return contentView.paddingTop == 0 && contentView.paddingBottom != 0
    }
}
