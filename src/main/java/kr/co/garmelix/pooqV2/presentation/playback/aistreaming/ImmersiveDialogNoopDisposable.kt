/*
 * A disposal result whose dispose does nothing, for effects with nothing to undo.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.runtime.DisposableEffectResult

/** 아무 일도 하지 않는 `onDispose` 구현체. */
internal class ImmersiveDialogNoopDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
