/*
 * Holds the player's colors as ARGB constants and packs them into a static composition local whose
 * default QuaraniaColors uses the same values, so lookups without a provider still resolve.
 */
package com.priterix.view.controller.resource

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val InfoTextColor = Color(0xFFFFFFFF)
/**
 * Alpha 0xB2 is 178 of 255, so this black is about 70% opaque over content.
 */
val dimBackgroundColor = Color(0xB2000000)
val trackColor = Color(0x26FFFFFF)
val progressColor = Color(0xFF0050FF)
val thumbColor = Color(0xFFFFFFFF)
val settingDialogBackground = Color(0xCC000000)
val itemSelected = Color(0xFF3887FF)

/**
 * Same palette as QuaraniaPlayerTheme, so reads outside that theme still get these colors.
 */
val QuaraniaPlayerColors = staticCompositionLocalOf {
    QuaraniaColors(
        darkLabel_accent = InfoTextColor,
        track_color = trackColor,
        progress_color = progressColor,
        thumb_color = thumbColor,
        dim_color = dimBackgroundColor,
        setting_dialog_panel_color = settingDialogBackground,
        item_selected = itemSelected
    )
}
