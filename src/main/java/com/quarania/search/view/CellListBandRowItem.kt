/*
 * Renders one cell of a horizontal band of search results inside a lazy list. The band width, cell
 * type, view model, window size class and cell list are fixed when the object is built, and each
 * invoke call picks the cell at the given index and draws it as a BandCellButton. The thumbnail
 * size comes from the cell type, and the text uses three 14sp gray styles. A click posts the
 * cell's navigation URL as a deep link and logs it, the same flow as CellClickAction.
 */
package com.quarania.search.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.search.getFixedThumbnailSizeInMultiBandView
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * The width is applied in dp. One instance serves every index of the band, so cellList must cover
 * every index the list asks for.
 */
class CellListBandRowItem(private val calculatedBandWidth: Float,
                          private val cellType: CellType,
                          private val viewModel: SearchViewModel,
                          private val windowSizeClass: WDSWindowSizeClass,
                          private val cellList: List<CellModel>) {

    @Composable
    operator fun invoke(itemSource: LazyItemScope, index: Int) {
        // index must lie within cellList or the lookup throws. The cell is cached per index and
        // cellList, so a new cellList is picked up even when index stays the same.
        val cellModel = remember(index, cellList) { cellList[index] }

        // Keying by index ties the button's composition state to its position, so a different
        // index starts with fresh state instead of reusing another slot's.
        key(index) {
            BandCellButton(
                modifier = Modifier.width(calculatedBandWidth.dp),
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                domainType = viewModel.getCurrentDomainType(),
                thumbnailSize = cellType.getFixedThumbnailSizeInMultiBandView(),
                convertOption = ImageConvertOption.RESIZE,
                textStyleModel = TextStyleModel(
                    TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 14.sp
                    ),
                    TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = (-0.04).sp,
                        lineHeight = 30.sp
                    ),
                    TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = (-0.04).sp,
                        lineHeight = 30.sp
                    ),
                ),
                model = cellModel,
                actionInteractor = object : ActionInteractor {
                    // The listener captures the cellModel resolved above, so a click acts on the
                    // cell shown at this index, and any action other than OnClick is ignored.
                    override fun action(actionType: ActionType) {
                        if (actionType == ActionType.OnClick) {
                            cellModel.getOnNavigation()?.url?.let {
                                viewModel.postMoveByDeepLink(it)
                                viewModel.sendItemClickSearchResultLog(cellModel)
                            }
                        }
                    }
                }
            )
        }
    }
}
