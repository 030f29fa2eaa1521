/*
 * Draws a focus-aware text button: a remembered focus flag, updated by the modifier chain's focus
 * callback, picks index 1 (focused) or 0 (normal) from each state list, so background, border,
 * icon and text colour switch together when focus comes or goes. An optional icon and a row
 * holding an optional loading indicator plus the text sit in one Box. A preview chains three such
 * buttons with explicit down-focus links so focus movement between them can be tried.
 */
package com.quarania.wvuicomponent.view.common

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors

/**
 * 포커스 상태(0: 기본, 1: 포커스)에 따라 배경, 테두리, 아이콘, 텍스트 색이 바뀌는 텍스트 버튼.
 * showLoading 이면 텍스트 앞에 로딩 표시(composition 이 없으면 CircularProgressIndicator)를 그린다.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    buttonAlign: Alignment = Alignment.Center,
    text: String = "",
    borderWidth: Dp = 0.dp,
    textSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    vPadding: Dp = 0.dp,
    hPadding: Dp = 0.dp,
    corner: Dp = 0.dp,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,

    bgColorList: ColorStateList = ColorStateList(normal = Color.Transparent, focused = null),
    borderColorList: ColorStateList = ColorStateList(normal = Color.Transparent, focused = null),
    iconList: PainterStateList? = null,
    textColorList: ColorStateList = ColorStateList(normal = Color.White, focused = null),
    iconText: String? = null,
    showLoading: Boolean = false,
    composition: LottieComposition? = null,
    enabled: Boolean = true,
    clicked: () -> Unit = {}
) {
    // Remembered so the flag survives recomposition; it starts false, so the first frame uses the
    // index-0 entries until the focus callback reports focus.
    val isFocus = remember { mutableStateOf(false) }

    // The same 1-or-0 choice is repeated for border, icon and text, so every part changes in the
    // same recomposition.
    val backgroundColor =
        if (isFocus.value) bgColorList.getPainter(1) else bgColorList.getPainter(0)

    val border =
        if (isFocus.value) borderColorList.getPainter(1) else borderColorList.getPainter(0)

    // Background and border come before padding in the chain, so they cover the full bounds while
    // hPadding and vPadding only inset the content. Both use RoundedCornerShape(corner), so the
    // border follows the fill's corners.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(corner)
            )
            .border(borderWidth, border, RoundedCornerShape(corner))
            .focusRequester(requester)
            .onFocusChanged {
                // Writing this state triggers recomposition, which re-evaluates the colour and
                // painter choices above.
                isFocus.value = it.isFocused
            }
            .clickableWithNoEffect(
                enabled
            ) {
                clicked.invoke()
            }
            .padding(hPadding, vPadding),

        contentAlignment = buttonAlign
    ) {
        // Box overlays its children, so a set iconList draws the icon underneath the Row rather
        // than beside the text, and both are placed by buttonAlign. iconText becomes the image's
        // contentDescription and may be null.
        iconList?.let { iconColorList ->
            Image(
                painter = if (isFocus.value) iconColorList.getPainter(1) else iconColorList.getPainter(
                    0
                ),
                contentDescription = iconText,
                modifier = Modifier.wrapContentSize()
            )
        }

        // Arrangement.Start packs the indicator and the text from the row's start, while the Row
        // as a whole is positioned inside the Box by buttonAlign.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // While loading, the indicator takes 24.dp plus an 8.dp spacer, so the text moves
            // 32.dp along the row. A button whose width the caller's modifier does not fix grows
            // by that amount.
            if (showLoading) {
                if (composition == null) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = WDSColors.gray_900,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Int.MAX_VALUE iterations keep the animation looping for as long as
                    // showLoading stays true.
                    LottieAnimation(
                        modifier = Modifier.size(24.dp),
                        composition = composition,
                        iterations = Int.MAX_VALUE
                    )
                }
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
            }

            // Explicit arguments such as textSize or fontWeight override the matching fields of
            // textStyle, which defaults to LocalTextStyle.current. Unspecified or null arguments
            // fall back to that style.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentSize(),
                color = if (isFocus.value) textColorList.getPainter(1) else textColorList.getPainter(
                    0
                ),
                fontSize = textSize,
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
                style = textStyle
            )
        }

    }
}


@OptIn(ExperimentalComposeUiApi::class)
@RequiresApi(Build.VERSION_CODES.M)
@Preview
@Composable
fun Preview_TextButton() {
    val context = LocalContext.current
    // Destructuring gives three distinct requesters, one per button, so each button can name the
    // next one as its down target.
    val (requester, requester1, requester2) = FocusRequester.createRefs()

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the focused text colour is added under state 1, and the normal colour stays white.
        // On focus these buttons change text colour, while background and border keep their
        // transparent defaults.
        val bg1ColorList =
            ColorStateList(normal = Color.White, focused = null).apply {
                addState(
                    1,
                    WDSColors.primary_200
                )
            }
        // Setting down to requester1 sends a downward focus move, such as D-pad down, from this
        // button to the second one.
        TextButton(
            modifier = Modifier
                .focusProperties {
                    down = requester1
                }
                .width(100.dp)
                .height(50.dp),
            requester = requester,
            text = "버튼",
            textColorList = bg1ColorList
        ) {
            // makeText only builds the toast; show() is what displays it.
            Toast.makeText(context, "눌렸댜", Toast.LENGTH_SHORT)
                .show()
        }
        // Same setup as the first button, but with a different normal text colour.
        val bg2ColorList =
            ColorStateList(normal = WDSExColors.color_ff0fe85c, focused = null).apply {
                addState(
                    1,
                    WDSColors.primary_200
                )
            }
        TextButton(
            modifier = Modifier
                .focusProperties {
                    // Links the second button to the third, completing the downward path first,
                    // second, third.
                    down = requester2
                }
                .width(100.dp)
                .height(50.dp),
            requester = requester1,
            text = "버튼2",
            textColorList = bg2ColorList
        ) {
            Toast.makeText(context, "눌렸댜2", Toast.LENGTH_SHORT)
                .show()
        }
        val bg3ColorList =
            ColorStateList(normal = WDSExColors.color_ff0fe85c, focused = null).apply {
                addState(
                    1,
                    WDSColors.primary_200
                )
            }

        // This last button sets no down property, so a downward move from it uses the default
        // focus search.
        TextButton(
            modifier = Modifier
                .width(100.dp)
                .height(50.dp),
            requester = requester2,
            text = "버튼3",
            textColorList = bg3ColorList
        ) {
            Toast.makeText(context, "눌렸댜3", Toast.LENGTH_SHORT)
                .show()
        }
    }


}
