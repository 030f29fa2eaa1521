/*
 * Layout callback that converts an item's pixel height to dp with the given density and folds it
 * into a shared MutableState<Dp>.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

internal class HeightMeasureListener(private val density: Density, private val state: MutableState<Dp>) {
    // Keeps the smallest measured item height; the first measurement is taken as is.
    fun updateHeight(layoutCoordinates: LayoutCoordinates) {
        // 0.dp means nothing has been measured yet. For example, heights of 180, 150 and then 200
        // dp leave 150 dp in the state.
        state.value = if (state.value == 0.dp) {
            with(density) { layoutCoordinates.size.height.toDp() }
        } else {
            min(state.value,
                with(density) { layoutCoordinates.size.height.toDp() }
            )
        }
    }
}
