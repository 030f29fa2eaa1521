/*
 * Maps the raw device rotation in degrees to one of four ScreenOrientation values. It passes that
 * value to handleSeekState together with the shared flag, seek state, runnable references, handler
 * and delay. When applyOffset is set, the reading is shifted by 270 degrees before it is
 * classified.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.os.Handler
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class PhysicalRotationListener(
  context: Context,
  private val applyOffset: Boolean,
  private val stateFlag: MutableState<Boolean>,
  private val seekState: MutableState<PlayerState?>,
  private val runnableRef: Ref.ObjectRef<Runnable?>,
  private val taskRef: Ref.ObjectRef<Runnable?>,
  private val handler: Handler,
  private val delayMs: Long,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(rotation: Int) {
        // -1 is the listener's unknown value, reported for example when the device lies flat, and
        // it is skipped.
        if (rotation == -1) return
        // Example: a reading of 100 becomes (100 + 270) % 360 = 10, which falls into Portrait;
        // without the offset it would be ReverseLandscape.
        val adjusted = (if (applyOffset) (rotation + 270) % 360 else rotation)
        // Readings from 315 to 359 and from 0 to 44 both fall through to Portrait.
        val nextState = when (adjusted) {
            in 45..134 -> ScreenOrientation.ReverseLandscape
            in 135..224 -> ScreenOrientation.ReversePortrait
            in 225..314 -> ScreenOrientation.Landscape
            else -> ScreenOrientation.Portrait
        }
        handleSeekState(
            stateFlag,
            seekState,
            runnableRef,
            taskRef,
            handler,
            delayMs,
            nextState,
        )
    }
}
