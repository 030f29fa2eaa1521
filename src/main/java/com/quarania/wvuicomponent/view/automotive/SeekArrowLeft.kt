/*
 * Draws three copies of the same left-pointing arrow in a row and makes each one pulse between dim
 * and full opacity forever. Each arrow has its own opacity value, and each value is driven by its
 * own effect. The effects start at staggered times, so the pulse moves from the rightmost arrow
 * toward the leftmost one. All three use the same tween length, so that offset holds on every
 * cycle.
 */
package com.quarania.wvuicomponent.view.automotive

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R
import kotlinx.coroutines.delay

/**
 * flickeringDuration is the time in milliseconds for one fade from 0.2 to 1. The reverse fade
 * takes the same time, so the default 500 gives a 1000 ms cycle.
 */
@Composable
@SuppressLint("CoroutineCreationDuringComposition")
fun SeekArrowLeft(
    modifier: Modifier = Modifier,
    flickeringDuration: Int = 500
) {
    // The values are remembered so their opacity survives recomposition. Reading .value in
    // Modifier.alpha recomposes the row on each animation frame.
    val alphaForArrowFirst = remember { Animatable(0.2f) }
    val alphaForArrowSecond = remember { Animatable(0.2f) }
    val alphaForArrowThird = remember { Animatable(0.2f) }

    // 화살표 그림부위
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.seek_arrow_left),
            contentDescription = "arrow_1",
            modifier = Modifier.alpha(alphaForArrowFirst.value)
        )
        // A fixed 10 dp gap between arrows.
        Spacer(Modifier.width(10.dp))

        Image(
            painter = painterResource(id = R.drawable.seek_arrow_left),
            contentDescription = "arrow_2",
            modifier = Modifier.alpha(alphaForArrowSecond.value)
        )
        Spacer(Modifier.width(10.dp))

        Image(
            painter = painterResource(id = R.drawable.seek_arrow_left),
            contentDescription = "arrow_3",
            modifier = Modifier.alpha(alphaForArrowThird.value)
        )
    }

    // The Unit key starts this effect once. A later change to flickeringDuration does not restart
    // it. animateTo with infiniteRepeatable only ends when the composable leaves composition.
    LaunchedEffect(Unit) {
        alphaForArrowThird.animateTo(
            1f, animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = flickeringDuration,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    LaunchedEffect(Unit) {
        // The offsets are 0, 100 and 200 ms, so the first arrow trails the third by 200 ms.
        delay(100)
        alphaForArrowSecond.animateTo(
            1f, animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = flickeringDuration,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    LaunchedEffect(Unit) {
        delay(200)
        alphaForArrowFirst.animateTo(
            1f, animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = flickeringDuration,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
    }
}
