/*
 * Renders one placeholder item of a horizontal lazy row as a fixed-width BandCellButton. Padding,
 * item count, width, window size class and cell type are fixed at construction. So all items drawn
 * through one instance share them, and only the index changes from call to call.
 */
package com.quarania.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * 더미 데이터 Cell 행의 아이템 렌더 내용. 첫 아이템 앞과 마지막 아이템 뒤에만 가로 패딩을 둔다.
 */
internal class CatalogCellItemContent(
    private val horizontalPadding: Dp,
    private val itemCount: Int,
    private val itemWidth: Float,
    private val windowSizeClass: WDSWindowSizeClass,
    private val cellType: CellType,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        key(index) {
            // For itemCount 3, index 0 gets start padding, index 2 gets end padding and index 1
            // gets none. With itemCount 1, the lone item gets both. itemWidth is read as dp, so
            // 120f gives 120.dp.
            val cellModifier = Modifier
                .padding(
                    start = if (0 == index) horizontalPadding else 0.dp,
                    end = if ((itemCount - 1) == index) horizontalPadding else 0.dp,
                )
                .width(itemWidth.dp)

            // Passed as disabled with an empty CellModel. The interactor drops every action, so
            // nothing responds.
            BandCellButton(
                modifier = cellModifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                isEnabled = false,
                model = CellModel(),
                actionInteractor = object : ActionInteractor {
                    override fun action(actionType: ActionType) = Unit
                },
            )
        }
    }
}
