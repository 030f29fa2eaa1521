package com.quarania.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cellaction.ActionListener
import cellaction.ActionType
import cellhandler.CellActionHandler
import cellview.CellComponent
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.common.CellModel

/**
 * 더미 데이터 Cell 행의 아이템 렌더 내용. 첫 아이템 앞과 마지막 아이템 뒤에만 가로 패딩을 둔다.
 */
internal class CatalogCellItemContent(
    private val horizontalPadding: Dp,
    private val itemCount: Int,
    private val itemWidth: Float,
    private val actionHandler: CellActionHandler,
    private val cellType: CellType,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Keying by index ties the cell's remembered state to its position, so state follows the
        // slot, not the data.
        key(index) {
            // Only the outer edges get horizontal padding. With itemCount 1 the single item gets
            // both start and end padding.
            val cellModifier = Modifier
                .padding(
                    start = if (0 == index) horizontalPadding else 0.dp,
                    end = if ((itemCount - 1) == index) horizontalPadding else 0.dp,
                )
                .width(itemWidth.dp)

            // Passed as disabled with an empty CellModel. The listener drops every action, so
            // nothing responds.
            CellComponent.render(
                modifier = cellModifier,
                actionHandler = actionHandler,
                cellType = cellType,
                isEnabled = false,
                cellModel = CellModel(),
                actionListener = object : ActionListener {
                    override fun onAction(actionType: ActionType) = Unit
                },
            )
        }
    }
}
