/*
 * Defines a Compose font family with a single regular-weight font loaded from a bundled resource.
 */
package com.quarania.wvuicomponent.resource.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.quarania.wvuicomponent.R

val QuaraniaPado = FontFamily(
    Font(
        resId = R.font.quarania_pado_regular,
        weight = FontWeight.Normal
    )
)
