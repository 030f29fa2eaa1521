package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import java.util.concurrent.TimeUnit

// Top title bar of the TV ad controller, shown while the controller is visible.
@Composable
private fun BoxScope.TVTopContainer(model: AdPlayerViewModel, mediaController: AdMediaController) {
    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    // The offset of -it is the content's own height, so the bar slides in from just above its
    // final position. The fade ends before the slide does.
    AnimatedVisibility(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 0.dp).align(Alignment.TopStart), // Top
        visible = controllerShowing,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 200, easing = EaseOut) // 부드러운 페이드 인
        ) + slideInVertically(
            initialOffsetY = { -it }, // 위에서 아래로 슬라이드 인
            animationSpec = tween(durationMillis = 300, easing = EaseOut) // 부드러운 슬라이드 인
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 200, easing = EaseOut) // 부드러운 페이드 아웃
        ) + slideOutVertically(
            targetOffsetY = { -it }, // 아래에서 위로 슬라이드 아웃
            animationSpec = tween(durationMillis = 300, easing = EaseOut) // 부드러운 슬라이드 아웃
        )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.TopStart).padding(start = 40.dp, top = 0.dp, end = 40.dp, bottom = 0.dp), // Inside
            contentAlignment = Alignment.TopStart,
        ) {
            // One line with ellipsis keeps a long title from growing down into the notice line.
            Text(
                text = mediaController.title(),
                modifier = Modifier,
                fontSize = 32.sp,
                color = WDSColors.white_tv,
                fontWeight = FontWeight(400),
                lineHeight = 36.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Box stacks its children, so this top padding is what keeps the line below the title
            // instead of over it.
            Text(
                text = "광고 후 재생됩니다",
                modifier = Modifier.padding(top = 46.dp),
                fontSize = 14.sp,
                color = WDSColors.white_tv,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        }
    }
}

// Countdown notice shown during the last five seconds before an ad starts.
@Composable
internal fun TvAdBreakNotice(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel = viewModel(),
) {
    val adPlayerState by model.adPlayerState.collectAsStateWithLifecycle()

    // The notice exists only while the player is in PREPARE.
    if (adPlayerState !is State.PREPARE) {
        return
    }

    // A delegated local cannot be smart cast, so an explicit cast is needed even after the check
    // above.
    val remainTime = (adPlayerState as State.PREPARE).remainTime
    // toSeconds truncates, so adding 1 rounds the count up. For example, 4,200 ms gives 4 + 1 = 5,
    // 300 ms gives 0 + 1 = 1, and 5,000 ms gives 6, which is hidden. The notice therefore counts 5
    // down to 1 and never shows 0.
    val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainTime) + 1
    // Outside the last five seconds nothing is drawn.
    if (remainingSeconds !in 1..5) {
        return
    }

    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = buildAnnotatedString {
                // Only the number is yellow and bold.
                withStyle(SpanStyle(color = WDSColors.yellow, fontWeight = FontWeight(700))) {
                    append(remainingSeconds.toString())
                }
                append("초 뒤 광고 재생")
            },
            modifier = Modifier.align(Alignment.BottomStart),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}
