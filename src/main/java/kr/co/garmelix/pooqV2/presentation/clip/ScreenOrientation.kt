/*
 * The physical orientation of the device as PhysicalRotationListener classifies the sensor
 * reading, and the screen orientation that full screen asks for from it.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.pm.ActivityInfo
import androidx.compose.runtime.State

enum class ScreenOrientation {
    Portrait,
    Landscape,
    ReversePortrait,
    ReverseLandscape
}

/**
 * Full screen keeps the side the device is turned to: Landscape and ReverseLandscape ask for that
 * fixed landscape, and a device held upright asks for sensor landscape.
 */
fun ScreenOrientation.toFullscreenOrientation(): Int = when (this) {
    ScreenOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    ScreenOrientation.ReverseLandscape -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

/** The fixed landscape for either landscape side, or null while the device is held upright. */
fun ScreenOrientation.toSpecificLandscapeOrientationOrNull(): Int? =
    if (this == ScreenOrientation.Landscape || this == ScreenOrientation.ReverseLandscape) toFullscreenOrientation() else null

/** True while the device is physically turned to either landscape side. */
fun isPhysicalLandscape(state: State<ScreenOrientation>): Boolean =
    state.value == ScreenOrientation.Landscape || state.value == ScreenOrientation.ReverseLandscape
