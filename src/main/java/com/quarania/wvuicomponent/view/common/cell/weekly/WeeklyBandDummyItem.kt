/*
 * Draws one placeholder band cell in a lazy row item. It renders an empty CellModel through
 * BandCellButton at a fixed width, with an interactor that ignores every action. The constructor
 * captures the layout and cell-type settings once. invoke is then called per index, and it uses
 * that index only to key the composition and to choose the edge padding.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * dummyItemSize should equal the number of indices passed to invoke; otherwise the end padding
 * falls on the wrong item or on none.
 */
private class WeeklyBandDummyItem(
    private val horizontalPaddingDp: Float,
    private val dummyItemSize: Int,
    private val calculatedBandWidth: Float,
    private val windowSizeClass: WDSWindowSizeClass,
    private val multiSectionCellType: MultiSectionCellType,
    private val domainType: DomainType,
    private val fixedThumbnailImageSize: FixedThumbnailImageSize,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        with(scope) {
            // Keying by index ties each placeholder's composed state to its position.
            key(index) {
                // Only index 0 gets start padding, and only index dummyItemSize - 1 gets end
                // padding. With a size of 3 and a padding of 16, index 0 has a 16dp start, index 2
                // has a 16dp end and index 1 has neither. A size of 1 gives index 0 both.
                BandCellButton(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) horizontalPaddingDp.dp else 0.dp,
                            end = if (index == dummyItemSize - 1) horizontalPaddingDp.dp else 0.dp
                        )
                        .width(calculatedBandWidth.dp),
                    windowSizeClass = windowSizeClass,
                    multiSectionCellType = multiSectionCellType,
                    domainType = domainType,
                    fixedThumbnailImageSize = fixedThumbnailImageSize,
                    imageConvertOption = ImageConvertOption.RESIZE,
                    cellModel = CellModel(),
                    interactor = object : ActionInteractor {
                        // Taps are discarded because the placeholder has no content to open.
                        override fun action(actionType: ActionType) = Unit
                    },
                )
            }
        }
    }
}
