/*
 * Gives automotive screens a snackbar preset: it passes bottom-centre placement, a white 24 sp
 * centred text style in the caller's font and a fixed width to the common WDSSnackBar, and returns
 * whatever SnackbarHostState that call gives back.
 */
package com.quarania.wvuicomponent.view.automotive

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.WDSSnackBar as CommonWDSSnackBar

@Composable
fun WDSSnackBar(
    fontFamily: FontFamily
): SnackbarHostState {
    return CommonWDSSnackBar(
        alignment = Alignment.BottomCenter,
        TextStyle(
            color = WDSColors.white_tv,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 38.sp
        ),
        snackBarWidth = 245.dp*2
    )
}
