/*
 * Renders one related-VOD row of a lazy list. invoke takes the item at the given index from items
 * and shows it with TabContentsRelated, with the content type fixed to VOD, 12dp side padding and
 * a layout callback built from density and heightState. Clicks go straight to onItemAction. A 24dp
 * gap follows every row but the last, and the last row is judged from the list read out of
 * cellListState, not from items.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.cellitem.CellItemModel
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.presentation.detail.subview.TabContentsRelated

internal class VodCellListItemComposable(
    private val items: List<CellItemModel>,
    private val density: Density,
    private val fragment: DetailVodBottomSheetFragment,
    private val onItemAction: (ContentType, String?) -> Unit,
    private val heightState: MutableState<Dp>,
    private val cellListState: State<*>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, before anything is drawn.
        val model = items[index]
        TabContentsRelated(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .onGloballyPositioned(remember(density) { HeightMeasureCallback(density, heightState) }),
            currentContentType = ContentType.VOD,
            cellItem = model,
            thumbnailRequestManager = remember(fragment) { GlideRequestManagerProvider(fragment) },
            openPlayerAction = onItemAction
        )
        // Spacing between items, not after the last one
        if (
            index < DetailVodBottomSheetFragment.readVodCellList(cellListState)
                .cellTopListModel.cellList.lastIndex
        ) {
            // Example: with 5 cells lastIndex is 4, so rows 0 to 3 get the gap and row 4 does not.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
