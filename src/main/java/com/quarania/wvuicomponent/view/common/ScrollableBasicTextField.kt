/*
 * Renders a multi-line text field inside a vertically scrolling box with a drawn scrollbar thumb,
 * and keeps the caret visible while the field is focused. The caller owns the text string, while
 * the composable keeps its own TextFieldValue for selection and composition and puts the caller's
 * text into it on every recomposition. Edits flow from BasicTextField's callback into that local
 * state and then out through onValueChange. The text layout, viewport height and focus recorded by
 * callbacks feed an effect that scrolls the box. One ScrollState is shared by that effect,
 * verticalScroll and the scrollbar modifier.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlin.math.roundToInt

@Composable
fun ScrollableBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = TextStyle.Default,
    brush: Brush = SolidColor(Color.Black),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scrollbarColor: Color = WDSColors.wh_trans_30,
    scrollbarWidth: Dp = 3.dp,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // Throws IllegalArgumentException for a negative maxLines before any state is remembered.
    require(maxLines >= 0)

    val scrollState = rememberScrollState()
    // Remembers selection and composition across recompositions; its text is replaced by value on
    // each pass, so the caller's string always wins.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(value)) }
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Stays zero until the box is first measured, and the scroll effect does nothing while it is
    // zero.
    var viewportHeightPx by remember { mutableIntStateOf(0) }
    var hasFocus by remember { mutableStateOf(false) }
    // Index of the caret end that moved in the last edit; this is the point the effect scrolls
    // into view.
    var cursorOffset by remember { mutableIntStateOf(0) }
    val textFieldValue = textFieldValueState.copy(text = value)

    // Writes the merged value back only once composition is applied, so a discarded composition
    // cannot overwrite the local state.
    SideEffect {
        textFieldValueState = textFieldValue
    }

    // Keeps the cursor inside the visible viewport while the field is focused.
    LaunchedEffect(
        textFieldValue,
        layoutResult,
        viewportHeightPx,
        hasFocus,
        scrollState.maxValue,
    ) {
        val result = layoutResult ?: return@LaunchedEffect
        // Also skips when the stored layout was built for a different text than value, because its
        // cursor rectangles would not match.
        if (!hasFocus || viewportHeightPx == 0 || result.layoutInput.text.text != value) {
            return@LaunchedEffect
        }

        // Clamped because value can become shorter than cursorOffset when the caller changes the
        // text.
        val offset = cursorOffset.coerceIn(0, value.length)
        val cursorRect = result.getCursorRect(offset)
        // Example: with a 200 px viewport, scroll 100 and a caret bottom of 350, the target is
        // 150, which lines the caret's bottom up with the viewport's bottom. A caret above the
        // viewport scrolls to its top only if the caret fits in the viewport.
        val targetScroll = when {
            cursorRect.bottom > scrollState.value + viewportHeightPx -> {
                cursorRect.bottom - viewportHeightPx
            }

            cursorRect.top < scrollState.value && cursorRect.height <= viewportHeightPx -> {
                cursorRect.top
            }

            else -> return@LaunchedEffect
        }
        scrollState.scrollTo(targetScroll.roundToInt().coerceIn(0, scrollState.maxValue))
    }

    // The scrollbar modifier comes before verticalScroll, so it draws in viewport coordinates and
    // the thumb stays fixed while the content scrolls under it.
    Box(
        modifier = modifier
            .onSizeChanged { viewportHeightPx = it.height }
            .inputScrollbar(
                scrollState = scrollState,
                color = scrollbarColor,
                width = scrollbarWidth,
            ).verticalScroll(scrollState, enabled),
        contentAlignment = Alignment.TopStart,
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = { updatedValue: TextFieldValue ->
                val limitedValue = updatedValue.copy(
                    text = updatedValue.text.split("\n").take(maxLines).joinToString("\n"),
                )
                cursorOffset = if (limitedValue.selection.start != textFieldValue.selection.start) {
                    // Follows the start when the start moved, for example when a selection is
                    // extended backward, and otherwise follows the end.
                    limitedValue.selection.start
                } else {
                    limitedValue.selection.end
                }
                textFieldValueState = limitedValue
                if (limitedValue.text != value) {
                    // Reports only real text changes; selection-only changes stay local.
                    onValueChange(limitedValue.text)
                }
            },
            modifier = fieldModifier
                .fillMaxWidth()
                .padding(end = scrollbarWidth)
                .onFocusChanged { hasFocus = it.isFocused },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            singleLine = false,
            maxLines = Int.MAX_VALUE,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onTextLayout = { layoutResult = it },
            cursorBrush = brush,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder sits beneath the inner field only while the text is empty.
                    if (value.isEmpty()) {
                        placeholder?.invoke()
                    }

                    innerTextField()
                }
            },
        )
    }
}

// Draws a vertical scrollbar thumb on the trailing edge, sized by the scroll range.
private fun Modifier.inputScrollbar(
    scrollState: ScrollState,
    color: Color,
    width: Dp,
): Modifier = drawWithContent {
    drawContent()
    if (scrollState.maxValue <= 0 || size.height <= 0f) return@drawWithContent

    // Example: a 200 px viewport and a maxValue of 600 give 200×200/800 = 50 px, kept between 12
    // dp and the viewport height.
    val thumbHeight =
        (size.height * size.height / (size.height + scrollState.maxValue)).coerceIn(
            minimumValue = 12.dp.toPx().coerceAtMost(size.height),
            maximumValue = size.height,
        )
    // Moves linearly over the free track, so scroll 300 of 600 with a 50 px thumb gives
    // (200−50)×0.5 = 75 px.
    val thumbTop =
        (size.height - thumbHeight) * scrollState.value / scrollState.maxValue.toFloat()
    val thumbWidth = width.toPx()

    drawRoundRect(
        color = color,
        topLeft =
            Offset(
                x = if (layoutDirection == LayoutDirection.Ltr) size.width - thumbWidth else 0f,
                y = thumbTop,
            ),
        size = Size(thumbWidth, thumbHeight),
        cornerRadius = CornerRadius(thumbWidth / 2f),
    )
}
