/*
 * Gives composables one access point to the player palette and text styles by reading the current
 * values of two static composition locals.
 */
package com.priterix.view.controller.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Outside QuaraniaPlayerTheme these getters return each local's default value.
 */
object QuaraniaTheme{
    val colors : QuaraniaColors
        @Composable
        @ReadOnlyComposable
        get() = QuaraniaPlayerColors.current

    val typography : QuaraniaTypography
        @Composable
        @ReadOnlyComposable
        get() = QuaraniaPlayerTypography.current
}
