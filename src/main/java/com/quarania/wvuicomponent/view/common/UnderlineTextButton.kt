/*
 * Draws a clickable box whose background image and underlined text change look depending on
 * whether the box holds focus. One remembered focus flag is written by the focus-change callback
 * and read by both the Image and the Text, so a focus change recomposes both together. The preview
 * stacks three of these buttons in a column and links them with focusProperties so that pressing
 * down moves focus from one to the next.
 */
package com.quarania.wvuicomponent.view.common

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
 * Most text parameters go straight to Text. Only color is picked by focus state, and the underline
 * is always forced. The requester is attached to the box so callers can request focus on it, or
 * name it as a focus target from other components.
 */
@Composable
fun UnderlineTextButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    alignment: Alignment = Alignment.Center,
    text: String,
    list: ColorStateList = ColorStateList(Color.White),
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    painters: PainterStateList = PainterStateList(EmptyPainter),
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    // remember keeps the flag across recompositions. It starts false, so state 0 is drawn until
    // the first focus event arrives.
    var focused by remember {
        mutableStateOf(false)
    }
    // The caller's modifier comes first in the chain, so its size bounds the box. The image then
    // fills that area, for example 100 by 50 dp in the preview.
    Box(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged {
                // isFocused, unlike hasFocus, is true only when this node itself holds focus, not
                // when a child does.
                focused = it.isFocused
            }
            .clickableWithNoEffect(onClick = onClick),
        contentAlignment = alignment
    ) {
        // State 1 is used while focused, state 0 otherwise.
        Image(
            painter = if (focused) painters.getPainter(1) else painters.getPainter(
                0
            ),
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize()
        )
        // Text is declared after Image inside the Box, so it draws on top of the background.
        // wrapContentSize lets contentAlignment place it, which means centered by default.
        // Explicit parameters such as fontSize take precedence over the matching values in style.
        Text(
            text = text,
            modifier = Modifier.wrapContentSize(),
            color = if (focused) list.getPainter(1) else list.getPainter(0),
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = TextDecoration.Underline,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

/**
 * The annotation limits callers to API level 23 and above.
 */
@RequiresApi(Build.VERSION_CODES.M)
@Preview
@Composable
fun Preview_UnderlineTextButton() {
    // The context is captured once here so the click lambdas below can show a Toast.
    val context = LocalContext.current
    // createRefs returns three requesters in one call. The first is given to the top button, and
    // the other two belong to the lower buttons, which makes them targets for the down moves.
    val (focusRequester1, buttonFocusRequester1, buttonFocusRequester2) = FocusRequester.createRefs()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top button sets down to the second button's requester. It adds only state 1, so it
        // shows primary_200 while focused and its white default color otherwise.
        UnderlineTextButton(
            modifier = Modifier
                .focusProperties {
                    down =
                        buttonFocusRequester1
                }
                .width(100.dp)
                .height(50.dp),
            requester = focusRequester1,
            text = "버튼",
            list = ColorStateList(defaultColor = Color.White).apply {
                addState(
                    1,
                    color = WDSColors.primary_200
                )
            },
            onClick = {
                Toast.makeText(context, "눌렸댜", Toast.LENGTH_SHORT).show()
            })
        // The middle button continues the chain by sending down to the third button's requester.
        // It uses the same focused color but a different default color.
        UnderlineTextButton(
            modifier = Modifier
                .focusProperties {
                    down =
                        buttonFocusRequester2
                }
                .width(100.dp)
                .height(50.dp),
            requester = buttonFocusRequester1,
            text = "버튼2",
            list = ColorStateList(defaultColor = WDSExColors.color_ff0fe85c).apply {
                addState(state = 1, color = WDSColors.primary_200)
            },
            onClick = {
                Toast.makeText(context, "눌렸댜2", Toast.LENGTH_SHORT).show()
            })
        // The bottom button sets no focusProperties, so a down move from it falls back to the
        // default focus search.
        UnderlineTextButton(
            modifier = Modifier
                .width(100.dp)
                .height(50.dp),
            requester = buttonFocusRequester2,
            text = "버튼3",
            list = ColorStateList(defaultColor = WDSExColors.color_ff0fe85c).apply {
                addState(state = 1, color = WDSColors.primary_200)
            },
            onClick = {
                Toast.makeText(context, "눌렸댜3", Toast.LENGTH_SHORT).show()
            })
    }
}
