/*
 * Disposable-effect result that stops the view model timer and then unregisters the media action
 * receiver from the given context.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

internal class ReceiverUnregisterEffect(
  private val viewModel: ClipPlayerViewModel,
  private val context: Context,
  private val receiver: ClipPlayerMediaActionReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopTimer()
        // Any exception from unregisterReceiver, such as the one Android throws for a receiver
        // that is not registered, is swallowed so that disposal does not fail on it.
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }
}
