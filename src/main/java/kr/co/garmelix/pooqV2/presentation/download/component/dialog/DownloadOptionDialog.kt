/*
 * Shows a modal dialog for download options: a centered title, a slot for the caller's options and
 * a cancel row at the bottom. The dialog never closes itself. Back press, a tap outside and the
 * cancel row each call onClickCancel, so the caller must stop showing the dialog in that callback.
 * The options shown in the content slot are entirely the caller's to supply.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DownloadOptionDialog(
    title: String,
    onClickCancel: () -> Unit,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current

    // onDismissRequest fires for both enabled dismiss paths, back press and outside tap, so they
    // behave the same as the cancel row below.
    Dialog(
        onDismissRequest = { onClickCancel() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Column(
            modifier = Modifier
                .width((configuration.screenWidthDp - 60).dp)
                .background(
                    color = Color(0xFF1B1B1B),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 0.dp),
                text = title,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xFFFFFFFF),
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                )
            )

            // The caller's content is inset 20dp horizontally and 24dp vertically, below a title
            // that has no bottom padding of its own.
            Box(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }

            // The clip comes before clickable so the touch ripple stays inside the rounded
            // corners, and the padding comes after it so the whole padded row responds to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        onClickCancel()
                    }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "취소",
                    style = TextStyle(
                        color = Color(0xFF7E7E7E),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                )
            }
        }
    }
}
