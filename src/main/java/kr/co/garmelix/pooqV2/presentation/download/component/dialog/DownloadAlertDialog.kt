/*
 * Renders a modal alert for the download screen entirely from one DownloadItemAlertDialogUiState,
 * which supplies the title, message, button labels, both click callbacks and the flags that decide
 * which buttons appear and how the confirm label is coloured. Back press, an outside tap and the
 * cancel button all end in the same onClickCancel callback, so the caller handles a single cancel
 * path. The composable keeps no state of its own; whether the dialog is shown is decided by
 * whoever composes it.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadItemAlertDialogUiState

@Composable
fun DownloadAlertDialog(uiState: DownloadItemAlertDialogUiState) {
    // Scoping to the current Configuration makes screenWidthDp readable below, so the panel width
    // is recomputed whenever the configuration changes and recomposes this dialog.
    with(LocalConfiguration.current) {
        // Dismissal by back press or outside tap calls onClickCancel even when isCancelEnabled is
        // false, so hiding the cancel button does not stop the user from closing the dialog this
        // way.
        Dialog(
            onDismissRequest = { uiState.onClickCancel() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            )
        ) {
            // The panel is the screen width minus 60dp; for example, a 360dp screen gives a 300dp
            // panel with 30dp free on each side. Padding comes after background, so the 20dp and
            // 40dp insets sit inside the dark rounded box.
            Column(
                modifier = Modifier
                    .width(screenWidthDp.dp - 60.dp)
                    .background(
                        color = Color(0xFF1B1B1B),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(
                        horizontal = 20.dp,
                        vertical = 40.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Filling the width lets TextAlign.Center centre each wrapped line across the
                // whole panel.
                Text(
                    text = uiState.title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    )
                )
                
                // Without fillMaxWidth this text is only as wide as its content, so the column's
                // CenterHorizontally positions it and TextAlign.Center aligns its wrapped lines.
                Text(
                    text = uiState.message,
                    
                    style = TextStyle(
                        color = Color(0xFFA5A5A5),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                )
                
                // Each visible button takes weight 1f, so two buttons split the row equally around
                // the 8dp gap, and a lone button takes the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (uiState.isCancelEnabled) {
                        // Because clickable is applied before padding, the 12dp padding is part of
                        // the tap target.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .background(
                                    color = Color(0xFF2F2F2F),
                                    shape = RoundedCornerShape(24.dp)
                                )
                                .clickable(onClick = {
                                    uiState.onClickCancel()
                                })
                                .padding(12.dp)
                        ) {
                            Text(
                                text = uiState.cancelButtonText,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                    }
                    
                    // Shown only when isConfirmEnabled is true; with both flags false the row has
                    // no buttons and the dialog can be closed only by dismissal.
                    if (uiState.isConfirmEnabled) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .background(
                                    color = Color(0xFFFFFFFF),
                                    shape = RoundedCornerShape(24.dp)
                                )
                                .clickable(onClick = {
                                    uiState.onClickConfirm()
                                })
                                .padding(12.dp)
                        ) {
                            // On the white pill the label is black when isConfirmButtonPositive is
                            // true and the red tone 0xFFF93950 otherwise.
                            Text(
                                text = uiState.confirmButtonText,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = if (uiState.isConfirmButtonPositive) Color(0xFF000000) else Color(0xFFF93950),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
