/*
 * Renders one BandCellButton as a lazy-list item, built from a default-constructed CellModel and
 * an IVICatalogDummyDataActionInteractor rather than a real cell's data. The constructor fixes the
 * width, font, window size class, cell type and domain type once. Each invocation with a
 * LazyItemScope and an index then emits one cell of that shape.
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
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * calculatedBandWidth is a plain Float that is only turned into dp at draw time, and a null
 * fontFamily is passed through unchanged to both the cell and its alt text style.
 */
class IVICatalogDummyCellRowItem(
    private val calculatedBandWidth: Float,
    private val fontFamily: FontFamily?,
    private val windowSizeClass: WDSWindowSizeClass,
    private val multiSectionCellType: MultiSectionCellType,
    private val domainType: DomainType,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(receiver = scope) {
            // key(index) ties this cell's composition state to its index, so when the list
            // recomposes, any state stays with the position, not with what is shown there.
            key(index) {
                // Size comes from the width modifier, with calculatedBandWidth read as dp (240f
                // gives 240.dp).
                BandCellButton(
                    modifier = Modifier.width(width = calculatedBandWidth.dp),
                    windowSizeClass = windowSizeClass,
                    cellType = multiSectionCellType,
                    domainType = domainType,
                    fontFamily = fontFamily,
                    textStyleModel = TextStyleModel(
                        altTextStyle = TextStyle(
                            color = WDSColors.gray_200,
                            fontSize = 32.sp,
                            fontFamily = fontFamily
                        )
                    ),
                    model = CellModel(),
                    actionInteractor = IVICatalogDummyDataActionInteractor()
                )
            }
        }
    }
}
