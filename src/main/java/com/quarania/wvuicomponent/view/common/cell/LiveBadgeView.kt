/*
 * Draws a small red badge with rounded corners that holds a blinking white dot and the localized
 * live label. An infinite transition drives the dot's alpha between opaque and invisible, so only
 * the dot pulses while the label stays steady. The caller's modifier shapes only the outer red
 * box.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSExColors

/**
 * 라이브 뱃지.
 */
@Composable
fun LiveBadgeView(
    modifier: Modifier = Modifier,
    durationMillis: Int = 300
) {
    // The transition is remembered, so the animation keeps its progress across recompositions and
    // runs for as long as the badge stays in composition.
    val infiniteTransition = rememberInfiniteTransition()
    // The alpha goes from 1 to 0 over durationMillis, then back from 0 to 1 because of
    // RepeatMode.Reverse. With the default of 300 ms, one full fade-out and fade-in takes 600 ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The caller's modifier comes before the background, so any padding passed in lands outside
    // the red fill, not inside it.
    Box(
        modifier = modifier
            .background(
                color = WDSExColors.color_ffd82c35,
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Row(
            modifier = Modifier
                .padding(4.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only this 4.dp circle reads alpha, so the dot blinks while the gap and the text keep
            // full opacity.
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .alpha(alpha)
                    .background(color = Color.White, shape = CircleShape)
            )

            Spacer(modifier = Modifier.width(3.dp))
            // The label comes from R.string.tag_live and uses fixed bold 10sp white text, so it
            // does not follow the app theme.
            Text(
                text = stringResource(R.string.tag_live),
                style = TextStyle(
                    fontWeight = FontWeight(700),
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    color = Color.White
                )
            )
        }
    }
}
