/*
 * Converts each layout measurement into Dp and keeps the smallest nonzero height seen so far. It
 * reads and writes that height through DetailMovieBottomSheetFragment helpers.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SheetHeightMeasurer(
    private val density: Density,
    private val height: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onLayoutChanged(coordinates)
    }

    fun onLayoutChanged(coordinates: LayoutCoordinates) {
        // Pixels are divided by the density, so 900 px at density 3 gives 300.dp.
        val newHeight: Dp = with(density) { coordinates.size.height.toDp() }
        val setCurrent = DetailMovieBottomSheetFragment.getHeight(height)
        val setHeight: Dp
        // A reported 0.dp counts as unset, so the first measurement is taken as is. After that, a
        // reported 300.dp and a newly measured 420.dp keep 300.dp.
        if (setCurrent == 0.dp) {
            setHeight = newHeight
        } else {
            setHeight = minOf(DetailMovieBottomSheetFragment.getHeight(height), newHeight)
        }
        DetailMovieBottomSheetFragment.setHeight(height, setHeight)
    }
}
