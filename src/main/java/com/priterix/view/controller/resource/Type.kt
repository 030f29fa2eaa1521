package com.priterix.view.controller.resource

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * Unlike the colors, this default has no sizes or weights, so text outside QuaraniaPlayerTheme falls
 * back to TextStyle.Default.
 */
val QuaraniaPlayerTypography = staticCompositionLocalOf {
    QuaraniaTypography(
        playing_components = TextStyle.Default,
        timeline_components = TextStyle.Default,
        button_component = TextStyle.Default,
        dialog_title_component = TextStyle.Default,
        title_component = TextStyle.Default,
    )
}
