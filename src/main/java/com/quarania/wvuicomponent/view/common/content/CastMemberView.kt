/*
 * Renders a list of names as one horizontal row, with each name in its own Text composable and a
 * comma and space added to every entry except the last. The caller's modifier sizes the Row, while
 * each Text only wraps its own content. All styling parameters are passed unchanged to every Text,
 * so every entry looks the same.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.quarania.wvuicomponent.extension.EmptyPainter

@Composable
fun CastMemberView(
    modifier: Modifier = Modifier,
    textList: List<String>,
    alignment: Alignment = Alignment.Center,
    color: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    painter: Painter = EmptyPainter,
) {
    // Entries are packed from the start edge and aligned to the top, so names with different line
    // heights line up at their tops.
    val horizontalArrangement = Arrangement.Start
    val verticalAlignment = Alignment.Top
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // For ["A", "B", "C"] this emits "A, ", "B, " and "C"; a one-element list gets no comma,
        // and an empty list leaves the Row empty.
        textList.forEachIndexed { index, it ->
            val text = if (index == textList.lastIndex) it else "$it, "
            // Because each name is a separate Text, maxLines, softWrap and overflow apply to each
            // name on its own rather than to the whole joined list.
            Text(
                text = text,
                modifier = Modifier.wrapContentSize(),
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                style = style,
            )
        }
    }
}
