/*
 * Draws a text label with optional icons before and after it, layered over a background painter,
 * and recolors the text when focus changes. A Box records focus events into a remembered flag. The
 * caller's requester targets that Box. The flag picks which ColorStateList entry colors the Text.
 * The caller's modifier sizes both the background image and the content row, so the two overlap at
 * the same size.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.resource.ColorStateList

@Composable
fun IconSidebarView(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    text: String,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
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
    image: Painter = EmptyPainter
) {
    // Kept across recompositions and starts false, so the first frame uses entry 0 until a focus
    // event arrives.
    val isFocus = remember { mutableStateOf(false) }

    // The Box stacks its children in order, so the background image is drawn first and the row
    // sits on top of it.
    Box(modifier = Modifier.wrapContentSize().focusRequester(requester).onFocusChanged {
        isFocus.value = it.isFocused
    }, contentAlignment = alignment) {
        // The caller's modifier goes here rather than on the Box, so the image and the row below
        // share the same size constraints.
        Image(
            painter = image,
            contentDescription = "",
            modifier = modifier
        )

        // SpaceBetween pushes the icons to the row's edges when the row is wider than its content.
        Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            startIcon?.let {
                // The icon height takes the raw number of fontSize as dp, so 18.sp gives 18.dp;
                // FillHeight scales the width to keep the icon's proportions.
                Image(
                    painter = startIcon,
                    contentDescription = "icon",
                    modifier = Modifier.height(fontSize.value.dp),
                    contentScale = ContentScale.FillHeight
                )
                Spacer(modifier = Modifier.width(10.dp))
            }

            // Entry 1 is used while focused and entry 0 otherwise, and the text recolors on each
            // focus change.
            Text(
                text = text,
                color = if(isFocus.value) list.getPainter(1) else list.getPainter(0),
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
                style = style
            )

            // The spacer comes before this icon, mirroring the start icon, so the 10.dp gap always
            // sits between the icon and the text.
            endIcon?.let {
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = endIcon,
                    contentDescription = "icon",
                    modifier = Modifier.height(fontSize.value.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}
