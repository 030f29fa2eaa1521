package com.priterix.view.controller.resource

import androidx.compose.ui.graphics.Color

/**
 * colors
 */
data class QuaraniaColors(
    val darkLabel_accent: Color,
    val track_color: Color,
    val progress_color: Color,
    val thumb_color: Color,
    val dim_color: Color,
    val setting_dialog_panel_color: Color,
    val item_selected: Color
)
