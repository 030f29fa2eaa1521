/*
 * Maps the current window to a WDSWindowSizeClass by choosing a device type and converting the
 * window bounds from pixels to dp with the given Density. The device type comes from system
 * features, with the application's deviceTypeId() as a fallback. The system status bar and
 * navigation bar heights become the top and bottom padding. The composable entry points read
 * LocalDensity, and LocalConfiguration so that configuration changes cause recomposition, then
 * pass device type, size and padding to WDSWindowSizeClass.calculateFromSize, which picks the
 * width bucket.
 */
package com.quarania.wvuicomponent.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.quarania.wvbusiness.WvApplication

const val Mobile = 0
const val Tv = 1
const val Automotive = 3

/**
 * System features take priority over the application's id, and the automotive feature is checked
 * first, so a device reporting both automotive and leanback gives Automotive. Only when neither
 * feature is present does deviceTypeId() decide, and any id not matched gives Mobile.
 */
private fun Activity.calculateDeviceType(): Int {
    val isCarDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
    val isTvDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    return if (isCarDevice) {
        Automotive
    } else if (isTvDevice) {
        Tv
    } else {
        when (WvApplication.instance.deviceTypeId()) {
            "ccaa" -> Automotive
            "ott" -> Tv
            else -> Mobile
        }
    }
}

/**
 * Makes the same decision as the Activity overload, for callers that only hold a Context.
 */
private fun Context.calculateDeviceType(): Int {
    val isCarDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
    val isTvDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    return if (isCarDevice) {
        Automotive
    } else if (isTvDevice) {
        Tv
    } else {
        when (WvApplication.instance.deviceTypeId()) {
            "ccaa" -> Automotive
            "ott" -> Tv
            else -> Mobile
        }
    }
}

@Composable
fun calculateWindowSizeClass(activity: Activity): WDSWindowSizeClass {
    // Read so that configuration changes trigger recomposition
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val metrics = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(activity)
    val paddingValue = PaddingValues(
        start = 0.dp,
        top = getStatusBarHeight(density),
        end = 0.dp,
        bottom = getNavigationBarHeight(density)
    )
    // The bounds are in pixels, so 1080 px at density 2.625 becomes about 411 dp, which a Mobile
    // device places in Compact.
    val width = with(density) { metrics.bounds.toComposeRect().size.toDpSize() }

    return WDSWindowSizeClass.calculateFromSize(activity.calculateDeviceType(), width, paddingValue)
}

@Composable
fun calculateWindowSizeClassByContext(context: Context): WDSWindowSizeClass {
    // Read so that configuration changes trigger recomposition
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    return calculateWindowSizeClassByContext(context, density)
}

/**
 * This variant is not composable, so the caller must supply the Density, and it can be used
 * outside composition.
 */
fun calculateWindowSizeClassByContext(
    context: Context,
    density: Density,
): WDSWindowSizeClass {
    val metrics = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(context)
    val paddingValue = PaddingValues(
        start = 0.dp,
        top = getStatusBarHeight(density),
        end = 0.dp,
        bottom = getNavigationBarHeight(density)
    )
    val width = with(density) { metrics.bounds.toComposeRect().size.toDpSize() }

    return WDSWindowSizeClass.calculateFromSize(context.calculateDeviceType(), width, paddingValue)
}

/**
 * Looks up the platform dimen by name. If it is missing, getIdentifier returns 0 and
 * getDimensionPixelSize throws, and the catch turns that into 0.dp bottom padding.
 */
private fun getNavigationBarHeight(density: Density): Dp {
    return try {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        with(density) { resources.getDimensionPixelSize(resourceId).toDp() }
    } catch (e: Exception) {
        0.dp
    }
}

/**
 * Uses the same lookup and zero fallback as the navigation bar, and the result becomes the top
 * padding.
 */
private fun getStatusBarHeight(density: Density): Dp {
    return try {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        with(density) { resources.getDimensionPixelSize(resourceId).toDp() }
    } catch (e: Exception) {
        0.dp
    }
}

fun WDSWindowSizeClass.isMobile() = widthSizeClass == WDSWindowWidthSizeClass.Compact

fun WDSWindowSizeClass.isMedium() = widthSizeClass == WDSWindowWidthSizeClass.Medium

/**
 * True for Expanded and for Wide, and only Automotive devices can reach Wide.
 */
fun WDSWindowSizeClass.isUpperExpanded() =
    widthSizeClass == WDSWindowWidthSizeClass.Expanded || widthSizeClass == WDSWindowWidthSizeClass.Wide
