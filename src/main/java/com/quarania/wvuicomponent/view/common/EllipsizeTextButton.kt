/*
 * Shows HTML-sourced text in a focusable, clickable box and always follows it with a white " 더보기"
 * suffix. The body color comes from the ColorStateList: index 1 when focused, 0 otherwise. Text
 * reports every layout into state, and that state keys an effect. When the layout overflows, the
 * effect builds a shortened plain string ending near the last allowed line, which is then shown
 * instead. Three states drive this: focus, the cut string (cleared whenever text changes) and the
 * latest layout.
 */
package com.quarania.wvuicomponent.view.common

import android.text.Spannable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList

@Composable
fun EllipsizeTextButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    text: String,
    alignment: Alignment = Alignment.Center,
    list: ColorStateList = ColorStateList(Color.White),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    painter: Painter = EmptyPainter,
    onClick: () -> Unit = {}
) {
    // Set by onFocusChanged below; every color choice in this file reads it.
    val focus = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged {
                focus.value = it.isFocused
            }
            .clickableWithNoEffect(onClick = { onClick() }),
        contentAlignment = alignment
    ) {
        // Keyed on text, so new text drops any earlier cut and the full string is shown again.
        val cutText = remember(text) { mutableStateOf<String?>(null) }
        // Not keyed, so each layout reported by Text replaces it and restarts the effect below.
        val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        val result = textLayoutResult.value
        // Count of characters removed from the cut before the " ···" is added.
        val lastDefaultTokenIdx = 8

        // On overflow, shorten the text to the last visible line and append an ellipsis
        LaunchedEffect(result) {
            // Null until Text has laid out once.
            if (result == null) return@LaunchedEffect
            if (result.hasVisualOverflow) {
                val plainText = parseHtmlToString(text)
                try {
                    // The offset is measured in the displayed string, which includes the suffix.
                    // If no line maxLines - 1 exists, this throws and the catch below handles it.
                    val lineEndOffset = result.getLineEnd(maxLines - 1, true)
                    // Because of the suffix, the offset can pass the end of the plain text, so the
                    // whole plain text is shortened instead.
                    cutText.value = if (lineEndOffset > plainText.length) {
                        plainText.dropLast(lastDefaultTokenIdx).trimEnd { it == ' ' }.plus(" ···")
                    } else {
                        // Example: an offset of 40 gives 39 characters; dropping 8 leaves 31;
                        // trailing spaces are trimmed and " ···" is appended. An offset of 0 makes
                        // substring throw.
                        val substring = plainText.substring(0, lineEndOffset - 1)
                        substring.dropLast(lastDefaultTokenIdx).trimEnd { it == ' ' }.plus(" ···")
                    }
                } catch (e: Exception) {
                    // Fallback: the uncut plain text, still clipped by Text's own ellipsis.
                    cutText.value = plainText
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Both branches style the same way and differ only in the body: the full parsed text
            // or the cut string.
            val textToShow = if (cutText.value == null) {
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = if (focus.value) list.getPainter(1) else list.getPainter(0))) {
                        append(parseHtmlToString(text))
                    }
                    // The suffix stays white whatever the focus state.
                    withStyle(style = SpanStyle(color = Color.White)) {
                        append(" 더보기")
                    }
                }
            } else {
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = if (focus.value) list.getPainter(1) else list.getPainter(0))) {
                        append(cutText.value)
                    }
                    withStyle(style = SpanStyle(color = Color.White)) {
                        append(" 더보기")
                    }
                }
            }

            // The SpanStyle colors override this color. onTextLayout feeds the layout state that
            // drives the cutting effect.
            Text(
                text = textToShow,
                color = if (focus.value) list.getPainter(1) else list.getPainter(0),
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = TextOverflow.Ellipsis,
                softWrap = softWrap,
                maxLines = maxLines,
                onTextLayout = { textLayoutResult.value = it },
                style = style,
            )
        }
    }
}

/**
 * Parses the HTML in compact mode and keeps only its characters, dropping markup and styling.
 */
private fun parseHtmlToString(text: String): String {
    val spannable = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    return AnnotatedString.Builder(spannable.toString()).toAnnotatedString().text
}
