/*
 * Draws a focusable, clickable sidebar button made of optional start and end icons around one line
 * of text. It comes in two overloads that share the same inner layout. A Box takes focus through
 * the given FocusRequester and records it in a remembered boolean. Every painter and colour lookup
 * then asks its state list for index 1 while focused and 0 otherwise, so one focus change
 * recomposes the icons and text together. Inside, a ConstraintLayout pins the icons to the parent
 * edges and places the text between them, while the second overload adds a rounded background, a
 * border and inner padding around the same content.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList

/**
 * Plain variant with no background, border or padding: the styling arguments go straight to the
 * Text, and only focus changes how the icons and text look.
 */
@Composable
fun IconSidebarButton(
    modifier: Modifier = Modifier,
    fillSize: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    text: String,
    startIcon: PainterStateList? = null,
    endIcon: PainterStateList? = null,
    marginToIcon: Dp? = null,
    alignment: Alignment = Alignment.Center,
    colorStateList: ColorStateList = ColorStateList(Color.White, null),
    fontSize: TextUnit = TextUnit.Unspecified,
    iconImageSize: Dp? = null,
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
    placeholder: PainterStateList = PainterStateList(painter = EmptyPainter),
    onClick: () -> Unit = {}
) {

    // Starts unfocused and is kept across recompositions; only the onFocusChanged callback below
    // writes it, so it stays false until focus reaches this node.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // The caller's modifier comes first in the chain, then focus handling, then the click handler,
    // so any size or padding the caller passes wraps all of them.
    Box(modifier = modifier
        .focusRequester(focusRequester)
        .onFocusChanged {
            // Writing the state here recomposes the button, which swaps the icons and the text
            // colour to their focus-dependent variants.
            isFocused.value = it.isFocused
        }
        .clickableWithNoEffect {
            onClick()
        }, contentAlignment = alignment) {

        // With fillSize the layout takes the Box's full size, so alignment has no visible effect;
        // without it the layout wraps its content and contentAlignment places it inside the Box.
        ConstraintLayout(
            modifier = if (fillSize) Modifier.fillMaxSize() else Modifier
        ) {

            // All three refs are created even when an icon is absent; the text then links to the
            // parent edge instead of to the unused ref.
            val (
                startIconRef,
                textRef,
                endIconRef
            ) = createRefs()

            // The icon is a square of iconImageSize, or, when that is null, of fontSize's numeric
            // value read as dp, so 18.sp gives an 18.dp square; FillHeight scales the painter to
            // that height.
            startIcon?.let {

                Image(
                    modifier = Modifier
                        .size(iconImageSize ?: fontSize.value.dp)
                        .constrainAs(startIconRef) {
                            // The start, top and bottom links keep the icon at the leading edge
                            // and centred vertically.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = if (isFocused.value) startIcon.getPainter(
                        states = 1
                    ) else startIcon.getPainter(states = 0),
                    contentDescription = "icon",
                    contentScale = ContentScale.FillHeight,
                )
            }

            endIcon?.let {
                Image(
                    modifier = Modifier.size(iconImageSize ?: fontSize.value.dp)
                        .constrainAs(endIconRef) {
                            // Mirror of the start icon, held at the trailing edge and centred
                            // vertically.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = if (isFocused.value) endIcon.getPainter(
                        states = 1
                    ) else endIcon.getPainter(states = 0),
                    contentDescription = "icon",
                    contentScale = ContentScale.FillHeight,
                )
            }

            // The text sits between whichever anchors exist: an icon's inner edge when that icon
            // is given, otherwise the parent edge.
            Text(
                modifier = Modifier
                    .constrainAs(textRef) {

                        // marginToIcon applies only on a side that has an icon: with marginToIcon
                        // = 8.dp, a startIcon and no endIcon, the start gap is 8dp and the end gap
                        // is 0dp, while a null marginToIcon gives 0dp on both sides.
                        start.linkTo(
                            if (startIcon != null) {
                                startIconRef.end
                            } else {
                                parent.start
                            },
                            margin = if (startIcon != null) marginToIcon ?: 0.dp else 0.dp
                        )

                        end.linkTo(
                            if (endIcon != null) {
                                endIconRef.start
                            } else {
                                parent.end
                            },
                            margin = if (endIcon != null) marginToIcon ?: 0.dp else 0.dp
                        )

                        // Linking both top and bottom centres the text vertically, in line with
                        // the icons.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)

                        // An aligned text needs the full width between its anchors
                        if (textAlign != null) {
                            // Without this branch the width stays wrap-content, and because both
                            // sides are linked at the default bias the text is centred between its
                            // anchors.
                            width = Dimension.fillToConstraints
                        }
                    },
                text = text,
                color = if (isFocused.value) {
                    // The text colour uses the same focus index as the icons; lines beyond
                    // maxLines are cut with an ellipsis.
                    colorStateList.getPainter(1)
                } else {
                    colorStateList.getPainter(0)
                },
                style = textStyle,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Boxed variant: the same icon and text layout, plus a rounded background and border whose colours
 * follow focus, and inner padding set separately for each axis.
 */
@Composable
fun IconSidebarButton(
    modifier: Modifier = Modifier,
    fillSize: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    text: String,
    startIcon: PainterStateList? = null,
    endIcon: PainterStateList? = null,
    marginToIcon: Dp? = null,
    alignment: Alignment = Alignment.Center,
    colorStateList: ColorStateList = ColorStateList(Color.White, null),
    fontSize: TextUnit = TextUnit.Unspecified,
    iconImageSize: Dp? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    paddingVertical: Dp = 0.dp,
    paddingHorizontal: Dp = 0.dp,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    backgroundColor: ColorStateList = ColorStateList(Color.Transparent, null),
    borderColor: ColorStateList = ColorStateList(Color.Transparent, null),
    borderWidth: Dp = 0.dp,
    cornerRadius: Dp = 0.dp,

    onClick: () -> Unit = {}
) {

    // Same focus flag as in the plain variant; here it also drives the background and border
    // colours.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // Background and border come before padding, so both cover the full padded area and share the
    // RoundedCornerShape(cornerRadius) outline, while the content is laid out inside the padding;
    // by default both are transparent and the border is 0dp wide.
    Box(modifier = modifier
        .background(
            color = if (isFocused.value) {
                // Index 1 while focused and 0 otherwise, the same choice the text and icons make.
                backgroundColor.getPainter(1)
            } else {
                backgroundColor.getPainter(0)
            },
            shape = RoundedCornerShape(cornerRadius)
        )
        .border(
            width = borderWidth,
            color = if (isFocused.value) {
                // The border colour switches on focus like the background; borderWidth and the
                // shape do not change.
                borderColor.getPainter(1)
            } else {
                borderColor.getPainter(0)
            },
            shape = RoundedCornerShape(cornerRadius)
        )
        .padding(
            horizontal = paddingHorizontal,
            vertical = paddingVertical
        )
        .focusRequester(focusRequester)
        .onFocusChanged {
            // Focus is tracked after the padding in the chain, and its change recolours the
            // background, border, icons and text in one recomposition.
            isFocused.value = it.isFocused
        }
        .clickableWithNoEffect {
            onClick()
        }, contentAlignment = alignment) {

        // fillSize fills the area inside the padding; without it the content wraps and is placed
        // by alignment.
        ConstraintLayout(
            modifier = if (fillSize) Modifier.fillMaxSize() else Modifier
        ) {

            val (
                startIconRef,
                textRef,
                endIconRef
            ) = createRefs()

            // Same square sizing as the plain variant: iconImageSize, or fontSize's value in dp
            // when that is null.
            startIcon?.let {

                Image(
                    modifier = Modifier
                        .size(
                            iconImageSize ?: fontSize.value.dp
                        )
                        .constrainAs(startIconRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = if (isFocused.value) startIcon.getPainter(
                        states = 1
                    ) else startIcon.getPainter(states = 0),
                    contentDescription = "icon",
                    contentScale = ContentScale.FillHeight,
                )
            }

            endIcon?.let {
                // The end icon uses the same size rule and is pinned to the trailing edge.
                Image(
                    modifier = Modifier
                        .size(
                        iconImageSize ?: fontSize.value.dp
                        )
                        .constrainAs(endIconRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = if (isFocused.value) endIcon.getPainter(
                        states = 1
                    ) else endIcon.getPainter(states = 0),
                    contentDescription = "icon",
                    contentScale = ContentScale.FillHeight,
                )
            }

            // The text constraints match the plain variant, so both overloads lay out their
            // content the same way inside their different Box styling.
            Text(
                modifier = Modifier
                    .constrainAs(textRef) {

                        // Same one-sided margin rule: the gap to an icon is marginToIcon or 0dp,
                        // and the gap to the parent edge is always 0dp.
                        start.linkTo(
                            if (startIcon != null) {
                                startIconRef.end
                            } else {
                                parent.start
                            },
                            margin = if (startIcon != null) marginToIcon ?: 0.dp else 0.dp
                        )

                        end.linkTo(
                            if (endIcon != null) {
                                endIconRef.start
                            } else {
                                parent.end
                            },
                            margin = if (endIcon != null) marginToIcon ?: 0.dp else 0.dp
                        )

                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)

                        // An aligned text needs the full width between its anchors
                        if (textAlign != null) {
                            // Only an explicit textAlign stretches the text across the space
                            // between its anchors; otherwise it keeps its own width and stays
                            // centred.
                            width = Dimension.fillToConstraints
                        }
                    },
                text = text,
                color = if (isFocused.value) {
                    // The text colour switches on the same focus index as the background and
                    // border, so all layers change together.
                    colorStateList.getPainter(1)
                } else {
                    colorStateList.getPainter(0)
                },
                style = textStyle,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
