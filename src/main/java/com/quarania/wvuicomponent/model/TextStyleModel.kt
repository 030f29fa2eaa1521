/*
 * Groups four optional Compose text styles, each null by default, into one immutable value for UI
 * code.
 */
package com.quarania.wvuicomponent.model

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class TextStyleModel(
    val altTextStyle: TextStyle? = null,
    val titleTopTextStyle: TextStyle? = null,
    val titleMiddleTextStyle: TextStyle? = null,
    val titleBottomTextStyle: TextStyle? = null,
)
