/*
 * Composable slider track that draws the default Material 3 track with the caller's modifier, and
 * adds a positioning hook that logs the track's right edge.
 */
package com.priterix.view.controller.mobile

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

internal class SliderTrack(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(sliderPositions: SliderPositions) {
        SliderDefaults.Track(
            sliderPositions = sliderPositions,
            modifier = modifier.onGloballyPositioned(LogBoundsRight)
        )
    }
}
