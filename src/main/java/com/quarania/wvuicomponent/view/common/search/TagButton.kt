/*
 * Draws a pill-shaped toggle tag, a text label with an optional trailing icon, inside a rounded
 * 20dp border, plus a preview that lays out seven such tags in two rows under a heading. TagButton
 * holds no selection state of its own. The caller passes `selected` and `enabled`, these two flags
 * pick the border, fill and text-colour state, and a click reports the opposite of the current
 * `selected` back through `onClick` so the caller can store it and recompose.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors

/**
 * Preview only: a heading, an 18dp gap, a row of five tags spaced 8dp apart, a 12dp gap, then a
 * row of two more tags.
 */
@Preview
@Composable
fun PreviewTagButton() {
    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = "방영 요일",
                color = Color.White
        )
        Spacer(modifier = Modifier.height(18.dp))

        Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            // Every preview tag gets a ColorStateList built from gray_200 with an extra state 1
            // set to white. `selected` and `enabled` stay at their false defaults, so each tag
            // draws the gray-bordered, unfilled style and reads text colour index 0.
            TagButton(
                    modifier = Modifier,
                    text = "월",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )

            Spacer(modifier = Modifier.width(8.dp))


            TagButton(
                    modifier = Modifier,
                    text = "화",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )

            Spacer(modifier = Modifier.width(8.dp))


            TagButton(
                    modifier = Modifier,
                    text = "수",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )

            Spacer(modifier = Modifier.width(8.dp))


            TagButton(
                    modifier = Modifier,
                    text = "목",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )

            Spacer(modifier = Modifier.width(8.dp))


            TagButton(
                    modifier = Modifier,
                    text = "금",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )
        }

        Spacer(modifier = Modifier.height(12.dp))


        // The second row repeats the first row's spacing and colours, so both rows render
        // identically apart from their labels.
        Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            TagButton(
                    modifier = Modifier,
                    text = "토",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )

            Spacer(modifier = Modifier.width(8.dp))


            TagButton(
                    modifier = Modifier,
                    text = "일",
                    colors = ColorStateList(WDSColors.gray_200).apply { addState(1,
                            Color.White
                    ) }
            )
        }
    }
}

/**
 * `enabled` defaults to false, and the filled look needs both `enabled` and `selected` to be true,
 * so a caller that only passes `selected = true` still gets the outlined style. Of the parameters,
 * `text`, the typography parameters, `colors`, `endImage`, `contentDescription`, `modifier`,
 * `requester` and `onClick` feed the layout below. The typography parameters are forwarded
 * unchanged to Text.
 */
@Composable
fun TagButton(
        modifier: Modifier = Modifier,
        enabled: Boolean = false,
        requester: FocusRequester = FocusRequester(),
        text: String,
        selected: Boolean = false,
        @DrawableRes endImage: Int? = null,
        colors: ColorStateList= ColorStateList(Color.White),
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
        onTextLayout: (TextLayoutResult) -> Unit = {},
        textStyle: TextStyle = LocalTextStyle.current,
        painters: PainterStateList = PainterStateList(EmptyPainter),
        contentDescription: String? = null,
        onClick: (Boolean) -> Unit = {})
{
    val focused = remember { mutableStateOf(false) }

    // Both values switch on the same condition. Example: selected = true and enabled = false gives
    // a gray_200 border and an Unspecified background, which leaves it unfilled. Selected = true
    // and enabled = true gives an Unspecified border colour and a color_ff1351f9 fill.
    val borderColor = if(!selected || !enabled) WDSColors.gray_200 else Color.Unspecified
    val backgroundBrush = if(!selected || !enabled) Color.Unspecified else WDSExColors.color_ff1351f9

    // The caller's modifier comes first in the chain, so any size or padding it sets is applied
    // outside the border and background. The same 20dp RoundedCornerShape is used for both, so the
    // fill fits inside the outline.
    val buttonModifier = modifier.border(
            width = 1.dp,
            borderColor,
            shape = RoundedCornerShape(20.dp))
        .background(
            backgroundBrush,
            shape = RoundedCornerShape(20.dp))
        .focusRequester(requester)
        .onFocusChanged { focused.value = it.isFocused }
        .clickableWithNoEffect {
                    // The handler passes the inverted current value and never changes `selected`
                    // itself. The tag only changes appearance once the caller feeds the new value
                    // back in. This lambda does not check `enabled`.
                    onClick(!selected)
                }

    Row(
            modifier = buttonModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The text colour comes from state index 3 when selected and index 0 otherwise, so a
        // ColorStateList must define the states it should show for those indices. End padding is
        // 20dp with no icon and 0dp with one, because the icon adds its own spacing.
        Text (
            modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = 20.dp,
                        top = 6.dp,
                        end = (if(endImage == null) 20.dp else 0.dp),
                        bottom = 6.dp),
            color = colors.getPainter(if(selected) 3 else 0),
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
            onTextLayout = onTextLayout,
            style = textStyle,
            text = text
        )
        // The icon shows only when a drawable id is given. With its 8dp start padding, 20dp size
        // and 6dp end padding, the space from the text to the row's end is 8 + 20 + 6 = 34dp,
        // against 20dp of plain padding when there is no icon. `contentDescription` is applied
        // only here.
        if(endImage != null){
            Image(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 6.dp)
                    .size(size = 20.dp),
                painter = painterResource(id = endImage),
                contentDescription = contentDescription
            )
        }
    }
}
