/*
 * Bundles three dimension values and a portrait background flag as one comparable value.
 */
package com.quarania.home.view.viewmore

import androidx.compose.ui.unit.Dp

data class TripleCurationLayout(
    val backgroundHeightDp: Dp,
    val headerHeightDp: Dp,
    val horizontalPaddingDp: Dp,
    val usePortraitBackground: Boolean,
)
