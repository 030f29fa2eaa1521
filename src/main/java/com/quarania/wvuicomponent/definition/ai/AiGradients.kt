/*
 * Defines one shared brush that blends two fixed colors horizontally across the area it paints.
 */
package com.quarania.wvuicomponent.definition.ai

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val AiBorderGradient: Brush = Brush.horizontalGradient(
    colors = listOf(
        Color(0xFFAFFFC8),
        Color(0xFF98C5FF)
    )
)
