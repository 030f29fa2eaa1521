/*
 * Registers an activity-lifecycle-bound back callback that first asks a BackInterceptor whether to
 * consume the press. If it declines, the press goes on to the dispatcher's other callbacks or
 * default handling.
 */
package kr.co.garmelix.pooqV2.presentation.base

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

object PredictiveBackHandler {
    fun interface BackInterceptor {
        fun shouldIntercept(): Boolean
    }

    @JvmStatic
    fun registerBackHandler(activity: ComponentActivity, handler: BackInterceptor) {
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (handler.shouldIntercept()) {
                        return
                    }

                    // 이 콜백을 잠시 끄고 뒤로가기를 다음 콜백으로 넘김
                    isEnabled = false
                    try {
                        activity.onBackPressedDispatcher.onBackPressed()
                    } finally {
                        // Runs even if the forwarded handling throws, so later presses still reach
                        // the interceptor.
                        isEnabled = true
                    }
                }
            },
        )
    }
}
