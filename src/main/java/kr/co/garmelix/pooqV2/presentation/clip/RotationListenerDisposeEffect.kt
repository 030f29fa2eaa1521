/*
 * Disposable-effect result that first disables the listener so orientation callbacks stop. It then
 * calls cancelPendingRunnable with the runnable reference, handler and pending orientation that it
 * shares with that listener.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

internal class RotationListenerDisposeEffect(
  private val listener: PhysicalRotationListener,
  private val runnableRef: Ref.ObjectRef<Runnable?>,
  private val handler: Handler,
  private val taskRef: Ref.ObjectRef<ScreenOrientation?>,
) : DisposableEffectResult {
    override fun dispose() {
        listener.disable()
        cancelPendingRunnable(runnableRef, handler, taskRef)
    }
}
