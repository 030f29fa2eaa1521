/*
 * Disposable-effect result that calls clearPending on the clip player view model when the effect
 * is disposed.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.runtime.DisposableEffectResult
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

internal class ClipPlayerModelDisposeEffect(
  private val viewModel: ClipPlayerViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearPending()
    }
}
