/*
 * Measures a laid-out element and records its height in a shared Compose state, keeping the
 * minimum seen. Pixel height is converted to dp with the given density. The state is read and
 * written through helpers on DetailVodBottomSheetFragment.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

internal class HeightMeasureCallback(private val density: Density, private val heightState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        updateHeight(layoutCoordinates)
    }

    // Keeps the smallest height measured so far; 0.dp means nothing measured yet
    internal fun updateHeight(layoutCoordinates: LayoutCoordinates) {
        val currentHeight = with(density) {
            layoutCoordinates.size.height.toDp()
        }
        val state = this.heightState
        val heightDp = DetailVodBottomSheetFragment.readDpHeight(state)
        // Example at density 2: the state is 0.dp and a 300px layout is measured, so 150.dp is
        // stored. A later 200px layout gives min(150, 100), which is 100.dp.
        if (heightDp == 0.dp) {
            DetailVodBottomSheetFragment.writeDpHeight(state, currentHeight)
            return
        }
        DetailVodBottomSheetFragment.writeDpHeight(state, min(heightDp, currentHeight))
    }
}
