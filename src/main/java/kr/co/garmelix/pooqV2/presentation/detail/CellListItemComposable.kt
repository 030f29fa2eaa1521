/*
 * Renders one episode row of a lazy list. invoke takes the item at the given index from items and
 * shows it with TabContentsEpisode, with 12dp side padding, a layout callback built from density
 * and heightState, and click and download callbacks. It then adds a 24dp gap below every row
 * except the last. The gap test counts rows from the list read out of cellListState, not from
 * items, so both must describe the same list for the gaps to land right.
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
import kr.co.garmelix.pooqV2.presentation.detail.subview.TabContentsEpisode

internal class CellListItemComposable(
    private val items: List<CellItemModel>,
    private val density: Density,
    private val fragment: DetailVodBottomSheetFragment,
    private val onItemClick: (CellItemModel) -> Unit,
    private val onEpisodeAction: (CellItemModel, Int) -> Unit,
    private val heightState: MutableState<Dp>,
    private val booleanState: State<*>,
    private val cellListState: State<*>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, before anything is drawn.
        val model = items[index]
        // Keyed on the callback and the model, so the click wrapper is rebuilt only when one of
        // them changes, not on every recomposition.
        val onClick = remember(onItemClick, model) { ItemClickAction(onItemClick, model) }
        TabContentsEpisode(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .onGloballyPositioned(remember(density) { HeightUpdater(density, heightState) }),
            cellItem = model,
            isHoldBackVisible = DetailVodBottomSheetFragment.readBooleanState(booleanState),
            thumbnailRequestManager = remember(fragment) { GlideRequestManagerProvider2(fragment) },
            downloadAction = { onEpisodeAction(model, index) },
            openPlayerAction = { _, _ -> onClick() }
        )
        // Spacing between items, not after the last one
        if (
            index < DetailVodBottomSheetFragment.readCellList(cellListState)
                .cellTopListModel.cellList.lastIndex
        ) {
            // Example: with 3 cells lastIndex is 2, so rows 0 and 1 get the gap and row 2 does
            // not.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
