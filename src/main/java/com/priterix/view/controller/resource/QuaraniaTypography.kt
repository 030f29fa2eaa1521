package com.priterix.view.controller.resource

import androidx.compose.ui.text.TextStyle

/**
 * font를 지정한다.
 */
data class QuaraniaTypography(
    // Playing components font
    val playing_components: TextStyle,
    val timeline_components: TextStyle,
    val button_component: TextStyle,
    val dialog_title_component: TextStyle,
    val title_component: TextStyle
)
