/*
 * Draws a placeholder band cell for a slot at a given index. It uses the same width, cell type and
 * domain type as real cells, but with an empty CellModel and a click handler that does nothing. It
 * holds no list, so any index can be drawn.
 */
package com.quarania.search.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

class DummyBandRowItem(private val calculatedBandWidth: Float,
                       private val viewModel: SearchViewModel,
                       private val windowSizeClass: WDSWindowSizeClass,
                       private val cellType: CellType) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Keying by index keeps each placeholder slot's composition separate, as in the real cell
        // row.
        key(index) {
            BandCellButton(
                Modifier.width(calculatedBandWidth.dp),
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                domainType = viewModel.getCurrentDomainType(),
                textStyleModel = TextStyleModel(
                    TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 32.sp
                    )
                ),
                model = CellModel(),
                actionInteractor = object : ActionInteractor {
                    // Placeholders ignore every action, so clicks neither navigate nor log.
                    override fun action(actionType: ActionType) {

                    }
                }
            )
        }
    }
}
