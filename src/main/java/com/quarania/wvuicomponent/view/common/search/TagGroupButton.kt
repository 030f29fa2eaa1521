/*
 * Draws a pill-shaped search tag button: a box with a grey 24.dp-rounded border around a row
 * holding an optional leading icon, a label and an optional trailing icon. The box keeps its own
 * focus flag in remembered state. That flag picks which entry of the caller's ColorStateList
 * colors the label, so focus changes recolor the text with no work from the caller. Clicks go to
 * onClick through clickableWithNoEffect, and the preview stacks two sample buttons in a column.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSExColors

@Preview
@Composable
fun PreviewTagGroupButton() {
    Column {
        // Each label sits in remembered state, but only its text is read, so the preview shows a
        // fixed string.
        val textVal1 = remember { mutableStateOf(TextFieldValue("시리즈")) }
        TagGroupButton(
            text = textVal1.value.text,
            icon = R.drawable.ic_tag_series_w,
            icon2 = R.drawable.ic_arrow_next_w,
            list = ColorStateList(Color.White).apply {
                // State 1 is the key the button reads while focused, so registering it gives the
                // focused label its own color, here the same white as the default.
                addState(1, Color.White)
            }
        )

        val textVal2 = remember { mutableStateOf(TextFieldValue("123")) }
        TagGroupButton(
            text = textVal2.value.text,
            icon = R.drawable.ic_tag_movie_w,
            icon2 = R.drawable.ic_arrow_next_w,
            list = ColorStateList(Color.White).apply {
                addState(1, Color.White)
            }
        )
    }
}

/**
 * Most text parameters pass straight to Text, and requester lets a caller move focus onto this
 * button from outside.
 */
@Composable
fun TagGroupButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    alignment: Alignment = Alignment.Center,
    text: String,
    @DrawableRes icon: Int? = null,
    @DrawableRes icon2: Int? = null,
    list: ColorStateList = ColorStateList(Color.White),
    size: TextUnit = TextUnit.Unspecified,
    style: FontStyle? = null,
    weight: FontWeight? = null,
    family: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    painterStates: PainterStateList = PainterStateList(EmptyPainter),
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    // Starts false and changes only through onFocusChanged, so the label uses state 0 until the
    // box first gains focus; remember keeps the flag across recompositions.
    var isFocused by remember { mutableStateOf(false) }
    // The caller's modifier comes first in the chain, so any size it sets bounds the bordered box
    // and the row inside it.
    Box(
        modifier = modifier
            .border(1.dp, WDSExColors.color_ff717171, RoundedCornerShape(24.dp))
            .focusRequester(requester)
            .onFocusChanged { isFocused = it.isFocused }
            .clickableWithNoEffect { onClick() },
        contentAlignment = alignment
    ) {
        // aspectRatio(4f) after fillMaxWidth makes the row a quarter as tall as it is wide, e.g.
        // 320.dp wide gives 80.dp tall; the padding comes after, so it sits inside that size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon skips the image entirely, so the label then starts at the row's 16.dp
            // padding plus its own 8.dp.
            icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp)
                )
            }
            // weight(1f) gives the label all width the icons leave, which pushes icon2 to the
            // right end. Color reads state 1 when focused and 0 otherwise. An Unspecified size
            // falls back to 14.sp, so the fontSize argument is always set and overrides any size
            // in textStyle.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                color = list.getPainter(if (isFocused) 1 else 0),
                fontSize = if (size != TextUnit.Unspecified) size else 14.sp,
                fontStyle = style,
                fontWeight = weight,
                fontFamily = family,
                letterSpacing = letterSpacing,
                textDecoration = decoration,
                textAlign = align,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                style = textStyle
            )
            // The trailing icon reuses the same contentDescription as the leading one and is drawn
            // smaller, at 12.dp.
            icon2?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}
