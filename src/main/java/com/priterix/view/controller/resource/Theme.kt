package com.priterix.view.controller.resource

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun QuaraniaPlayerTheme(
    content: @Composable () -> Unit
) {
    // Read by descendants through LocalColors, not through MaterialTheme.colorScheme.
    val colors = QuaraniaColors(
        darkLabel_accent = white,
        track_color = scrim,
        progress_color = blue,
        thumb_color = background,
        dim_color = shadow,
        setting_dialog_panel_color = dim,
        item_selected = accent
    )
    // Every style uses weight W400. Sizes run from 12 to 16 sp.
    val typography = QuaraniaTypography(
        playing_components = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp,
        ),

        timeline_components = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp,
        ),

        button_component = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
        ),

        dialog_title_component = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 23.17.sp,
        ),

        title_component = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp,
        )
    )

    // Provide the colors and typography down the composition tree and use the wrapped
    // Material 3 theme

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography
    ) {
        // MaterialTheme gets no colors or typography here, so Material components keep its
        // defaults. The Quarania values are reached only through LocalColors and LocalTypography.
        MaterialTheme(
            content = content
        )
    }
}
