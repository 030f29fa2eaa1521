/*
 * Holds one alert button's label, its text colour (white unless given) and its click callback.
 */
package com.quarania.wvuicomponent.view.common.dialog

import androidx.compose.ui.graphics.Color

data class WvAlertAction(
    val text: String,
    val color: Color = Color.White,
    val onClick: () -> Unit
)
