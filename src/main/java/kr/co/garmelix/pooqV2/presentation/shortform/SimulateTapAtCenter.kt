/*
 * Fakes a touch at the center of the stored bounds, but only when enabled and not seeking, and
 * only after one frame has passed.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Rect

private class SimulateTapAtCenter(
    private val enabled: Boolean,
    private val seeking: Boolean,
    private val bounds: MutableState<Rect?>,
    private val view: View,
) {
    suspend operator fun invoke() {
        if (!enabled || seeking) return
        withFrameNanos { }
        // Bounds are read after that frame; null bounds end the call with no events sent.
        val rect = bounds.value ?: return
        val now = SystemClock.uptimeMillis()
        val cx = rect.center.x
        val cy = rect.center.y
        // Dispatches a down followed by a cancel at the center of the bounds
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0)
        // The cancel is stamped 1 ms after the down, so the view gets a press that ends without a
        // click.
        val up = MotionEvent.obtain(now, now + 1L, MotionEvent.ACTION_CANCEL, cx, cy, 0)
        // Dispatch errors are swallowed here, so both obtained events are always recycled.
        runCatching {
            view.dispatchTouchEvent(down)
            view.dispatchTouchEvent(up)
        }
        down.recycle()
        up.recycle()
    }
}
