/*
 * Builds a horizontal gradient brush for a scrolling list, with a fade at the start edge only
 * while the list can scroll backward and a fade at the end edge only while it can scroll forward.
 * The two scroll flags are the effect's keys, so the brush is rebuilt only when one of them
 * changes.
 */
package com.quarania.home.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun rememberHorizontalScrollGradientBrush(lazyListState: LazyListState): Brush {
    // With derivedStateOf, readers recompose only when the flag flips, not on every scroll offset
    // change.
    val canScrollForward by remember { derivedStateOf { lazyListState.canScrollForward } }
    val canScrollBackward by remember { derivedStateOf { lazyListState.canScrollBackward } }

    val horizontalScrollGradientBrush =
        remember {
            // This starting brush fades only the end edge and stays until the effect first runs.
            mutableStateOf(
                Brush.horizontalGradient(
                    0.95f to Color.Black,
                    1.0f to Color.Transparent,
                ),
            )
        }

    // Writing the new brush into the remembered state makes the caller recompose with it.
    LaunchedEffect(
        key1 = canScrollForward,
        key2 = canScrollBackward,
        block = {
            val brushColorStops =
                buildList<Pair<Float, Color>> {
                    // Backward stops are added first so the stops stay in ascending order. With
                    // both flags true the stops are 0.0 transparent, 0.05 black, 0.95 black and
                    // 1.0 transparent, so both edges fade.
                    if (canScrollBackward) {
                        addAll(
                            listOf(
                                0.0f to Color.Transparent,
                                0.05f to Color.Black,
                            ),
                        )
                    }
                    if (canScrollForward) {
                        addAll(
                            listOf(
                                0.95f to Color.Black,
                                1.0f to Color.Transparent,
                            ),
                        )
                    }
                }

            horizontalScrollGradientBrush.value =
                if (brushColorStops.isNotEmpty()) {
                    Brush.horizontalGradient(
                        colorStops = *brushColorStops.toTypedArray(),
                    )
                } else {
                    // When neither direction can scroll, the brush falls back to the end-edge fade
                    // instead of using an empty stop list.
                    Brush.horizontalGradient(
                        0.95f to Color.Black,
                        1.0f to Color.Transparent,
                    )
                }
        },
    )
    // Reading the state here makes the caller pick up each later brush update.
    return horizontalScrollGradientBrush.value
}
