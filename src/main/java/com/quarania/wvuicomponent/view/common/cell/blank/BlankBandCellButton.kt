/*
 * Draws an empty band that fills the available width and is exactly bandHeight tall, with no
 * content, model or click handling.
 */
package com.quarania.wvuicomponent.view.common.cell.blank

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun BlankBandCellButton(
    bandHeight: Dp,
) {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(bandHeight)
    )
}
