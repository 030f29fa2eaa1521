/*
 * Renders a rounded prompt box that holds a text field next to a send icon, with the prompt text
 * and enabled state owned by the caller. Edits go out through onPromptChange, and both the
 * keyboard Send action and a tap on the icon call onSubmit. The container grows from 44 to 84 dp
 * tall as the text wraps, and it animates that change. Its border switches between a gradient and
 * a flat translucent colour. The previews show the disabled, empty, single-line and multi-line
 * states at normal and doubled font scale.
 */
package com.quarania.wvuicomponent.view.common.ai

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ai.AiBorderGradient
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.ScrollableBasicTextField

/**
 * Passed to the text field as maxLength, so changing it changes the limit the prompt field is
 * given.
 */
private const val AI_STREAMING_MAX_INPUT_LENGTH = 50

@Composable
fun AiStreamingRequestInput(
    prompt: String,
    enabled: Boolean,
    showAiBorder: Boolean,
    actionContentDescription: String,
    onPromptChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester? = null,
    onFocusChange: (Boolean) -> Unit = {},
    onClick: (() -> Unit)? = null,
    hint: String = stringResource(R.string.ai_streaming_request_hint),
) {
    // The clip and the border share one shape, so the fill and the outline follow the same 22 dp
    // corners.
    val shape = RoundedCornerShape(22.dp)
    // A null requester or onClick adds an empty Modifier, so the chain stays unchanged and the
    // container is then not clickable.
    val focusModifier = requester?.let { Modifier.focusRequester(it) } ?: Modifier
    val clickModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
    // Clip comes before background so the fill is rounded. Clickable comes last so its ripple is
    // clipped to the shape. Padding is applied later, so the 84 dp cap leaves 68 dp inside for the
    // 60 dp field.
    val containerModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 44.dp, max = 84.dp)
        .animateContentSize()
        .clip(shape)
        .background(WDSColors.wh_trans_10)
        .border(
            BorderStroke(
                1.dp,
                if (showAiBorder) AiBorderGradient else SolidColor(WDSColors.wh_trans_10),
            ),
            shape,
        )
        .then(clickModifier)

    // The caller's modifier goes first and the padding sits inside the border. Bottom alignment
    // keeps the icon level with the last line of text as the field grows.
    Row(
        modifier = modifier
            .then(containerModifier)
            .padding(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the field the width left after the 8 dp spacer and the 28 dp icon. The
        // 60 dp cap equals three 20 sp lines at font scale 1. Focus reporting is attached to the
        // inner text, so onFocusChange follows the editable text itself. The keyboard Send action
        // calls onSubmit with no blank check, unlike the icon.
        ScrollableBasicTextField(
            value = prompt,
            onValueChange = { onPromptChange(it.take(AI_STREAMING_MAX_INPUT_LENGTH)) },
            enabled = enabled,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 28.dp, max = 60.dp),
            fieldModifier = Modifier
                .heightIn(min = 28.dp)
                .then(focusModifier)
                .onFocusChanged { onFocusChange(it.isFocused) },
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
            brush = SolidColor(Color.White),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(
                onSend = { onSubmit() },
            ),
            placeholder = {
                Text(
                    text = hint,
                    color = WDSColors.wh_trans_40,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    ),
                )
            },
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The active icon shows only when the input is enabled and the prompt has a non-whitespace
        // character, so a prompt of "  " shows the disabled icon.
        Image(
            painter = painterResource(
                if (enabled && prompt.isNotBlank()) {
                    R.drawable.ic_ai_streaming_send
                } else {
                    R.drawable.ic_ai_streaming_send_disabled
                }
            ),
            contentDescription = actionContentDescription,
            modifier = Modifier
                .size(28.dp)
                .then(
                    if (enabled) {
                        // The icon is clickable only when the prompt is not blank, so taps on a
                        // blank prompt are ignored.
                        Modifier.clickable(
                            enabled = prompt.isNotBlank(),
                            onClick = { onSubmit() },
                        )
                    } else {
                        // When the input is disabled, no clickable is attached at all, so the icon
                        // shows no ripple and exposes no click action.
                        Modifier
                    }
                ),
        )
    }
}

@Preview(
    name = "Band / Empty / Typing / Multiline",
    showBackground = true,
    backgroundColor = 0xFF1B1B1B,
    widthDp = 375,
)
/**
 * Doubling the font scale makes each line about 40 dp tall, so even two lines pass the 60 dp field
 * cap.
 */
@Preview(
    name = "Large font / Scrollbar",
    showBackground = true,
    backgroundColor = 0xFF1B1B1B,
    widthDp = 375,
    fontScale = 2f,
)
@Composable
private fun AiStreamingRequestInputPreview() {
    // The content description is resolved once and shared by every preview instance.
    val actionContentDescription = stringResource(R.string.ai_streaming_send_description)

    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This instance is disabled but has onClick, so only the container reacts to taps, and it
        // uses a different hint string.
        AiStreamingRequestInput(
            prompt = "",
            enabled = false,
            showAiBorder = false,
            actionContentDescription = actionContentDescription,
            onPromptChange = {},
            onSubmit = {},
            onClick = {},
            hint = stringResource(R.string.ai_streaming_band_request_hint),
        )
        // An empty prompt that is enabled shows the hint and the gradient border, with the send
        // icon still inactive because the prompt is blank.
        AiStreamingRequestInput(
            prompt = "",
            enabled = true,
            showAiBorder = true,
            actionContentDescription = actionContentDescription,
            onPromptChange = {},
            onSubmit = {},
        )
        AiStreamingRequestInput(
            prompt = "유현조 선수의 버디 장면을 모아줘",
            enabled = true,
            showAiBorder = true,
            actionContentDescription = actionContentDescription,
            onPromptChange = {},
            onSubmit = {},
        )
        // Three lines separated by newlines fill the field exactly to its three-line height at
        // font scale 1.
        AiStreamingRequestInput(
            prompt = "유현조 선수의 버디 장면과\n박현경 선수의 장거리 퍼팅을\n하이라이트로 모아줘",
            enabled = true,
            showAiBorder = true,
            actionContentDescription = actionContentDescription,
            onPromptChange = {},
            onSubmit = {},
        )
        // Five short lines exceed the three-line cap, so the field stays at its 60 dp maximum.
        AiStreamingRequestInput(
            prompt = "유현조 선수\n버디 장면\n박현경 선수\n장거리 퍼팅\n모아줘",
            enabled = true,
            showAiBorder = true,
            actionContentDescription = actionContentDescription,
            onPromptChange = {},
            onSubmit = {},
        )
    }
}
