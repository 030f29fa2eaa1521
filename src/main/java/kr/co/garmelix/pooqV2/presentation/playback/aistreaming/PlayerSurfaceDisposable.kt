/*
 * Ends a disposable effect by calling detachController on the captured session with the captured
 * controller.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.runtime.DisposableEffectResult
import com.quarania.wavveplayer.player.MediaController

/** 플레이어 화면이 사라질 때 세션에서 컨트롤러를 분리하는 `onDispose` 구현체. */
internal class PlayerSurfaceDisposable(
    private val session: PlayerSession,
    private val controller: MediaController,
) : DisposableEffectResult {
    override fun dispose() {
        session.detachController(controller)
    }
}
