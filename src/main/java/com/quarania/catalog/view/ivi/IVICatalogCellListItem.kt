/*
 * Draws one cell of a horizontal band row, chosen by its index in the cell list. It keys the
 * composition by the cell's content id and draws a BandCellButton at the precomputed band width.
 * Clicks go to an IVICatalogCellListActionInteractor built for that cell, which forwards them to
 * the detail and player callbacks held by this class.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInAutomotive
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

@Suppress("FunctionName")
internal class IVICatalogCellListItem constructor(
    private val cellModelList: List<CellModel>,
    private val calculatedBandWidth: Float,
    private val multiSectionCellType: MultiSectionCellType,
    private val fontFamily: FontFamily?,
    private val windowSizeClass: WDSWindowSizeClass,
    private val domainType: DomainType,
    private val onMoveDetail: (cellModel: CellModel, event: EventModel) -> Unit,
    private val onMovePlayer: (cellModel: CellModel, event: EventModel) -> Unit
) {
    /**
     * The index must be a valid position in cellModelList, because an out-of-range index makes the
     * list lookup throw IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Keying by contentId ties the button's remembered state to the content rather than to the
        // slot position, so that state follows a cell when the list changes order.
        cellModelList[index].let { cell ->
            key(cell.contentId) {
                // The width is calculatedBandWidth read as dp, so 282f becomes 282.dp. The
                // thumbnail falls back to the mobile default size when the cell type gives no
                // automotive size. The text styles are passed in this order: a fixed gray 20sp
                // style, the top title style, then the middle title style, both titles derived
                // from the cell type. Each recomposition builds a new interactor that captures the
                // current cell.
                BandCellButton(
                    modifier = Modifier.width(calculatedBandWidth.dp),
                    cellType = multiSectionCellType,
                    windowSizeClass = windowSizeClass,
                    domainType = domainType,
                    thumbnailSize = multiSectionCellType.fixedThumbnailImageSizeInAutomotive()
                        ?: DefaultBandFixedThumbnailImageSizeInMobile(),
                    model = cell,
                    textStyleModel = TextStyleModel(
                        TextStyle(
                            color = WDSColors.gray_200,
                            fontSize = 20.sp,
                            fontFamily = fontFamily
                        ),
                        getBandTopTitleTextStyle(multiSectionCellType, fontFamily),
                        getBandMiddleTitleTextStyle(multiSectionCellType, fontFamily)
                    ),
                    fontFamily = fontFamily,
                    convertOption = ImageConvertOption.RESIZE,
                    actionInteractor = IVICatalogCellListActionInteractor(
                        cellModel = cell,
                        onMoveDetail = onMoveDetail,
                        onMovePlayer = onMovePlayer
                    )
                )
            }
        }
    }
}
