/*
 * Draws a focus-aware button: a box holds a full-size background image, with a column on top that
 * contains an optional icon and a caption. One remembered flag, set by the box's focus callback,
 * picks state index 1 when focused and index 0 otherwise. That same index is read from the
 * background list, the icon list and the text color list on each recomposition. The caller's
 * requester lets other code move focus to the button.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList

/**
 * 아이콘과 텍스트에 백그라운드를 그린 형태의 버튼
 */
@Composable
fun IconCaptionButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    text: String, // 버튼 텍스트
    iconPainterList: PainterStateList? = null,
    alignment: Alignment = Alignment.Center,
    colorList: ColorStateList = ColorStateList(Color.White), // 텍스트 색상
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
    textStyle: TextStyle = LocalTextStyle.current,
    painterList: PainterStateList = PainterStateList(EmptyPainter), // 버튼 배경
    onClick: () -> Unit = {},
) {

    // Starts false on first composition, so the index 0 entries show until a focus event arrives.
    // It is kept across recompositions but starts over if the button leaves the composition.
    var isFocused by remember { mutableStateOf(false) }

    // The focus callback sits before the click modifier in the chain because onFocusChanged
    // reports the focus state of modifiers placed after it.
    Box(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged { isFocused = it.isFocused }
            .clickableWithNoEffect(onClick = onClick),
        contentAlignment = alignment
    ) {
        // The caller's modifier (its size, padding, background and clicks) stays on the box alone.
        // The background fills the box, and the column is placed in it by alignment.
        Image(
            painter = if (isFocused) painterList.getPainter(1) else painterList.getPainter(0),
            contentDescription = "",
            modifier = Modifier.matchParentSize()
        )

        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null icon list both the icon and the spacer are skipped, so the caption sits
            // alone at the top of the column.
            iconPainterList?.let {
                // With a fontSize of 20.sp the icon is 20.dp tall, and FillHeight scales the
                // painter to fill that height.
                Image(
                    painter = if (isFocused) it.getPainter(1) else it.getPainter(0) ,
                    contentDescription = "icon",
                    // the icon height follows the font size value, read as dp
                    modifier = Modifier.height(height = Dp(fontSize.value)),
                    contentScale = ContentScale.FillHeight
                )
                // A fixed 10.dp gap separates icon and caption, whatever the font size.
                Spacer(modifier = Modifier.height(10.dp))
            }

            // Explicit arguments such as fontSize or fontWeight take precedence over the matching
            // fields in textStyle when they are specified. Text that runs past maxLines ends with
            // an ellipsis.
            Text(
                text = text,
                color = if (isFocused) colorList.getPainter(1) else colorList.getPainter(0),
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
                style = textStyle
            )
        }
    }
}
