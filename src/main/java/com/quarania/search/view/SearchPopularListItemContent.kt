/*
 * Renders a vertically scrolling list of search cells, one BandCellButton per CellModel, with a
 * thin gray line between neighbouring rows. The caller owns the scroll position through the passed
 * LazyListState. Every cell uses the same fixed thumbnail width from
 * getFixedThumbnailSizeInSearchPopularView. A click on a cell is reported upward through
 * onMoveByDeepLink together with the cell's list index, and no navigation happens here.
 */
package com.quarania.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

@Composable
internal fun SearchPopularListItemContent(
    modifier: Modifier = Modifier,
    state: LazyListState,
    cellModels: List<CellModel>,
    windowSizeClass: WDSWindowSizeClass,
    cellType: SearchCellType,
    domainType: DomainType,
    onMoveByDeepLink: (CellModel, Int) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Rows are requested by count only, so the lazy list identifies them by position, and an
        // empty list draws nothing.
        items(cellModels.size) { index ->
            val cellModel = cellModels[index]
            // Keying on both position and contentId means remembered state inside a cell is
            // recreated when a different model lands at this index, and equal contentIds at
            // different positions still get distinct keys.
            key(index, cellModel.contentId) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BandCellButton(
                        modifier = Modifier.fillMaxWidth(),
                        windowSizeClass = windowSizeClass,
                        cellType = cellType,
                        domainType = domainType,
                        thumbnailSize = getFixedThumbnailSizeInSearchPopularView(),
                        convertOption = ImageConvertOption.RESIZE,
                        model = cellModel,
                        actionInteractor = object : ActionInteractor {
                            override fun action(actionType: ActionType) {
                                // Only OnClick is forwarded and any other action type is ignored,
                                // so tapping the third row calls onMoveByDeepLink with that model
                                // and index 2.
                                if (actionType == ActionType.OnClick) {
                                    onMoveByDeepLink(cellModel, index)
                                }
                            }
                        },
                    )

                    // Divider between items, omitted after the last one
                    if (index != cellModels.lastIndex) {
                        // With three cells lastIndex is 2, so rows 0 and 1 get the 1dp line and
                        // row 2 does not, while a single cell gets none.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(WDSColors.gray_700)
                        )
                    }
                }
            }
        }
    }
}
