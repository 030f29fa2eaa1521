package com.quarania.wvadplayer.controller.view

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.TextButton

// The TV controller's additional area: the ad-info and skip buttons with their focus and key handling.
@Composable
private fun TVControllerAdditionalArea(
    model: AdPlayerViewModel,
    hasLink: Boolean,
    controller: AdMediaController,
    goToLinkRequester: FocusRequester,
    skipRequester: FocusRequester,
    trackRequester: FocusRequester,
) {


    // These values are collected only while the lifecycle is at least STARTED, so the countdown
    // and button state pause in the background.
    val isSkippable by model.isSkippable().collectAsStateWithLifecycle()
    val isSkippableContent by model.isSkippableContent().collectAsStateWithLifecycle()
    val skippableRemainTime by model.skippableRemainTime.collectAsStateWithLifecycle()

    // This can be null when no back-press owner is provided.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current


    // Without a link button, the focus starts on the track.
    LaunchedEffect(hasLink, isSkippableContent) {
        // The effect is keyed on isSkippableContent as well as hasLink, so without a link the
        // track is asked for focus again whenever skippable content starts or stops.
        if (!hasLink) {
            safeRequestFocus(trackRequester)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasLink) {
            IconSidebarButton(
                modifier = Modifier
                    .wrapContentSize()
                    .focusProperties { linkFocusProperties(goToLinkRequester, model, trackRequester, this) }
                    .onKeyEvent(
                        linkKeyEventHandler(
                            model, skipRequester, trackRequester, dispatcher, controller, isSkippable
                        )
                    ),
                selected = false,
                focusRequester = goToLinkRequester,
                text = "광고 정보 더보기",
                icon = PainterStateList(painterResource(R.drawable.ico_link_wh)).apply {
                    // State 1 swaps the white icon for the black one, matching the white
                    // background and black text set for the same state below.
                    addState(
                        1,
                        painterResource(R.drawable.ico_link_bl)
                    )
                },
                verticalPadding = 8.dp,
                horizontalPadding = 10.dp,
                iconSize = 16.dp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                iconTextOpticalPadding = 6.dp,
                iconTextSpacing = 2.dp,
                backgroundColor = ColorStateList(WDSColors.gray_600).apply {
                    addState(1, Color.White)
                },
                iconTextColor = ColorStateList(Color.White).apply {
                    addState(1, Color.Black)
                },
                onClick = {
                    skipAdClick(model)
                }
            )
        }


        // The 6dp spacer separates the link button from the skip area and is added only when that
        // area is shown.
        if (isSkippableContent) {
            Spacer(
                modifier = Modifier
                    .width(6.dp)
                    .height(1.dp)
            )

            // The content can be skippable before skipping is allowed. Until then a countdown
            // label takes the place of the skip button, and it cannot take focus.
            if (isSkippable) {
                TextButton(
                    modifier = Modifier
                        .wrapContentSize()
                        .focusProperties {
                            skipFocusProperties(skipRequester, model, trackRequester, this)
                        }
                        .onKeyEvent {
                            when (it.key) {
                                Key.DirectionLeft -> {
                                    model.updateControllerShowing(true)
                                    // Left is consumed on both key down and key up, so default
                                    // focus search never moves focus. Focus jumps to the link only
                                    // on key up, and without a link focus stays on the skip
                                    // button.
                                    if (hasLink && it.type == KeyEventType.KeyUp) {
                                        safeRequestFocus(goToLinkRequester)
                                    }
                                    true
                                }

                                Key.DirectionDown -> {
                                    // Down is also consumed on key down, so the move to the track
                                    // happens once per press, on key up.
                                    if (it.type == KeyEventType.KeyUp) {
                                        model.updateControllerShowing(true)
                                        safeRequestFocus(trackRequester)
                                    }
                                    true
                                }

                                else -> defaultMediaButton(
                                    dispatcher?.onBackPressedDispatcher, model, controller, it
                                )
                            }
                        },
                    text = "광고 건너뛰기",
                    focusRequester = skipRequester,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    verticalPadding = 8.dp,
                    horizontalPadding = 10.dp,
                    cornerRadius = 6.dp,
                    onClick = { skipAdContentClick(model, controller, trackRequester) },
                    backgroundColor = ColorStateList(WDSColors.gray_600).apply {
                        addState(1, Color.White)
                    },
                    textColor = ColorStateList(WDSColors.white_tv).apply {
                        addState(1, WDSColors.gray_900)
                    }
                )
            } else {
                Text(modifier = Modifier
                    .wrapContentSize()
                    .background(
                        WDSColors.bk_trans_40, RoundedCornerShape(6.dp)
                    )
                    .padding(10.dp, 8.dp), text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight(700), color = WDSColors.yellow
                        )
                    ) {
                        // The remaining time is drawn in bold yellow before the suffix, so 5 is
                        // shown as "5초 뒤 건너뛰기".
                        append(skippableRemainTime.toString())
                    }
                    append("초 뒤 건너뛰기")
                }, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center, lineHeight = 20.sp
                )
            }
        }
    }
}
