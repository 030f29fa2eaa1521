/*
 * Shows a small floating bubble with "Delete" and "Cancel" text actions, placed at a pixel offset
 * within a Compose Popup. The popup holds no visibility state, so it stays on screen for as long
 * as the caller keeps composing it. Taps on either label go straight to the matching callback, and
 * dismiss requests from the Popup go to onDismissRequest. In every case the caller decides whether
 * to stop showing it.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

/**
 * offsetX and offsetY are required, while the callbacks other than onDismissRequest have no
 * defaults. With the default PopupProperties, tapping outside or pressing back calls
 * onDismissRequest.
 */
@Composable
fun DeleteCellPopup(
    modifier: Modifier = Modifier,
    offsetX: Int,
    offsetY: Int,
    properties: PopupProperties = PopupProperties(),
    onDismissRequest: () -> Unit = {},
    onClickToCancel: () -> Unit,
    onClickToDelete: () -> Unit,
) {
    // IntOffset is measured in pixels, not dp, so callers converting from dp must apply the screen
    // density first.
    Popup(
        offset = IntOffset(offsetX, offsetY),
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        // The caller's modifier is applied to this outer Row, not to the Popup window.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The inner Row alone sets this Box's size. The background image uses matchParentSize,
            // so it stretches to fit the labels plus padding rather than sizing the bubble itself.
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bubble_1),
                    contentDescription = "image_background_delete_cell_popup",
                    modifier = Modifier.matchParentSize()
                )
                Row(
                    modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 14.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.common_delete),
                        modifier = Modifier.clickableWithNoEffect { onClickToDelete() },
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                    )
                    // Vertical divider between the two actions
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .width(1.dp)
                            .height(14.dp)
                            .background(Color.White)
                    )
                    Text(
                        text = stringResource(R.string.common_cancel),
                        modifier = Modifier.clickableWithNoEffect { onClickToCancel() },
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview places the popup at offset zero with no-op callbacks.
 */
@Composable
@Preview
private fun Preview_DeleteCellPopup() {
    DeleteCellPopup(
        offsetX = 0,
        offsetY = 0,
        onDismissRequest = {},
        onClickToCancel = {},
        onClickToDelete = {},
    )
}
