/*
 * Adds the minimum height and the offset to the sheet height, reading and writing each value
 * through DetailMovieBottomSheetFragment helpers.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class SheetHeightUpdater(
    private val height: MutableState<Dp>,
    private val minHeight: State<Dp>,
    private val offset: MutableState<Dp>
) {
    fun update() {
        // Example: 300.dp + (56.dp + 8.dp) gives 364.dp, and nothing here caps the result.
        val newHeight: Dp = DetailMovieBottomSheetFragment.getHeightValue(height) + (DetailMovieBottomSheetFragment.getMinHeight(minHeight) + DetailMovieBottomSheetFragment.getOffsetValue(offset))
        DetailMovieBottomSheetFragment.setHeightValue(height, newHeight)
    }
}
