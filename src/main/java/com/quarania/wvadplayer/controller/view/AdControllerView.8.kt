package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.StackedShadowText
import com.quarania.wvuicomponent.view.common.Track

/**
 * Ad progress row: a track whose visibility follows controllerShowing, followed by the slot label
 * and the remaining value, which stay on screen whether or not the controller is showing.
 */
@Composable
private fun TVControllerTrackArea(modifier: Modifier = Modifier, model: AdPlayerViewModel) {
    val currentSlotIndex by model.currentSlotIndex.collectAsStateWithLifecycle()
    val currentSlotCount by model.currentSlotCount.collectAsStateWithLifecycle()
    val mediaPosition by model.currentSlotMediaPosition.collectAsStateWithLifecycle()
    val mediaDuration by model.currentSlotMediaDuration.collectAsStateWithLifecycle()

    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the track all width left after the labels, and the fixed 8.dp height
            // keeps this box in the layout while the track is hidden, so the labels do not shift.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The slide offset is the content's full height, so the track moves in from and
                // out to one track height below its place. The 200 ms fade ends well before the
                // 600 ms slide.
                AnimatedVisibility(
                    modifier = Modifier.wrapContentSize(),
                    visible = controllerShowing,
                    enter = fadeIn(tween(200, easing = EaseOut)) + slideInVertically(tween(600, easing = EaseOut)) { it },
                    exit = fadeOut(tween(200, easing = EaseOut)) + slideOutVertically(tween(600, easing = EaseOut)) { it },
                ) {
                    Track(
                        Modifier.fillMaxSize(),
                        8.dp,
                        8.dp,
                        progressTrackColor = WDSColors.wh_trans_20,
                        progressColor = WDSColors.yellow,
                        playTime = mediaPosition,
                        totalTime = mediaDuration,
                    )
                }
            }

            Row(
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With several slots the label shows index and count as held, e.g. "광고 (2/3) ·";
                // with one slot or fewer only "광고 ·".
                if (currentSlotCount > 1) {
                    StackedShadowText(
                        "광고 ($currentSlotIndex/$currentSlotCount) ·",
                        Modifier,
                        textColor = Color.White,
                        shadowColor = WDSColors.bk_trans_60,
                        strokeWidth = 12.sp,
                        shadowOffsetY = 12.sp,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400),
                        shadowBlurRadius = 50f,
                        shadowSpread = 4f,
                    )
                } else {
                    StackedShadowText(
                        "광고 ·",
                        Modifier,
                        textColor = Color.White,
                        shadowColor = WDSColors.bk_trans_60,
                        strokeWidth = 12.sp,
                        shadowOffsetY = 12.sp,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400),
                        shadowBlurRadius = 50f,
                        shadowSpread = 4f,
                    )
                }

                // Remaining value is duration minus position as plain digits, e.g. duration 15 and
                // position 6 give "9".
                val textSize =
                    (mediaDuration - mediaPosition).toString()
                // Fixed at 14.dp wide whatever the digit count, so the label beside it does not
                // move as the value changes.
                StackedShadowText(
                    textSize,
                    Modifier
                        .width(14.dp)
                        .wrapContentHeight(),
                    textColor = WDSColors.yellow,
                    shadowColor = WDSColors.bk_trans_60,
                    strokeWidth = 12.sp,
                    shadowOffsetY = 12.sp,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    shadowBlurRadius = 40f,
                    shadowSpread = 4f,
                )
            }
        }
    }

}
