/*
 * Tracks whether a foldable device is half-opened and adapts the host activity's orientation to it
 * from Compose. rememberAiStreamingFold collects window layout info while the lifecycle is at
 * least STARTED and keeps the first half-opened FoldingFeature in state. A DisposableEffect forces
 * orientation while that fold is active and restores it afterwards. PlayerActivity hosts are
 * handled through setFoldMode instead of requestedOrientation.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

/**
 * Returns the half-opened fold only when it is horizontal and ignoreFold is false. A vertical
 * half-opened fold still forces orientation but returns null. ignoreFold turns off both the
 * orientation effect and the return value, although layout info is still collected.
 */
@Composable
internal fun rememberAiStreamingFold(ignoreFold: Boolean): FoldingFeature? {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val foldFeature = remember(activity) { mutableStateOf<FoldingFeature?>(null) }
    LaunchedEffect(activity, lifecycle) {
        activity?.let { hostActivity ->
            WindowInfoTracker.getOrCreate(hostActivity)
                .windowLayoutInfo(hostActivity)
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { layoutInfo ->
                    foldFeature.updateFoldState(
                        layoutInfo.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .firstOrNull { it.state == FoldingFeature.State.HALF_OPENED }
                    )
                }
        }
    }
    val foldActive = foldFeature.getFoldFeature() != null && !ignoreFold
    // Keyed on foldActive, so each change disposes the previous effect, which restores
    // orientation, and starts a new one with the new value.
    DisposableEffect(activity, foldActive, lifecycle) {
        activity.observeFoldEffect(lifecycle, foldActive)
    }
    val fold = foldFeature.getFoldFeature()
    return fold.takeIf {
        !ignoreFold && it?.orientation == FoldingFeature.Orientation.HORIZONTAL
    }
}

private fun MutableState<FoldingFeature?>.updateFoldState(fold: FoldingFeature?) {
    this.setFoldFeature(fold)
}

private fun MutableState<FoldingFeature?>.getFoldFeature(): FoldingFeature? = this.component1()

private fun MutableState<FoldingFeature?>.setFoldFeature(value: FoldingFeature?) {
    this.component2().invoke(value)
}

/**
 * Records the orientation before applying the fold state and applies it again on every ON_RESUME.
 * On dispose, non-player hosts get the recorded orientation back only if this effect had forced
 * portrait.
 */
private fun Activity?.observeFoldEffect(
    lifecycle: Lifecycle,
    foldActive: Boolean
): DisposableEffectResult {
    val previousRequestedOrientation = this?.requestedOrientation
    applyOrientation(foldActive)
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            applyOrientation(foldActive)
        }
    }
    lifecycle.addObserver(observer)
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycle.removeObserver(observer)
            val hostActivity = this@observeFoldEffect
            if (hostActivity is PlayerActivity) {
                hostActivity.setFoldMode(false)
            } else if (foldActive && previousRequestedOrientation != null && hostActivity != null) {
                hostActivity.requestedOrientation = previousRequestedOrientation
            }
        }
    }
}

private fun Activity?.applyOrientation(foldActive: Boolean) {
    if (this is PlayerActivity) {
        setFoldMode(foldActive)
    } else if (foldActive && !AppFlags.isTablet && this != null) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. Returning null
 * leaves the fold state null and skips every orientation change.
 */
private fun Context.findActivity(): Activity? {
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}
