/*
 * Renders one card of the highlight band's horizontal lazy row by taking the cell at index from
 * the model's cellList and showing it as a portrait card at the precomputed width. Tapping the
 * card passes that cell to onClickInnerBand, and the last item adds a trailing spacer. Item
 * expects an index within cellList.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.PortraitBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButtonForMobile

internal class HighlightBandContentsRowItem(
    private val calculatedBandWidth: Float,
    private val domainType: DomainType,
    private val model: CellTopModel,
    private val onClickInnerBand: (CellModel) -> Unit,
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Keyed on the list and index so the cell is looked up again when either changes; an index
        // outside cellList throws.
        val innerModel = remember(this@HighlightBandContentsRowItem.model.cellList, index) { this@HighlightBandContentsRowItem.model.cellList[index] }
        // Keying on index and contentId gives a fresh composition when a different cell lands at
        // the same index.
        key(index, innerModel.contentId) {
            PortraitBandCellButtonForMobile(
                modifier = Modifier.width(calculatedBandWidth.dp),
                type = domainType,
                size = PortraitBandFixedThumbnailImageSizeInMobile(),
                option = ImageConvertOption.RESIZE,

                titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_1.titleMaxLines,

                model = innerModel,
                actionInteractor = object : ActionInteractor {
                    // The action type is ignored; any action on the card reports this card's cell.
                    override fun action(actionType: ActionType) {
                        onClickInnerBand.invoke(innerModel)
                    }
                }
            )

            // Only the final card gets an extra 8dp after it.
            if (index == this@HighlightBandContentsRowItem.model.cellList.lastIndex) {

                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
