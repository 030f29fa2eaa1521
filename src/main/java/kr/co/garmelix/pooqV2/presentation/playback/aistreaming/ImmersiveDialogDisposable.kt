/*
 * On disposal, undoes two registrations in order. It removes the pending runnable from the view's
 * queue, then removes the window focus listener from the observer.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/** 예약된 콜백을 취소하고 윈도우 포커스 리스너를 해제하는 `onDispose` 구현체. */
internal class ImmersiveDialogDisposable(
    private val view: View,
    private val runnable: Runnable,
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnWindowFocusChangeListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.removeCallbacks(runnable)
        // Skipped once the observer is no longer alive, because removing from a dead observer
        // throws.
        if (observer.isAlive) observer.removeOnWindowFocusChangeListener(listener)
    }
}
