/*
 * Adds the header and meta-area heights onto the current total. Each call adds both again, so with
 * a total of 0, a header of 56 and a meta area of 200, one call gives 256 and a second gives 512.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

internal fun updateSheetHeight(totalHeightTv: MutableState<Dp>, headerHeight: State<Dp>, metaAreaHeight: MutableState<Dp>) {
    var totalDp = DetailVodBottomSheetFragment.readDpState(totalHeightTv)
    totalDp += (DetailVodBottomSheetFragment.readDpSnapshot(headerHeight) + DetailVodBottomSheetFragment.readDpMutable(metaAreaHeight))
    DetailVodBottomSheetFragment.writeDpState(totalHeightTv, totalDp)
}
