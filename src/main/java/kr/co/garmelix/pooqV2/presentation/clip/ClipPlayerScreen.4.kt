/*
 * Compose pieces and helpers for the clip player's touch layers and its fullscreen switch. A
 * full-size tap area hides the view model's menu, and a three-part row puts double-tap zones at
 * both edges with a gap between them. changeFullscreen picks the orientation to request, updates
 * the rotation, landscape, auto-rotate and restart states, stores the orientation, and then
 * reports it through the callback. The other small functions read or write a single state or build
 * an offset.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kotlin.math.roundToInt
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

@Composable
private fun AnimatedVisibilityScope.FullscreenTapArea(
    viewModel: ClipPlayerViewModel
) {
    // Any tap on this box, which fills its parent, calls hideMenu on the view model.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithNoEffect { viewModel.hideMenu() }
    )
}

@Composable
fun ControllerVisibleDoubleTapLayer(
    modifier: Modifier = Modifier,
    onSingleTap: () -> Unit,
    onDoubleTapLeft: () -> Unit,
    onDoubleTapRight: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // The weights 1.0, 0.8 and 1.0 add up to 2.8, so each side zone gets about 35.7% of the
        // width and the middle spacer gets about 28.6%. Taps on the spacer reach neither callback.
        DoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onSingleTap = onSingleTap,
            onDoubleTap = onDoubleTapLeft
        )
        Spacer(modifier = Modifier.weight(0.8f).fillMaxHeight())
        DoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onSingleTap = onSingleTap,
            onDoubleTap = onDoubleTapRight
        )
    }
}

// Reports the measured width in pixels.
private fun reportWidth(onWidthChanged: (Float) -> Unit, size: IntSize) {
    onWidthChanged(size.width.toFloat())
}

private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readBooleanStateValue(state: State<Boolean>): Boolean {
    return state.value
}

private fun Density.roundedOffset(offsetX: Float, offsetY: Int): IntOffset {
    // Only x is rounded: 12.5 becomes 13 and -12.5 becomes -12. y is used as given.
    return IntOffset(offsetX.roundToInt(), offsetY)
}

private fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Switches between fullscreen and portrait, updating the related states and
// reporting the requested orientation.
private fun changeFullscreen(
    orientationState: MutableState<ScreenOrientation>,
    isLandscapeLocked: Boolean,
    onFullScreenClick: (Boolean, Int) -> Unit,
    fullscreenAllowedState: MutableState<Boolean>,
    rotationLockState: MutableState<Boolean>,
    forceLandscapeState: MutableState<Boolean>,
    autoRotateState: MutableState<Boolean>,
    restartSourceState: State<Boolean>,
    restartState: MutableState<Boolean>,
    requestedOrientationState: MutableIntState,
    fullscreen: Boolean,
    lockRotation: Boolean,
    autoRotate: Boolean
) {
    // A request to enter fullscreen stops here, changing no state and skipping the callback, when
    // the allowed flag is false. Leaving fullscreen always goes ahead.
    if (fullscreen && !getMutableFlag(fullscreenAllowedState)) {
        return
    }
    // Entering fullscreen takes its orientation from the current orientation state. Leaving always
    // asks for sensor portrait.
    val requestedOrientation = if (fullscreen) {
        orientationState.value.toFullscreenOrientation()
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
    if (fullscreen) {
        // Rotation lock is set only when it is requested and landscape is not already locked. For
        // example, lockRotation true with isLandscapeLocked true gives false.
        setBooleanState3(rotationLockState, lockRotation && !isLandscapeLocked)
        updateBooleanState(forceLandscapeState, false)
        setFlag3(autoRotateState, autoRotate)
    } else {
        // On exit, the restart state copies the current value of the restart source.
        setBooleanState4(restartState, getStateBoolean(restartSourceState))
        setBooleanState3(rotationLockState, false)
        updateBooleanState(forceLandscapeState, false)
        setFlag3(autoRotateState, false)
    }
    // The orientation is stored before the callback runs, so the callback sees the same value as
    // the state.
    setIntState2(requestedOrientationState, requestedOrientation)
    onFullScreenClick(fullscreen, requestedOrientation)
}

/**
 * hideMenu is called whatever the value of changed.
 */
private fun hideMenuOnChange(viewModel: ClipPlayerViewModel, changed: Boolean) {
    viewModel.hideMenu()
}
