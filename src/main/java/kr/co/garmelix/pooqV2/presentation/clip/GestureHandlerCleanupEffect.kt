/*
 * Disposable-effect result that removes the runnable held in the state from the handler, if there
 * is one, and then clears the state, so no queued gesture task runs after disposal.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class GestureHandlerCleanupEffect(
  private val handler: Handler,
  private val state: MutableState<Runnable?>,
) : DisposableEffectResult {
    override fun dispose() {
        state.value?.let(handler::removeCallbacks)
        state.value = null
    }
}
