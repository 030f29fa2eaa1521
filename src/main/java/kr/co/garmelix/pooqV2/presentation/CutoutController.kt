package kr.co.garmelix.pooqV2.presentation

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 노치(디스플레이 컷아웃) 대응.
 * Every activity starts with the cutout area blocked; the screens named in UNBLOCK_TARGETS draw
 * into it while they are shown, and dialogs keep their content out of it with padding.
 */
class CutoutController : Application.ActivityLifecycleCallbacks {

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setCutoutMode(activity, activity.javaClass.simpleName in UNBLOCK_TARGETS)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Simple class names of the screens that draw into the cutout area. */
        @JvmField
        val UNBLOCK_TARGETS: List<String> = listOf(
            "HomeMultiSectionFragment",
            "HomeMultiSectionFragmentByCompose",
            "WrappingHomeMultiSectionFragment",
            "SpecialThemeFragment",
        )

        /** Lets the window draw into the cutout on the short edges (true) or never (false). */
        @JvmStatic
        fun setCutoutMode(activity: Activity?, enabled: Boolean) {
            val window = activity?.window ?: return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = if (enabled) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            }
            window.attributes = attributes
        }

        /** Hides (true) or shows (false) the system bars, the window then drawing behind them. */
        @JvmStatic
        fun setImmersive(activity: Activity?, enabled: Boolean) {
            val window = activity?.window ?: return
            WindowCompat.setDecorFitsSystemWindows(window, !enabled)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            if (enabled) {
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars())
            }
        }

        /**
         * Pads the view by the cutout's safe insets so that its content stays out of the notch.
         * The top edge is padded too unless includeTop is false (the status bar already covers it).
         */
        @JvmStatic
        @JvmOverloads
        fun applyCutout(view: View?, includeTop: Boolean = false) {
            if (view == null) return
            val start = view.paddingLeft
            val top = view.paddingTop
            val end = view.paddingRight
            val bottom = view.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                v.setPadding(
                    start + cutout.left,
                    top + if (includeTop) cutout.top else 0,
                    end + cutout.right,
                    bottom + cutout.bottom,
                )
                insets
            }
            ViewCompat.requestApplyInsets(view)
        }
    }
}
