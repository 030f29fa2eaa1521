/*
 * Cleanup for a Compose DisposableEffect: it stops the player, then removes the observer from the
 * owner's lifecycle so it gets no further events.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.priterix.QuaraniaPlayer

class MoviePlayerOverlayDisposeEffect(
    private val player: QuaraniaPlayer,
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        player.stop()
        owner.lifecycle.removeObserver(observer)
    }
}
