/*
 * As a layout callback, it stores the measured height in dp in shared state, taking the first
 * value as is and afterwards only letting it shrink.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

internal class HeightUpdater(
    private val density: Density,
    private val heightState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Zero dp means unmeasured, so at density 2 a first measure of 300 px stores 150.dp.
        heightState.value = if (heightState.value == 0.dp) {
            // 최초 한번만 설정한다.
            density.run {
                layoutCoordinates.size.height.toDp()
            }
        } else {
            density.run {
                // A later 100.dp measure then replaces 150.dp, while a 200.dp measure leaves
                // 150.dp in place.
                min(heightState.value, layoutCoordinates.size.height.toDp())
            }
        }
    }
}
