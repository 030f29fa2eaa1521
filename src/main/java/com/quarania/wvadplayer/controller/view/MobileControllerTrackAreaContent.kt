/*
 * Callable wrapper that holds position and duration States. When invoked, it draws a full-size 4
 * dp Track with the position as value and the duration as max, reading both States at composition
 * so the bar follows their updates.
 */
package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.Track

internal class MobileControllerTrackAreaContent(
    private val mediaPosition : State<Long>,
    private val mediaDuration : State<Long>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Track(
            modifier = Modifier.fillMaxSize(),
            height = 4.dp,
            backgroundColor = WDSColors.wh_trans_20,
            progressColor = WDSColors.yellow,
            value = mediaPosition.value.toFloat(),
            max = mediaDuration.value.toFloat()
        )
    }
}
