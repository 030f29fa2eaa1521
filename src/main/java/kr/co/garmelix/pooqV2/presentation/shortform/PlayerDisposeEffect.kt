/*
 * Tears down playback when the effect leaves composition: the callback is first given a null
 * exception, then the context releases the controller.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.quarania.wavveplayer.player.MediaController

private class PlayerDisposeEffect(
    private val callback: State<(exception: Throwable?) -> Unit>,
    private val context: PlaybackContext,
    private val controller: MediaController,
) : DisposableEffectResult {
    override fun dispose() {
        callback.value(null)
        context.release(controller)
    }
}
