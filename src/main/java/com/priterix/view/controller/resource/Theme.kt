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
    // Read by descendants through QuaraniaPlayerColors, not through MaterialTheme.colorScheme.
    val colors = QuaraniaColors(
        darkLabel_accent = InfoTextColor,
        track_color = trackColor,
        progress_color = progressColor,
        thumb_color = thumbColor,
        dim_color = dimBackgroundColor,
        setting_dialog_panel_color = settingDialogBackground,
        item_selected = itemSelected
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
        QuaraniaPlayerColors provides colors,
        QuaraniaPlayerTypography provides typography
    ) {
        // MaterialTheme gets no colors or typography here, so Material components keep its
        // defaults. The Quarania values are reached only through QuaraniaPlayerColors and
        // QuaraniaPlayerTypography.
        MaterialTheme(
            content = content
        )
    }
}
