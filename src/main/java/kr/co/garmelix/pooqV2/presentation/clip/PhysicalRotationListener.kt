/*
 * Maps the raw device rotation in degrees to one of four ScreenOrientation values. It passes that
 * value to updateRotationState together with the shared flag, rotation state, pending orientation
 * and runnable references, handler and delay. When isNaturalLand is set, the reading is shifted by
 * 270 degrees before it is classified.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.os.Handler
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class PhysicalRotationListener(
  context: Context,
  private val isNaturalLand: Boolean,
  private val resumeRotation: MutableState<Boolean>,
  private val lastRotation: MutableState<ScreenOrientation>,
  private val lastOrientation: Ref.ObjectRef<ScreenOrientation?>,
  private val resetRunnable: Ref.ObjectRef<Runnable?>,
  private val handler: Handler,
  private val countMs: Long,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(rotation: Int) {
        // -1 is the listener's unknown value, reported for example when the device lies flat, and
        // it is skipped.
        if (rotation == -1) return
        // Example: a reading of 100 becomes (100 + 270) % 360 = 10, which falls into Portrait;
        // without the offset it would be ReverseLandscape.
        val adjusted = (if (isNaturalLand) (rotation + 270) % 360 else rotation)
        // Readings from 315 to 359 and from 0 to 44 both fall through to Portrait.
        val nextState = when (adjusted) {
            in 45..134 -> ScreenOrientation.ReverseLandscape
            in 135..224 -> ScreenOrientation.ReversePortrait
            in 225..314 -> ScreenOrientation.Landscape
            else -> ScreenOrientation.Portrait
        }
        updateRotationState(
            resumeRotation,
            lastRotation,
            lastOrientation,
            resetRunnable,
            handler,
            countMs,
            nextState,
        )
    }
}
