/*
 * Draws three identical right-pointing arrows side by side and makes them pulse one after another,
 * so the brightness seems to travel left to right. Each arrow's opacity lives in its own
 * remembered Animatable that starts at 0.2. Composition reads these values, and three separate
 * effects drive them. The effects start 0, 100 and 200 ms apart and then loop forever, so the gap
 * between neighbours stays fixed while the composable is shown.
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

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SeekArrowRight(
    modifier: Modifier = Modifier,
    flickeringDuration:Int = 500 // 500ms
){

    // remember keeps each Animatable across recompositions; without it every frame would build a
    // fresh one at 0.2 and the pulse would restart.
    val alphaForArrowFirst = remember { Animatable(initialValue = 0.2f)}
    val alphaForArrowSecond = remember { Animatable(initialValue = 0.2f)}
    val alphaForArrowThird = remember { Animatable(initialValue = 0.2f)}

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Image(
            painter = painterResource(id = R.drawable.seek_arrow_right),
            contentDescription = "arrow_1",
            modifier = Modifier.alpha(alphaForArrowFirst.value)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Image(
            painter = painterResource(id = R.drawable.seek_arrow_right),
            contentDescription = "arrow_2",
            modifier = Modifier.alpha(alphaForArrowSecond.value)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Image(
            painter = painterResource(id = R.drawable.seek_arrow_right),
            contentDescription = "arrow_3",
            modifier = Modifier.alpha(alphaForArrowThird.value)
        )
    }//Row

    // Keyed on Unit, so the loop starts once when the composable enters composition and is
    // cancelled when it leaves; animateTo never returns because the spec repeats without end.
    LaunchedEffect(key1 = Unit) {
        alphaForArrowFirst.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = flickeringDuration,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    LaunchedEffect(key1 = Unit) {
        // Each later arrow waits another 100 ms, which sets the stagger of the wave.
        delay(timeMillis = 100)
        alphaForArrowSecond.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = flickeringDuration,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    LaunchedEffect(key1 = Unit) {
        delay(timeMillis = 200)
        alphaForArrowThird.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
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
