@file:JvmName("AdControllerViewKt")

package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.StackedShadowText

// Track area of the mobile controller: the animated track, the ad label with the slot
// counter, the remaining time and, when the mode value is 0, a full screen button.
@Composable
private fun MobileControllerTrackArea(modifier: Modifier = Modifier, model: AdPlayerViewModel, controller: AdMediaController) {
    val density = LocalDensity.current
    val currentSlotIndex = model.currentSlotIndex.collectAsStateWithLifecycle()
    val slotCount = model.currentSlotCount.collectAsStateWithLifecycle()
    val currentPosition = model.currentSlotMediaPosition.collectAsStateWithLifecycle()
    val currentMediaDuration = model.currentSlotMediaDuration.collectAsStateWithLifecycle()
    val controllerShowing = model.controllerShowing.collectAsStateWithLifecycle()
    val fullScreenModeSupported = controller.fullScreenModeSupported.collectAsStateWithLifecycle()
    val isAltPlaying = model.isAltPlaying.collectAsStateWithLifecycle()

    // The horizontal padding depends on the full-screen mode: 12 dp when the button is shown (mode
    // 0), 20 dp otherwise.
    val xOffset: Dp = if (fullScreenModeSupported.value == 0) 12.dp else 20.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = xOffset),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the 4 dp track all the width left over after the label row.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(4.dp)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // RowScope is a layout-scope DSL receiver, so inside the Box it is not available
            // implicitly. The explicit this@Row label is what reaches its AnimatedVisibility
            // overload. The enter and exit specs below replace that overload's defaults.
            this@Row.AnimatedVisibility(
                controllerShowing.value,
                modifier = Modifier.wrapContentSize(),
                enter = fadeIn(animationSpec = tween(200, easing = EaseOut)) + slideInVertically(
                    animationSpec = tween(600, easing = EaseOut),
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                exit = fadeOut(animationSpec = tween(200, easing = EaseOut)) + slideOutVertically(
                    animationSpec = tween(600, easing = EaseOut),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            ) {
                // The State objects are passed rather than their values, so position and duration
                // are read inside TrackAreaCountdown and each position tick recomposes only the
                // track.
                TrackAreaCountdown(
                    currentPosition,
                    currentMediaDuration
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only mode value 0 gets the full-screen button and the slide/fade animation. Any
            // other mode renders the label alone, without the animation.
            if (fullScreenModeSupported.value == 0) {
                val testOffsetX = if(!controllerShowing.value){
                    // offset {} takes pixels, so 30.dp is converted through the current density.
                    // At density 3.0 this is 90 px. When the controller hides, the label and
                    // button slide 30 dp to the right.
                    with(density){30.dp.toPx()}
                } else 0f
                // The offset animation (300 ms) runs longer than the icon fade (200 ms), so the
                // button is already invisible before it finishes moving.
                val offsetX = animateFloatAsState(
                    targetValue = testOffsetX,
                    animationSpec = tween(300, easing = EaseOut),
                    label = "offsetX"
                )
                val alpha = animateFloatAsState(
                    targetValue =  if( controllerShowing.value )1f else 0f,
                    animationSpec = tween(200, easing = EaseOut),
                    label = ""
                )
                Row(
                    modifier = Modifier.offset { IntOffset(offsetX.value.toInt(),0) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // During alternate playback only the plain label is shown, with no slot
                    // counter and no remaining time.
                    if(isAltPlaying.value){
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            shadowColor = WDSColors.bk_trans_60,
                            overlayOffsetDp = 4f,
                            shadowRadius = 50f,
                            text = "광고",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeWidth = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }else{
                        // The counter is shown only when there is more than one slot. The index is
                        // printed as the model gives it, for example "(2/3)".
                        if(slotCount.value > 1){
                            StackedShadowText(
                                modifier = Modifier,
                                color = Color.White,
                                shadowColor = WDSColors.bk_trans_60,
                                overlayOffsetDp = 4f,
                                shadowRadius = 50f,
                                text = "광고 (${currentSlotIndex.value}/${slotCount.value}) ·",
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                strokeWidth = 12.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight(400)
                            )
                        }else{
                            StackedShadowText(
                                modifier = Modifier,
                                color = Color.White,
                                shadowColor = WDSColors.bk_trans_60,
                                overlayOffsetDp = 4f,
                                shadowRadius = 50f,
                                text = "광고 ·",
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                strokeWidth = 12.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight(400)
                            )
                        }
                        // The remaining time is duration minus position, for example 15 − 5 = 10.
                        // It is printed in whatever unit the model supplies. The fixed 14 dp width
                        // keeps the row layout independent of the number's text width.
                        StackedShadowText(
                            color = WDSColors.yellow,
                            shadowColor = WDSColors.bk_trans_60,
                            overlayOffsetDp = 4f,
                            shadowRadius = 40f,
                            strokeWidth = 12.sp,
                            text = "${currentMediaDuration.value - currentPosition.value}",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.width(14.dp).wrapContentHeight()
                        )
                    }
                    // Only this row is clickable: the 12 dp spacer plus the icon. The label text
                    // does not react to taps.
                    Row(
                        modifier = Modifier
                            .clickableWithNoEffect {
                                // This passes the State itself rather than its current value.
                                controller.onClick(controllerShowing)
                            }
                    ) {
                        Spacer(modifier = Modifier
                            .height(1.dp)
                            .width(12.dp))
                        Image(
                            painter = painterResource(R.drawable.ico_player_full),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .graphicsLayer {
                                    // Alpha is applied in the graphics layer, so only the icon
                                    // fades and the label keeps full opacity. Reading alpha.value
                                    // here happens in the layer block rather than in composition.
                                    this.alpha = alpha.value
                                }
                        )
                    }
                }
            } else {
                // This is the same label logic as the mode-0 branch but without the button or the
                // offset and alpha animation. Changes to the label must be made in both places.
                if(isAltPlaying.value){
                    StackedShadowText(
                        modifier = Modifier,
                        color = Color.White,
                        shadowColor = WDSColors.bk_trans_60,
                        overlayOffsetDp = 4f,
                        shadowRadius = 50f,
                        text = "광고",
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        strokeWidth = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400)
                    )
                }else{
                    if(slotCount.value > 1){
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            shadowColor = WDSColors.bk_trans_60,
                            overlayOffsetDp = 4f,
                            shadowRadius = 50f,
                            text = "광고 (${currentSlotIndex.value}/${slotCount.value}) ·",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeWidth = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }else{
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            shadowColor = WDSColors.bk_trans_60,
                            overlayOffsetDp = 4f,
                            shadowRadius = 50f,
                            text = "광고 ·",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeWidth = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }
                    StackedShadowText(
                        color = WDSColors.yellow,
                        shadowColor = WDSColors.bk_trans_60,
                        overlayOffsetDp = 4f,
                        shadowRadius = 40f,
                        strokeWidth = 12.sp,
                        text = "${currentMediaDuration.value - currentPosition.value}",
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.width(14.dp).wrapContentHeight()
                    )
                }
            }
        }
    }
}

@Composable
private fun TrackAreaCountdown(
    currentSlotMediaPosition : State<Long>,
    currentSlotMediaDuration : State<Long>
) {
    // The dim rounded background fills the whole 4 dp track and stays visible where the white bar
    // does not reach.
    Box(
        modifier = Modifier
            .background(WDSColors.bk_trans_30, RoundedCornerShape(2.dp))
            .fillMaxSize()
    ){
        // The bar shows the remaining fraction and shrinks as playback advances. For example,
        // duration 15 and position 5 give 10 / 15 ≈ 0.67, so the bar fills two thirds of the
        // track.
        val currentSlotContentTime = currentSlotMediaDuration.value - currentSlotMediaPosition.value
        val currentSlotContentProgress = (currentSlotContentTime.toFloat() / currentSlotMediaDuration.value.toFloat())
        // The 200 ms tween smooths the jump between successive position updates instead of
        // snapping the bar width.
        val animatedProgress = animateFloatAsState(
            targetValue = currentSlotContentProgress,
            animationSpec = tween(durationMillis = 200)
        ).value
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(Color.White, RoundedCornerShape(2.dp))
                .align(Alignment.CenterStart)
        )
    }
}
