/*
 * Shows a full-screen modal that dims everything behind it and centres a card holding an AI icon,
 * a message and a confirm button. AiGuideDialog opens the platform Dialog window and hands the
 * text, confirm callback and caller modifier to the private content composable. The previews
 * render that content directly, without the window or dim layer. The confirm callback defaults to
 * the dismiss callback, so pressing the button ends the dialog the same way a dismiss would,
 * unless the caller passes its own handler.
 */
package com.quarania.wvuicomponent.view.common.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ai.AiBorderGradient
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.TextButton

/**
 * The caller's modifier styles the card, not the dimmed backdrop, because only the content
 * composable receives it.
 */
@Composable
fun AiGuideDialog(
    text: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit = onDismissRequest,
) {
    // Turning off the platform default width lets the window span the screen, and not fitting
    // system windows lets content extend under the system bars, so the backdrop Box can fill all
    // of it.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WDSColors.bk_trans_80),
            contentAlignment = Alignment.Center,
        ) {
            AiGuideDialogContent(
                text = text,
                onConfirm = onConfirm,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun AiGuideDialogContent(
    text: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background and border share one shape so the gradient stroke follows the same rounded
    // corners as the fill.
    val dialogShape = RoundedCornerShape(12.dp)
    // Width 300dp is chained after the caller's modifier, and background comes before border, so
    // the stroke is drawn over the translucent fill.
    Column(
        modifier = modifier
            .width(300.dp)
            .background(
                color = WDSColors.wh_trans_10,
                shape = dialogShape,
            )
            .border(
                border = BorderStroke(1.dp, AiBorderGradient),
                shape = dialogShape,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // A null description marks the icon as decorative, so accessibility services read only
            // the message.
            Image(
                painter = painterResource(id = R.drawable.ic_ai_streaming),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Text fills the column width and wraps onto as many lines as needed, explicit
            // newlines included, as the second preview shows.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = WDSColors.wh_trans_80,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
            )
        }
        // Padding follows height, so the button keeps a 36dp height while its drawn area sits 20dp
        // in from each card edge.
        TextButton(
            text = stringResource(R.string.common_confirm),
            bgColorList = ColorStateList(Color.Black),
            clicked = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(horizontal = 20.dp),
            textColorList = ColorStateList(Color.White),
            textSize = 14.sp,
            lineHeight = 20.sp,
        )
        // The button pads only horizontally, so this spacer supplies the 20dp gap under it.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * A portrait 375 by 812 frame with a dark background shows the card alone, with no window or dim
 * layer.
 */
@Preview(
    name = "AI Guide Dialog",
    widthDp = 375,
    heightDp = 812,
    showBackground = true,
    backgroundColor = 0xFF1B1B1B,
)
@Composable
private fun AiGuideDialogPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        AiGuideDialogContent(text = "요청하신 내용에 맞는 장면을 찾지 못했어요", onConfirm = {})
    }
}

/**
 * Swapped landscape dimensions check that a three-line message, broken by hand, still fits within
 * the 375dp height.
 */
@Preview(
    name = "AI Guide Dialog - Live Unavailable",
    widthDp = 812,
    heightDp = 375,
    showBackground = true,
    backgroundColor = 0xFF1B1B1B,
)
@Composable
private fun AiGuideDialogLiveUnavailablePreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        AiGuideDialogContent(
            text = "지나간 경기의 하이라이트를\n모아 볼 수 있는 AI 기능이에요.\n경기 시작 5분 후부터 쓸 수 있어요.",
            onConfirm = {},
        )
    }
}
