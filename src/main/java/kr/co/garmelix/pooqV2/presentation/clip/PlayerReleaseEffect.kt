/*
 * Disposable-effect result that tears down the player. System media controls are disabled before
 * the controller is released, and the view holder state is then set to null.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.quarania.wavveplayer.player.MediaController

internal class PlayerReleaseEffect(
  private val controller: MediaController,
  private val state: MutableState<PlayerViewHolder?>,
) : DisposableEffectResult {
    override fun dispose() {
        controller.setSystemMediaControlEnabled(false)
        controller.release()
        state.value = null
    }
}
