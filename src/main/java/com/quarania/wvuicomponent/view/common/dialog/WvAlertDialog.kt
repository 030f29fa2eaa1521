/*
 * Draws a fixed-width alert card inside a Compose Dialog: a text block with an optional title, a
 * one-pixel divider, and a row of at most two equal-width action buttons separated by vertical
 * hairlines. WvAlertDialog owns the window and the layout, and hands each action to
 * WvAlertDialogButton, which forwards a tap to that action's own onClick. Tapping a button does
 * not close the dialog by itself; it stays shown while the caller keeps composing it, and
 * onDismissRequest reports outside or back dismissal. The preview helpers redraw the same card
 * inline with sample text to show the one- and two-action layouts.
 */
package com.quarania.wvuicomponent.view.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Maximum number of actions rendered in the bottom action row; further actions are ignored.
 */
private const val ALERT_MAX_ACTIONS: Int = 2

/**
 * Renders an alert dialog as a lightweight custom `Dialog`.
 *
 * The dialog shows an optional title, a message body, a top divider,
 * and up to two equally weighted bottom actions.
 *
 * - If no title is provided, only the body message is shown.
 * - Each action can set its own text color.
 *
 * @param message Body copy displayed directly above the action divider.
 * @param actions Bottom actions rendered in source order; only the first [ALERT_MAX_ACTIONS] are shown.
 * @param onDismissRequest Called when the dialog requests to be dismissed.
 * @param title Optional title. Omit or leave blank to show body copy only.
 * @param fontFamily Optional font override.
 * @param properties Dialog window behavior.
 */
@Composable
fun WvAlertDialog(
    message: String,
    actions: List<WvAlertAction>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    fontFamily: FontFamily? = null,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // The default properties turn off usePlatformDefaultWidth, so the 300.dp width below is
    // applied instead of the platform's dialog width; a caller passing its own properties should
    // keep that flag to preserve the size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        // The caller's modifier comes first, then width, clip and background; clipping before the
        // background is what gives the gray fill its rounded corners.
        Column(
            modifier = modifier
                .width(300.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(WDSColors.gray_800),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // spacedBy(8.dp) puts a gap only between children, so with no title the message sits
            // alone with no extra space above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // isNullOrBlank treats null, an empty string and whitespace such as "  " alike, so
                // all three hide the title; the check also smart-casts title to a non-null String
                // for Text.
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            lineHeight = 26.sp,
                        ),
                    )
                }
                // The message has no blank check and is always rendered.
                Text(
                    text = message,
                    style = TextStyle(
                        color = WDSColors.wh_trans_80,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        lineHeight = 20.sp,
                    ),
                )
            }

            // Full-width 1.dp divider that separates the text block from the action row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(WDSColors.wh_trans_10),
            )

            // IntrinsicSize.Min sizes the row to its tallest button's minimum intrinsic height, so
            // the fillMaxHeight separators match the buttons instead of expanding without bound.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Only the first two actions are used: a list of three drops the third, and an
                // empty list leaves the row with no children below the divider. A separator is
                // emitted before every button except the first, so two actions give button, line,
                // button.
                actions.take(ALERT_MAX_ACTIONS).forEachIndexed { index, action ->
                    if (index > 0) {
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .background(WDSColors.wh_trans_10),
                        )
                    }

                    // weight(1f) splits the leftover width evenly: one action spans the full
                    // 300.dp, and two actions share the 299.dp left after the separator, about
                    // 149.5.dp each.
                    WvAlertDialogButton(
                        action = action,
                        fontFamily = fontFamily,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Renders one action as centered text; its only behavior is calling action.onClick on tap.
 */
@Composable
private fun WvAlertDialogButton(
    action: WvAlertAction,
    fontFamily: FontFamily?,
    modifier: Modifier = Modifier,
) {
    // clickableWithNoEffect is applied before padding, so the padded area around the text also
    // receives taps.
    Box(
        modifier = modifier
            .clickableWithNoEffect(onClick = action.onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // textAlign centers each wrapped line, while the Box's contentAlignment centers the text
        // block itself within the weighted width.
        Text(
            text = action.text,
            style = TextStyle(
                color = action.color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Rebuilds the dialog card without a Dialog window, with fixed title and message text, so a
 * preview draws it in place.
 */
@Composable
private fun WvAlertDialogPreviewContent(
    actions: List<WvAlertAction>,
) {
    // Centers the 300.dp card within the wider preview canvas.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(WDSColors.gray_800),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "알림",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 26.sp,
                    ),
                )
                Text(
                    text = "해당 콘텐츠는 미리보기를 제공하지 않습니다. 로그인 또는 구매 후 시청해주세요.",
                    style = TextStyle(
                        color = WDSColors.wh_trans_80,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    ),
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(WDSColors.wh_trans_10),
            )

            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The previews pass one or two actions, so this list is used without the
                // two-action limit.
                actions.forEachIndexed { index, action ->
                    if (index > 0) {
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .background(WDSColors.wh_trans_10),
                        )
                    }
                    // A null fontFamily leaves the text style on its default font.
                    WvAlertDialogButton(
                        action = action,
                        fontFamily = null,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * The black background stands in for the dim area around the dark card.
 */
@Preview(backgroundColor = 0xFF000000, showBackground = true, widthDp = 360, heightDp = 320)
@Composable
private fun WvAlertDialogSingleActionPreview() {
    // A single action takes the whole width, with no separator.
    WvAlertDialogPreviewContent(
        actions = listOf(WvAlertAction(text = "확인", onClick = {})),
    )
}

@Preview(backgroundColor = 0xFF000000, showBackground = true, widthDp = 360, heightDp = 320)
@Composable
private fun WvAlertDialogTwoActionsPreview() {
    // Only the second action sets a color; the first is built without one, so WvAlertAction
    // supplies a default color.
    WvAlertDialogPreviewContent(
        actions = listOf(
            WvAlertAction(text = "취소", onClick = {}),
            WvAlertAction(
                text = "재시도",
                color = WDSColors.primary_200,
                onClick = {},
            ),
        ),
    )
}
